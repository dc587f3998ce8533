/*
 * Shows two checkable lists under a pair of radio tabs, one for the published state and one for
 * the unloaded state, with a shared select-all box and a button bar that changes per tab. Checking
 * a tab radio button swaps which list is visible, sets currentSelectTab, calls the
 * OnTabClickListener and rewires the bar's buttons to the up, unload or delete callbacks.
 * Adapters, results and query params sit in two-slot arrays, slot 0 for the published tab and slot
 * 1 for the other, and their accessors pick a slot from currentSelectTab, so the tab must be set
 * before they are read or written. The select-all box and the adapters are kept in step through
 * onCheckBoxChanged and the isInvokeCheckAllListener flag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.ManageCouponListAdapter;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.List;

public class MySelectCheckTabView extends BaseViewGroup implements
		MyCheckBoxBaseAdapter.OnCheckBoxChangedListener {

	private RadioGroup rgTab;
	private RadioButton published;
	private RadioButton unload;
	/**
	 * Tab ids are the radio buttons' own view ids, so currentSelectTab is compared directly
	 * against layout ids.
	 */
	public static final int PUBLISHTAB = R.id.tvPublished;
	public static final int UNLOADTAB = R.id.tvUnLoad;

	/**
	 * Starting page and size copied into each BaseListParam that getParam creates; params created
	 * earlier keep their own values.
	 */
	private int page = 1;
	private int pageSize = 10;
	
	private CheckBox cbSelectAll;
	private MyListView publishedListView;
	/**
	 * When false, the select-all listener ignores changes, so setChecked calls made by
	 * onCheckBoxChanged don't push a select-all or clear-all back into the adapter.
	 */
	private boolean isInvokeCheckAllListener = true;
	private MyListView unloadListView;
	/**
	 * Starts on the published tab; init checks that tab, which assigns the same value again.
	 */
	public int currentSelectTab = PUBLISHTAB;
	private RelativeLayout rlButton;
	private TextView ibDelete;
	private TextView ibUp, ibDown;
	private OnTabClickListener listener;

	private OnUpClickListener onUpListener;
	private OnUnloadClickListener onUnloadListener;
	private OnDeleteClickListener onDeleteListener;
	/**
	 * Holds the delete confirmation dialog so both of its button handlers can dismiss it.
	 */
	private Dialog dialog;

	public int getCurrentSelectTab() {
		return currentSelectTab;
	}
	
	/**
	 * Slot 0 belongs to the published tab and slot 1 to the unloaded tab; results and adapters use
	 * the same split.
	 */
	private BaseListParam[] params = new BaseListParam[2];
	private BaseObj[] results = new BaseObj[2];
	/**
	 * Created at the end of init, so init must run before either getListAdapter overload is used.
	 */
	private MyCheckBoxBaseAdapter[] adapters;

	private int screenWidth;
	private int screenHeight = 0;
	
	public MySelectCheckTabView(Context context) {
		super(context);
	}

	public MySelectCheckTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySelectCheckTabView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void init() {
		// Inflated without a parent, so the XML root's layout params are not applied; the view is
		// attached by addView at the end of init.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_select_check_tab_view, null);

		Resources res = getContext().getResources();
		rgTab = (RadioGroup) view.findViewById(R.id.rgSelectTab);
		published = (RadioButton) view.findViewById(R.id.tvPublished);
		unload = (RadioButton) view.findViewById(R.id.tvUnLoad);
		cbSelectAll = (CheckBox) view.findViewById(R.id.cbSelectAll);

		publishedListView = (MyListView) view.findViewById(R.id.mlvPublished);
		
		// Only the published list gets horizontal and bottom padding from dimension resources.
		int paddingLeftRight = (int) res
				.getDimension(R.dimen.my_listview_linearLayout_padding);
		int paddingLeftBottom = (int) res
				.getDimension(R.dimen.my_listview_linearLayout_padding_bottom);
		publishedListView.setListViewPadding(paddingLeftRight, 0,
				paddingLeftRight, paddingLeftBottom);

		unloadListView = (MyListView) view.findViewById(R.id.mlvUnLoad);

		rlButton = (RelativeLayout) view.findViewById(R.id.rlButtonLayout);
		ibDelete = (TextView) view.findViewById(R.id.ibDeleteButton);
		ibUp = (TextView) view.findViewById(R.id.ibUpButton);
		ibDown = (TextView) view.findViewById(R.id.ibDownButton);

		cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// skipped while the state is being synced from the adapter
				if (isInvokeCheckAllListener) {
					// Picks the adapter of the visible tab, applies select-all or clear-all to
					// every row and refreshes; a missing or empty adapter is left alone.
					MyCheckBoxBaseAdapter adapter;
					if (PUBLISHTAB == currentSelectTab) {
						adapter = (MyCheckBoxBaseAdapter) publishedListView
								.getAdapter();
					} else {
						adapter = (MyCheckBoxBaseAdapter) unloadListView
								.getAdapter();
					}

					if (adapter != null && adapter.getCount() > 0) {
						if (isChecked) {
							adapter.setAllCheckBoxSelected();
						} else {
							adapter.setAllCheckBoxNotSelected();
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		published.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Runs on both the unchecked and the checked event of a tab switch; if the box was
				// checked, the select-all listener fires and clears every row in the adapter of
				// the tab currentSelectTab names at that moment.
				cbSelectAll.setChecked(false);
				if (isChecked) {
					publishedListView.setVisibility(View.VISIBLE);
					unloadListView.setVisibility(View.GONE);

					// Set before the tab listener, whose load reads it.
					currentSelectTab = PUBLISHTAB;
					if (listener != null) {
						listener.onTabClick(buttonView);
					}

					currentSelectTab = PUBLISHTAB;

					// The published tab shows only the down button, wired to the unload callback;
					// this handler replaces any set through setOnDownOnClickListener each time the
					// tab is selected.
					ibDelete.setVisibility(View.GONE);
					ibUp.setVisibility(View.GONE);
					ibDown.setVisibility(View.VISIBLE);
					ibDown.setClickable(true);
					ibDown.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(onUnloadListener != null){
								onUnloadListener.onUnloadClick(v);
							}
						}
					});
				}
			}
		});

		unload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				cbSelectAll.setChecked(false);
				if (isChecked) {
					publishedListView.setVisibility(View.GONE);
					unloadListView.setVisibility(View.VISIBLE);

					currentSelectTab = UNLOADTAB;
					if (listener != null) {
						listener.onTabClick(buttonView);
					}

					currentSelectTab = UNLOADTAB;
					
					// The unloaded tab shows delete and up and hides down; both handlers are
					// installed again on every switch to this tab.
					ibDelete.setVisibility(View.VISIBLE);
					ibDelete.setClickable(true);
					ibDelete.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// beforeAction gates the dialog: with no delete listener, or when it
							// returns false, no confirmation is built.
							boolean isSuccess = false;
							
							if(onDeleteListener != null){
								isSuccess = onDeleteListener.beforeAction(v);
							}
							
							if(isSuccess){
								// The first click handler runs onDeleteClick and then dismisses;
								// the second only dismisses. The message text comes from the
								// delete_dialog_info string.
								dialog = ActivityUtil.getDialog(getContext(),
										new OnClickListener() {
	
											@Override
											public void onClick(View v) {
												if (onDeleteListener != null) {
													onDeleteListener.onDeleteClick(v);
												}
												dialog.dismiss();
											}
										}, new OnClickListener() {
	
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										}, getContext().getResources().getString(
												R.string.delete_dialog_info));
							}
						}
					});
					
					ibDown.setVisibility(View.GONE);
					ibUp.setVisibility(View.VISIBLE);
					ibUp.setClickable(true);
					ibUp.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(onUpListener != null){
								onUpListener.onUpClick(v);
							}
						}
					});
				}
			}
		});

		// If the button was not already checked, this runs its listener at once and sets up the
		// published-tab buttons; the tab listener is called only if one was set before init.
		published.setChecked(true);
		adapters = new MyCheckBoxBaseAdapter[2];

		addView(view);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		screenWidth = getMeasuredWidth();
		screenHeight = getMeasuredHeight();
		
		// The button bar's height is forced from a dimension resource on every measure pass, then
		// all children are measured again with the incoming specs.
		ViewGroup.LayoutParams rlLp = rlButton.getLayoutParams();
		rlLp.height = (int) getContext().getResources().getDimension(R.dimen.manage_coupon_button_layout_height);
		rlButton.setLayoutParams(rlLp);
		
		measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
    
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// Placement is handed to the base class's setLaylout with this view's bounds; changed is
    	// not passed on.
    	super.setLaylout(l, t, r, b);
    }

	/**
	 * Replacing this listener drops the built-in select-all handling, including the
	 * isInvokeCheckAllListener check.
	 */
	public void setSelectAllOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener onCheckedChange) {
		cbSelectAll.setOnCheckedChangeListener(onCheckedChange);
	}

	/**
	 * These three setters replace the handlers the tab listeners installed, and are replaced in
	 * turn the next time a tab showing that button is checked.
	 */
	public void setDeleteOnClickListener(OnClickListener onClick) {
		ibDelete.setOnClickListener(onClick);
	}

	public void setOnDownOnClickListener(OnClickListener onClick) {
		ibDown.setOnClickListener(onClick);
	}

	public void setOnUpOnClickListener(OnClickListener onClick) {
		ibUp.setOnClickListener(onClick);
	}

	/**
	 * Unlike setListAdapter, these setters don't register this view for checkbox changes, so the
	 * select-all box follows item toggles only if the adapter is registered some other way.
	 */
	public void setPublishedListViewAdapter(MyCheckBoxBaseAdapter adapter,
			BaseObj result) {
		publishedListView.setListAdapter(adapter, result);
	}

	public void setUnloadListViewAdapter(MyCheckBoxBaseAdapter adapter,
			BaseObj result) {
		unloadListView.setListAdapter(adapter, result);
	}

	public OnTabClickListener getListener() {
		return listener;
	}

	public void setListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	public OnUpClickListener getOnUpListener() {
		return onUpListener;
	}

	public void setOnUpListener(OnUpClickListener onUpListener) {
		this.onUpListener = onUpListener;
	}

	public OnUnloadClickListener getOnUnloadListener() {
		return onUnloadListener;
	}

	public void setOnUnloadListener(OnUnloadClickListener onUnloadListener) {
		this.onUnloadListener = onUnloadListener;
	}

	public OnDeleteClickListener getOnDeleteListener() {
		return onDeleteListener;
	}

	public void setOnDeleteListener(OnDeleteClickListener onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
	}

	public interface OnTabClickListener {
		public void onTabClick(View v);
	}

	public interface OnUpClickListener {
		public void onUpClick(View v);
	}

	public interface OnUnloadClickListener {
		public void onUnloadClick(View v);
	}

	public interface OnDeleteClickListener {
		public boolean beforeAction(View v);
		public void onDeleteClick(View v);
	}

	/**
	 * Called when the adapter's item checks change; the flag is cleared around setChecked so the
	 * select-all listener doesn't rewrite every row.
	 */
	public void onCheckBoxChanged(boolean isSelectAll) {
		setInvokeCheckAllListener(false);
		cbSelectAll.setChecked(isSelectAll);
		setInvokeCheckAllListener(true);
	}

	public void setPublishedListViewDivider(Drawable drawable, int height) {
		publishedListView.setListDivider(drawable);
		publishedListView.setListDividerHight(height);
	}

	public void setUnloadedListViewDivider(Drawable drawable, int height) {
		unloadListView.setListDivider(drawable);
		unloadListView.setListDividerHight(height);
	}

	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		publishedListView.setLoadData(onLoad);
		unloadListView.setLoadData(onLoad);
	}

	/**
	 * Stops the loading animation only on the list of the current tab.
	 */
	public void stopLoadingAnim() {
		if (currentSelectTab == PUBLISHTAB) {
			publishedListView.stopLoadingAnim();
		} else {
			unloadListView.stopLoadingAnim();
		}
	}

	public void setMyListViewPadding(int paddingHeight) {
		publishedListView.setParentPaddingBottom(paddingHeight);
		unloadListView.setParentPaddingBottom(paddingHeight);
	}

	/**
	 * The adapter must be a MyCheckBoxBaseAdapter: the cast runs after the list already holds it
	 * and throws ClassCastException for any other ListAdapter.
	 */
	public void setListAdapter(ListAdapter adapter, BaseObj<BaseList> result) {
		if (currentSelectTab == PUBLISHTAB) {
			publishedListView.setListAdapter(adapter, result);
		} else {
			unloadListView.setListAdapter(adapter, result);
		}

		((MyCheckBoxBaseAdapter) adapter).setOnCheckboxChange(this);
	}

	public void setPublishListOnItemClickListener(AdapterView.OnItemClickListener listener) {
	}
	
	public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		publishedListView.setListOnItemClickListener(listener);
		unloadListView.setListOnItemClickListener(listener);
	}

	public CheckBox getCbSelectAll() {
		return cbSelectAll;
	}

	public void setCbSelectAll(CheckBox cbSelectAll) {
		this.cbSelectAll = cbSelectAll;
	}

	public boolean isInvokeCheckAllListener() {
		return isInvokeCheckAllListener;
	}

	public void setInvokeCheckAllListener(boolean isInvokeCheckAllListener) {
		this.isInvokeCheckAllListener = isInvokeCheckAllListener;
	}
	
	/**
	 * Hides select-all and the button bar when the current tab's list has no adapter or zero rows,
	 * and shows both otherwise; it reads the current state, so call it after data changes or a tab
	 * switch.
	 */
	public void setButtonHideOrShow() {
		if (currentSelectTab == PUBLISHTAB) {
			if(publishedListView.getAdapter() == null || publishedListView.getAdapter().getCount() == 0){
				cbSelectAll.setVisibility(View.GONE);
				rlButton.setVisibility(View.GONE);
			}else{
				cbSelectAll.setVisibility(View.VISIBLE);
				rlButton.setVisibility(View.VISIBLE);
			}
		} else {
			if(unloadListView.getAdapter() == null || unloadListView.getAdapter().getCount() == 0){
				cbSelectAll.setVisibility(View.GONE);
				rlButton.setVisibility(View.GONE);
			}else{
				cbSelectAll.setVisibility(View.VISIBLE);
				rlButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Builds the current tab's adapter once, from the first non-null list, and caches it; later
	 * calls return the cached adapter and ignore their list. With nothing cached and a null list
	 * it returns null. The published tab passes false to ManageCouponListAdapter, the other tab
	 * true.
	 */
	public MyCheckBoxBaseAdapter getListAdapter(List list){
		MyCheckBoxBaseAdapter adapter;
		
		if(currentSelectTab == PUBLISHTAB){
			if(adapters[0] == null && list != null){
				adapters[0] = new ManageCouponListAdapter<>(getContext(), list, false);
				adapters[0].setOnCheckboxChange(this);
			}
			
			adapter = adapters[0];
		}else{
			if(adapters[1] == null && list != null){
				adapters[1] = new ManageCouponListAdapter<>(getContext(), list, true);
				adapters[1].setOnCheckboxChange(this);
			}
			
			adapter = adapters[1];
		}
		
		return adapter;
	}
	
	public MyCheckBoxBaseAdapter getListAdapter(){
		return currentSelectTab == PUBLISHTAB ? adapters[0] : adapters[1];
	}
	
	/**
	 * Stored per tab, so each tab's last result survives switching tabs.
	 */
	public void setResult(BaseObj result){
		if (currentSelectTab == PUBLISHTAB) {
			results[0] = result;
		} else {
			results[1] = result;
		}
	}
	
	public BaseObj getResult(){
		return currentSelectTab == PUBLISHTAB ? results[0] : results[1];
	}
	
	public void setParam(BaseListParam param){
		if (currentSelectTab == PUBLISHTAB) {
			params[0] = param;
		} else {
			params[1] = param;
		}
	}
	
	/**
	 * Creates the current tab's param on first use with page 1, size 10 and a status set from the
	 * enum name, ADD for published and OFF for the other; a param stored by setParam is returned
	 * unchanged.
	 */
	public BaseListParam getParam(){
		BaseListParam param;
		
		if(currentSelectTab == PUBLISHTAB){
			if(params[0] == null){
				params[0] = new BaseListParam();
				params[0].setPage(page);
				params[0].setPageSize(pageSize);
				params[0].setShopCouponStatus(CommodityActive.ADD.name());
			}
			
			param = params[0];
		}else{
			if(params[1] == null){
				params[1] = new BaseListParam();
				params[1].setPage(page);
				params[1].setPageSize(pageSize);
				params[1].setShopCouponStatus(CommodityActive.OFF.name());
			}
		
			param = params[1];
		}
		
		return param;
	}
	
	/**
	 * Both lists share one load callback, the same as setListViewLoadMoreDataListener does.
	 */
	public void setLoadData(MyBaseAbsListView.OnLoadData onLoad) {
		publishedListView.setLoadData(onLoad);
		unloadListView.setLoadData(onLoad);
	}
	
	public void setSelectAllLayoutHideOrShow(int visibility){
		cbSelectAll.setVisibility(visibility);
	}
	
	public void setActionLayoutHideOrShow(int visibility){
		rlButton.setVisibility(visibility);
	}
	
	/**
	 * Both lists get the same footer-refresh listener.
	 */
	public void setOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener listener){
		publishedListView.setPullViewOnBeforeStartFooterRefreshListener(listener);
		unloadListView.setPullViewOnBeforeStartFooterRefreshListener(listener);
	}
}
