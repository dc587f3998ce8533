/*
 * The same filtered screen as NewMyListSelectLayout, but with a MyGridView as its content, built
 * through the shared initSlideView.
 */
package com.lanrotix.mobile.view;

import android.content.Context;

/**
 * 带标题栏和筛选条件的网格界面，内容为 MyGridView。
 */
public class NewMyGridSlideLayout extends NewMyBaseSlideLayout {

	public NewMyGridSlideLayout(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		content = new MyGridView(getContext());
		NewMyListSelectLayout.initSlideView(this, content);
	}
}
