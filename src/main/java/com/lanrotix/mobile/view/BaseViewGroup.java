/*
 * Base for custom containers that build their children in init and stack them top to bottom at
 * their measured sizes, at x 0, without using the bounds passed to onLayout.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义控件的基类：构造时调用 init()，子 view 自上而下依次排列。
 */
public abstract class BaseViewGroup extends ViewGroup {

	public BaseViewGroup(Context context) {
		super(context);
		// init runs before a subclass's own field initializers, so a subclass field given an
		// initial value is reset after init returns; such fields must be assigned inside init.
		init();
	}

	public BaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** 创建子 view，在父类构造方法中执行 */
	protected abstract void init();

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		setLaylout(l, t, r, b);
	}

	/** 子 view 按测量尺寸从顶部起纵向排列 */
	public void setLaylout(int l, int t, int r, int b) {
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no space: children 40 and 60 high with a GONE one between them
			// get tops 0 and 40.
			if (child.getVisibility() == GONE) {
				continue;
			}
			int h = child.getMeasuredHeight();
			child.layout(0, top, child.getMeasuredWidth(), top + h);
			top += h;
		}
	}
}
