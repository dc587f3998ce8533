/*
 * A titled layout that joins a hidden list of selection conditions (elv) with a content list
 * (content). Almost every method forwards to one of these two views, or to the inherited title and
 * rightButton. Neither elv nor content is assigned here, so both must be set before any forwarding
 * method is called. onMeasure keeps screenWidth equal to the latest measured width.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;

public abstract class NewMyBaseSlideLayout extends MyBaseTitleView {
	private final String TAG = "baseListActivity";

	/** 被隐藏的选择条件界面 */
	public ListView elv;

	/** 内容界面 */
	public MyBaseAbsListView content;

	public NewMyBaseSlideLayout(Context context) {
		super(context);
	}

	public NewMyBaseSlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewMyBaseSlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 顶部高度 */
	public int titleHeight;
	/** 控件测量宽度 */
	public int screenWidth;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Refreshed on every measure pass; it stays 0 until the first pass.
		screenWidth = this.getMeasuredWidth();
	}

	public void setTitleText(String titleText) {
		// title and rightButton come from MyBaseTitleView.
		title.setText(titleText);
	}

	public void setSelectButtonListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public void setSelectButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	/** 被隐藏的选择条件的适配器 */
	public void setSelectParamAdapter(ListAdapter adapter) {
		// Adapter for the hidden condition list, not for the content list.
		elv.setAdapter(adapter);
	}

	/** set content ListView bottom */
	public void setListPaddingBottom(int height) {
		// Pads the content wrapper as a whole rather than its inner list.
		content.setParentPaddingBottom(height);
	}

	/** 内容界面数据适配器 */
	public void setDataListAdapter(ListAdapter adapter, BaseObj<BaseList> result) {
		// The result object is passed on together with the adapter.
		content.setListAdapter(adapter, result);
	}

	/** 内容界面数据点击监听器 */
	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		content.setListOnItemClickListener(listener);
	}

	/** 内容界面数据长按监听器 */
	public void setDataListOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
		content.setListOnItemLongClickListener(listener);
	}

	/** set on listview sroll inteface */
	public void setOnLoadMoreDataListener(MyBaseAbsListView.OnLoadData load) {
		// The content list calls this callback both for load-more and for refresh.
		content.setLoadData(load);
	}

	/** get on listview sroll inteface */
	public MyBaseAbsListView.OnLoadData getOnLoadMoreDataListener() {
		return content.getLoadData();
	}

	/** 内容界面数据分割线 drawable */
	public void setListDivider(Drawable divider) {
		content.setListDivider(divider);
	}

	/** 内容界面数据分割线 height */
	public void setListDividerHight(int height) {
		content.setListDividerHight(height);
	}

	public void setTitleRightButtonTag(int tag) {
		// The int is stored boxed as the view tag, and any earlier tag is replaced.
		rightButton.setTag(tag);
	}

	/** return title right button object */
	@Override
	public TextView getRightButton() {
		return rightButton;
	}

	/** 内容界面网格列数 */
	public void setGridViewColumn(int columnNo) {
		content.setGridViewColumn(columnNo);
	}

	/** 停止加载动画 */
	public void stopLoadingAnim() {
		content.stopLoadingAnim();
	}

	/**
	 * Receives the current conditions and the index that changed, and returns the array to use
	 * from then on.
	 */
	public interface OnChangeListener {
		public ConditionObj[] onSelectValueChange(
				ConditionObj[] mConditionParams, int index);
	}

	/** 显示selectView */
	public void showSelectView() {
		// Only the visibility changes; nothing is animated here.
		elv.setVisibility(View.VISIBLE);
	}

	/** 隐藏selectView */
	public void hideSelectView() {
		elv.setVisibility(View.GONE);
	}

	public void setSelectOnItemClickListener() {
		// Replaces any earlier item-click listener on elv with one that ignores every click.
		elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}

		});
	}

	/**
	 * 设定下拉刷新字体的颜色
	 * 
	 * @param colorId
	 */
	public void setPullToRefreshViewTextColor(int colorId) {
		content.setPullToRefreshViewTextColor(colorId);
	}

	/**
	 * 设置下拉刷新拉动监听器
	 * 
	 * @param listener
	 */
	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		content.setPullViewOnBeforeStartFooterRefreshListener(listener);
	}

	/**
	 * 跳转到哪条
	 * 
	 * @param index
	 */
	public void setSelection(int index) {
		// Scrolls the content list to the given position.
		content.setSelection(index);
	}
}
