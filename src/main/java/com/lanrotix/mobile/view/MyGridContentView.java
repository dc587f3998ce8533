/*
 * Title-plus-grid composite view. init inflates my_grid_content_view, stores the grid found in it
 * in the base class field mlv, hands the inflated view to the base class's title setup, and then
 * adds it as a child.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lanrotix.mobile.R;

/**
 * Gridview 组合控件
 * 
 */
public class MyGridContentView extends MyBaseTitleContentView{
	private final String TAG = "MyGridContentView";
	
	private Context mContext;
	public MyGridContentView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public MyGridContentView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public MyGridContentView(Context context, AttributeSet attrs ) {
		super(context,attrs);
		this.mContext = context;
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(this.getContext())
				.inflate(R.layout.my_grid_content_view, null);
		// The cast requires the myGridContent view in the layout to be a MyBaseAbsListView
		// subclass.
		mlv = (MyBaseAbsListView) view.findViewById(R.id.myGridContent);
		super.initTitleView(view, mContext);
		this.addView(view);
	}
	


}
