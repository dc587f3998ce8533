/*
 * Title-plus-list composite view. init inflates my_list_content_view, keeps its RelativeLayout
 * container and the list view in fields, hands the inflated view to the base class's title setup,
 * and adds it as a child. The remaining methods forward to the list view or add extra views into
 * the container beside it.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.R;

/**
 * List 组合控件
 * 
 */
public class MyListContentView extends MyBaseTitleContentView {
	private final String TAG = "MyListContentView";
	
	private Context mContext = null;
	private RelativeLayout rlParent;
	public MyListContentView(Context context) {
		super(context);
		this.mContext = context;
	}

	public MyListContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public MyListContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(this.getContext()).inflate(
				R.layout.my_list_content_view, null);
		// Extra views from addViewToListParent go into this container alongside the list.
		rlParent = (RelativeLayout) view.findViewById(R.id.rlMyListContentFather);
		mlv = (MyBaseAbsListView) view.findViewById(R.id.myListContent);
		super.initTitleView(view, mContext);
		this.addView(view);
	}
	
	/**
	 * 设置ListView底下的Padding
	 * 
	 * @param paddingValue
	 */
	public void setMyListViewPaddingBottom(int paddingValue){
		mlv.setParentPaddingBottom(paddingValue);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec);
		int heightWithoutPadding = MeasureSpec.getSize(heightMeasureSpec);
		// Children are measured with this view's own specs, unchanged.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	public void setTitleTextViewMaxWidth(int maxWidth) {
		// title is the base class's title view; the limit is in pixels.
		title.setMaxWidth(maxWidth);
	}
	
	public MyBaseAbsListView getMyListView(){
		return mlv;
	}
	/**
	 * 添加一个上拉刷新的点击事件的监听
	 * @param onFooterLoad
	 */
	public void setOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener onFooterLoad){
		// Forwarded to the list's PullToRefreshView through mlv.
		mlv.setPullViewOnBeforeStartFooterRefreshListener(onFooterLoad);
	}
	

	public void addListFooterView(View view) {
		mlv.addListFooterView(view);
	}
	
	public void hideListContentView(){
		// GONE removes the list from layout; other views in rlParent stay visible.
		mlv.setVisibility(View.GONE);
	}
	
	public void showListContentView(){
		mlv.setVisibility(View.VISIBLE);
	}
	
	public void addViewToListParent(View view, ViewGroup.LayoutParams lp){
		// The view is forced visible before it is added, so a view prepared as hidden shows once
		// added.
		view.setVisibility(View.VISIBLE);
		rlParent.addView(view, lp);
	}

}
