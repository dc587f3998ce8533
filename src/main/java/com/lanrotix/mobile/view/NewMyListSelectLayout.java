/*
 * Builds a filtered list screen: init creates a MyListView, and initSlideView, which the grid
 * variant also uses, inflates the shared layout and places the content inside it.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lanrotix.mobile.R;

/**
 * 带标题栏和筛选条件的列表界面，内容为 MyListView。
 */
public class NewMyListSelectLayout extends NewMyBaseSlideLayout {

	public NewMyListSelectLayout(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		content = new MyListView(getContext());
		initSlideView(this, content);
	}

	/** 加载 slide_select_layout，设置标题栏、elv 和内容 */
	static void initSlideView(NewMyBaseSlideLayout layout, MyBaseAbsListView content) {
		// Inflated with no parent; its LayoutParams are given when the view is added to the layout
		// at the end.
		View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.slide_select_layout, null);
		layout.initTitleView(view, layout.getContext());
		// 右侧按钮的 tag 为 Integer：0 未打开筛选，1 已打开
		layout.setTitleRightButtonTag(0);
		layout.elv = (ListView) view.findViewById(R.id.slide_layout_select);
		((FrameLayout) view.findViewById(R.id.slide_layout_content)).addView(content,
				new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The content is already in its frame before the whole view is added, so content and
		// filter list are both in place once the view is attached.
		layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
