/*
 * Wraps an inflated layout that pairs a list with a select-all check box and a delete button, and
 * passes list setup calls to the inner MyListView. The select-all box is wired to a
 * ChceckAllListener built around the list. The adapter given to setListAdapter reports item
 * changes back through onCheckBoxChanged, which keeps the box in step. A delete click reaches the
 * registered OnDeleteClickListener in two steps: beforeAction decides whether a confirmation
 * dialog opens, and onDeleteClick runs only when the user confirms.
 */
package com.lanrotix.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.listener.ChceckAllListener;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityUtil;

public class MySelectCheckListView extends BaseViewGroup implements MyCheckBoxBaseAdapter.OnCheckBoxChangedListener {
	private Resources res;
	
	private int screenWidth;
	
	private int screenHeight;
	
	private TextView mDelete;
	
	private MySelectCheckTabView.OnDeleteClickListener onDeleteListener;
	
	private RelativeLayout rlCheckAllLayout;
	
	/**
	 * 全选复选框按钮
	 */
	private CheckBox cbSelectAll;
	
	/**
	 * 定义数据加载列表
	 */
	private MyListView mListView;
	
	/**
	 * Holds the latest confirmation dialog; its button handlers read this field to dismiss it, and
	 * each delete click that passes beforeAction replaces it.
	 */
	private Dialog dialog;
	
	private boolean isInvokeCheckAllListener = true;
	
	private ChceckAllListener checkAll;
	
	public MySelectCheckListView(Context context) {
		super(context);
	}

	public MySelectCheckListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MySelectCheckListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.my_select_check_view, null);
		res = getContext().getResources();
		rlCheckAllLayout = (RelativeLayout) view.findViewById(R.id.rlCheckAllLayout);
		cbSelectAll = (CheckBox) view.findViewById(R.id.cbCheckSelectAll);
		mListView = (MyListView) view.findViewById(R.id.mlvListContent);
		mDelete = (TextView) view.findViewById(R.id.tvCheckDelete);
		mDelete.setClickable(true);
		// checkAll owns the flag read and written by isInvokeCheckAllListener and
		// setInvokeCheckAllListener, and it is the box's listener until
		// setSelectAllOnCheckedChangeListener replaces it.
		checkAll = new ChceckAllListener(true, mListView);
		mDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no delete listener set, or when beforeAction returns false, the click does
				// nothing and no dialog opens.
				if(null != onDeleteListener) {
					if(onDeleteListener.beforeAction(v)) {
						dialog = ActivityUtil.getDialog(getContext(),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The listener is checked again because it may have been
										// changed or cleared while the dialog was open; the dialog
										// is dismissed either way.
										if(null != onDeleteListener) {
											onDeleteListener.onDeleteClick(v);
										}
										dialog.dismiss();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								}, res.getString(R.string.delete_dialog_info));
					}
				}
			}
		});
		cbSelectAll.setOnCheckedChangeListener(checkAll);
		addView(view);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Stores this group's measured size, taken after the parent measurement and before the
		// children are measured.
		screenWidth = getMeasuredWidth();
		screenHeight = getMeasuredHeight();
		getLayoutParams();
		mListView.getLayoutParams();
		
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.setLaylout(l, t, r, b);
	}
	
	/**
	 * 设置全选复选框按钮的监听器
	 * @param onCheckedChange
	 */
	public void setSelectAllOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChange) {
		// Replaces checkAll as the box's listener; the invoke-flag methods below still act on
		// checkAll, which then no longer gets the box's changes.
		cbSelectAll.setOnCheckedChangeListener(onCheckedChange);
	}
	
	@Override
	public void onCheckBoxChanged(boolean isSelectAll) {
		// The flag on checkAll is false only while the box is set from the list's state, and it is
		// set back to true afterwards.
		setInvokeCheckAllListener(false);
		cbSelectAll.setChecked(isSelectAll);
		setInvokeCheckAllListener(true);
	}

	/**
	 * 设置数据列表的分割
	 * @param drawable
	 * @param height
	 */
	public void setListViewDivider(Drawable drawable, int height) {
		mListView.setListDivider(drawable);
		mListView.setListDividerHight(height);
	}
	
	/**
	 * 设置加载更多数据的监听器
	 * @param onLoad
	 */
	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		mListView.setLoadData(onLoad);
	}
	
	public ViewGroup.LayoutParams getListViewLayoutParams() {
		return mListView.getListViewParams();
	}
	
	public void setListViewParamLayouts(ViewGroup.LayoutParams lp) {
		mListView.setListViewParams(lp);
	}
	
	/**
	 * 停止加载动画
	 */
	public void stopLoadingAnim() {
		mListView.stopLoadingAnim();
	}
	
	/**
	 * 设置数据列表距离其顶层布局的高度，
	 * 比如ScrollView，TitleTab等
	 */
	public void setMyListViewPadding(int paddingHeight) {
		mListView.setParentPaddingBottom(paddingHeight);
	}
	
	/**
	 * 设置数据列表的数据适配器
	 * @param adapter
	 */
	public void setListAdapter(ListAdapter adapter, BaseObj result) {
		// The adapter must be a MyCheckBoxBaseAdapter, or the cast below throws after the list
		// already holds it; once registered, it reports item check changes to onCheckBoxChanged.
		mListView.setListAdapter(adapter, result);
		((MyCheckBoxBaseAdapter) adapter).setOnCheckboxChange(this);
	}
	
	/**
	 * 设置数据列内容的ItemLongClick事件监听器
	 */
	public void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		mListView.setListOnItemLongClickListener(listener);
	}
	
	/**
	 * 设置数据列内容的ItemClick事件监听器
	 */
	public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setListOnItemClickListener(listener);
	}
	
	public CheckBox getCbSelectAll() {
		return cbSelectAll;
	}

	public void setCbSelectAll(CheckBox cbSelectAll) {
		// Only swaps the reference; the new box is not in the layout and gets none of the
		// listeners set in init.
		this.cbSelectAll = cbSelectAll;
	}
	
	public boolean isInvokeCheckAllListener() {
		return checkAll.isInvokeCheckAllListener();
	}

	public void setInvokeCheckAllListener(boolean isInvokeCheckAllListener) {
		checkAll.setInvokeCheckAllListener(isInvokeCheckAllListener);
	}
	
	public void setAllCheckBoxChecked(boolean isChecked) {
		cbSelectAll.setChecked(isChecked);
	}
	
	public void setButtonHideOrShow() {
	}
	
	/**
	 * 设置数据列表底部加载更多的监听器
	 */
	public void setOnLoadListener(MyBaseAbsListView.OnLoadData load) {
		// Forwards to the same list call as setListViewLoadMoreDataListener.
		mListView.setLoadData(load);
	}
	
	public MySelectCheckTabView.OnDeleteClickListener getOnDeleteListener() {
		return onDeleteListener;
	}

	public void setOnDeleteListener(MySelectCheckTabView.OnDeleteClickListener onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
	}

	/**
	 * 显示或隐藏全选操作布局
	 */
	public void setSelectAllLayoutHideOrShow(int visibility) {
		// Takes a View visibility constant such as View.GONE.
		rlCheckAllLayout.setVisibility(visibility);
	}

	public MyListView getListView() {
		return mListView;
	}
	
	public void setOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		mListView.setPullViewOnBeforeStartFooterRefreshListener(listener);
	}
}
