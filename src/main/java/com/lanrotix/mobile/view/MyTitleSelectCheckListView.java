/*
 * Wraps a MySelectCheckListView, a checkable list with a select-all box, under the title part
 * handled by MyBaseTitleView. init() inflates my_title_select_check_view, passes the tree to
 * initTitleView, looks up the check list and its surrounding RelativeLayout, and then attaches the
 * tree. Most public methods just forward to the check list, so each of them needs init() to have
 * filled mCheckListView first. setAllCheckBoxCheckedWithoutAction adds logic of its own: it
 * changes the select-all box while the forwarding flag is off.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.model.BaseObj;

public class MyTitleSelectCheckListView extends MyBaseTitleView {
	private MySelectCheckListView mCheckListView;
	private RelativeLayout rlParent;
	
	public RelativeLayout getRlParent() {
		return rlParent;
	}

	public MyTitleSelectCheckListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTitleSelectCheckListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTitleSelectCheckListView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.my_title_select_check_view, null);
		super.initTitleView(view, getContext());
		mCheckListView = (MySelectCheckListView)view.findViewById(R.id.msclvSelectCheckList);
		rlParent = (RelativeLayout)view.findViewById(R.id.content_list_check_layout_id);
		// No params are given and the inflate root was null, so the view gets the default params
		// this ViewGroup generates.
		addView(view);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Placement is left wholly to the base class helper; unlike MyTitleBar, this view does not
		// reset its own params.
		super.setLaylout(l, t, r, b);
	}
	
	public void setSelectAllOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChange) {
		mCheckListView.setSelectAllOnCheckedChangeListener(onCheckedChange);
	}
	
	public void onCheckBoxChanged(boolean isAvailable) {
		mCheckListView.onCheckBoxChanged(isAvailable);
	}

	public void setListViewDivider(Drawable drawable, int height) {
		mCheckListView.setListViewDivider(drawable, height);
	}

	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		mCheckListView.setListViewLoadMoreDataListener(onLoad);
	}

	public void stopLoadingAnim() {
		mCheckListView.stopLoadingAnim();
	}

	public void setMyListViewPadding(int paddingHeight) {
		mCheckListView.setMyListViewPadding(paddingHeight);
	}

	public void setListAdapter(ListAdapter adapter, BaseObj result) {
		mCheckListView.setListAdapter(adapter, result);
	}
	
	public void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		mCheckListView.setListOnItemLongClickListener(listener);
	}

	public CheckBox getCbSelectAll() {
		return mCheckListView.getCbSelectAll();
	}

	public void setInvokeCheckAllListener(boolean isInvokeCheckAllListener) {
		mCheckListView.setInvokeCheckAllListener(isInvokeCheckAllListener);
	}

	public void setButtonHideOrShow() {
		mCheckListView.setButtonHideOrShow();
	}

	public void setOnLoadListener(MyBaseAbsListView.OnLoadData load) {
		mCheckListView.setOnLoadListener(load);
	}

	public void setOnDeleteClickListener(MySelectCheckTabView.OnDeleteClickListener listener) {
		mCheckListView.setOnDeleteListener(listener);
	}

	public MyCheckBoxBaseAdapter.OnCheckBoxChangedListener getOnCheckBoxChangedListener() {
		// Returns the check list itself, which serves as the adapter's checkbox callback, so an
		// adapter can report item changes straight to it.
		return mCheckListView;
	}

	public void setAllCheckBoxCheckedWithoutAction(boolean isChecked) {
		// The flag is cleared around setChecked so the box can change without the check list
		// passing the change on. Afterwards it is set to true, whatever its value was before the
		// call.
		mCheckListView.setInvokeCheckAllListener(false);
		mCheckListView.getCbSelectAll().setChecked(isChecked);
		mCheckListView.setInvokeCheckAllListener(true);
	}

	public void setSelectAllLayoutHideOrShow(int visibility) {
		mCheckListView.setSelectAllLayoutHideOrShow(visibility);
	}

	/**
	 * Gives direct access for any call this wrapper does not forward.
	 */
	public MySelectCheckListView getmCheckListView() {
		return mCheckListView;
	}
	
	public ViewGroup.LayoutParams getListViewLayoutParams() {
		return mCheckListView.getListViewLayoutParams();
	}
	
	public void setListViewParamLayouts(ViewGroup.LayoutParams lp) {
		mCheckListView.setListViewParamLayouts(lp);
	}

	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		mCheckListView.setOnBeforeStartFooterRefreshListener(listener);
	}
}
