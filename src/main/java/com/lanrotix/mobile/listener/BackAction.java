/*
 * Click listener that calls finish on the stored context when it is an Activity. With any other
 * context, a click does nothing.
 */
package com.lanrotix.mobile.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 后退事件监听类
 * 
 * @ClassName: BackAction
 */
public class BackAction implements View.OnClickListener {

	/**
	 * 内容上下文类
	 */
	private Context context;

	/**
	 * 后退事件处理类的构造方法
	 * 
	 * @param context
	 *            内容上下文类
	 */
	public BackAction(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
