/*
 * Slide layout whose main content is a MyGridContentView, created in the init hook and stored in
 * the base class's mainContent field.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主内容为MyGridContentView的滑动布局
 */
public class MyGridSlideLayout extends MyBaseSlideLayout {
	private final String TAG = "MyGridSlideLayout";

	public MyGridSlideLayout(Context context) {
		super(context);
	}

	public MyGridSlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridSlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		mainContent = new MyGridContentView(this.getContext());
	}

}
