/*
 * Click listener that starts SaleCommodityListActivity from the context it was built with,
 * whichever view was clicked.
 */
package com.lanrotix.mobile.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;

/**
 * 去购物事件监听类
 * 
 * @ClassName: GoShoppingAction
 */
public class GoShoppingAction implements View.OnClickListener {

	/**
	 * 内容上下文类
	 */
	private Context context;

	/**
	 * 去购物事件监听类的构造方法
	 * 
	 * @param context
	 *            内容上下文类
	 */
	public GoShoppingAction(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A new intent with no extras is built on each click.
		Intent _intent = new Intent(context,
				SaleCommodityListActivity.class);
		context.startActivity(_intent);
	}
}
