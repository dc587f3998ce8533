/*
 * Slide layout whose main content is a MyListContentView, created in the init hook and stored in
 * the base class's mainContent field.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主内容为MyListContentView的滑动布局
 */

public class MyListSlideLayout extends MyBaseSlideLayout {
	private final String TAG = "MyListSlideLayout";
	public MyListSlideLayout(Context context) {
		super(context);

	}

	public MyListSlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListSlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		mainContent = new MyListContentView(this.getContext());
	}
	
	

}
