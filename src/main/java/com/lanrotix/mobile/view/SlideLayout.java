/*
 * Lays its children side by side at their measured sizes and shows one of them by scrolling
 * horizontally. currentScreen is reapplied after each layout, so the chosen screen survives
 * relayouts.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 左右两屏的滑动布局：第 0 个子 view 为内容，第 1 个为筛选面板。
 */
public abstract class SlideLayout extends ViewGroup {
	/** 当前屏 */
	protected int currentScreen = 0;
	/** 点击“确定”后重新加载数据 */
	public OnRefreshListener refresh;

	public interface OnRefreshListener {
		void reloadData();
	}

	public SlideLayout(Context context) {
		super(context);
	}

	public SlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		scrollToScreen(currentScreen);
	}

	/** 滚动到第 whichScreen 屏，面板屏只露出其宽度 */
	public void snapToScreen(int whichScreen, boolean moveNow) {
		currentScreen = whichScreen;
		scrollToScreen(whichScreen);
	}

	private void scrollToScreen(int which) {
		if (which < getChildCount()) {
			// The scroll is clamped so the last child's right edge meets the view's right edge.
			// With a width of 480, content 480 wide and a panel 300 wide, maxX is 300, so screen 1
			// scrolls to 300 rather than 480 and screen 0 to 0. An index past the last child
			// leaves the scroll as it is.
			int maxX = getChildAt(getChildCount() - 1).getRight() - getWidth();
			scrollTo(Math.max(0, Math.min(getChildAt(which).getLeft(), maxX)), 0);
		}
	}
}
