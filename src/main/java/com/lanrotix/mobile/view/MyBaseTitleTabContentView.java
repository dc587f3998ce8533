/*
 * Abstract container that pairs a tab title bar, mtv, with one list per tab, which subclasses
 * create and manage by tab index. onLayout stacks every child vertically at the left edge using
 * its measured size. Title, button and tab methods forward to mtv, so mtv must be set before they
 * are used. The abstract methods let each subclass decide how per-tab lists are added, shown,
 * filled and paged.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

public abstract class MyBaseTitleTabContentView extends BaseViewGroup {

	public MyTitleTabView mtv;
	private final String TAG = "MyBaseTitleTabContentView";

	public MyBaseTitleTabContentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyBaseTitleTabContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBaseTitleTabContentView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are stacked top to bottom in index order at their measured sizes, with
		// positions relative to this view and the l/t/r/b arguments ignored. For example, children
		// 100 and 800 high land at 0–100 and 100–900.
		int childCounts = getChildCount();//子view的数量
		if(childCounts == 0){
			return;
		}
		
		int preTop = 0;
		for(int i=0;i<childCounts;i++){
			View childView = getChildAt(i);
			int chidH = childView.getMeasuredHeight();
			int childW = childView.getMeasuredWidth();
			// The left edge is always 0 and the width is the child's own measured width, so a
			// narrower child does not stretch.
			childView.layout(0, preTop, childW, preTop + chidH);
			preTop += chidH;
		}
	}

	public void setTitleText(String textValue) {
		mtv.setTitle(textValue);
	}

	public void setTitleButtonVisibility(int visibility) {
		mtv.setTitleButtonVisibility(visibility);
	}
	
	/**
	 * 标题栏最后一个按钮的内容
	 * @return
	 */
	public String getRightButtonText(){
		return mtv.getRightButtonText();
	}
	
	/**
	 * 设置按钮文字颜色
	 * @param colorId
	 */
	public void setRightButtonTextColor(int colorId){
		mtv.setRightButtonTextColor(colorId);
	}
	
	public int getTitleButtonVisibility(){
		return mtv.getTitleButtonVisibility();
	}
	
	public void setTitleButtonText(String textStr) {
		mtv.setSelectButtonTextValue(textStr);
	}

	public void setTitleButtonOnClickListener(OnClickListener listener) {
		mtv.setTitleButtonOnClickListener(listener);
	}
	
	public void setTitleButtonClickable(boolean isClickable) {
		mtv.setTitleButtonClickable(isClickable);
	}
	
	public void setTabCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener){
		mtv.setTabClickListener(listener);
	}
	
	public void setTabSelected(int tabIndex,boolean checked) {
		mtv.setTabSelected(tabIndex,checked);
	}
	
	public void setTabImageView(int tabIndex,int resouceId) {
		mtv.setTabsImage(tabIndex, resouceId);
	}
	
	public void setTabImageView(int resouceId[]) {
		mtv.setTabsImage(resouceId);
	}
	
	public void setTabTextValue(String textValue[]){
		mtv.setTabsText(textValue);
	}
	
	public int getTabsNum() {
		return mtv.getTabsNum();
	}
	
	public void setTabVisibility(int visibility) {
		mtv.setTabVisibility(visibility);
	}
	
	public int getTabVisibility() {
		return mtv.getTabVisibility();
	}
	
	/**
	 * Subclass creates the list for the given tab and adds it as a child.
	 */
	public abstract void addListView(int tabIndex);
	
	/**
	 * 调用此方法 设定listview 的适配器
	 * @param adapter 用于显示在listview内部的适配器
	 * @param tabIndex  所在子listview位置
	 * @param re  访问服务器获取的数据
	 */
	public abstract void setDataListAdapter(ListAdapter adapter,int tabIndex, BaseObj<BaseList> re);
	
	/**
	 * Shows or hides one tab's list, typically so only the selected tab's list is visible.
	 */
	public abstract void setListViewVisibility(int tabIndex,int visibility);

	public abstract void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener);
	
	/**
	 * A single load-more listener covers all tabs' lists.
	 */
	public abstract void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData load);

	/**
	 * Stops the loading animation for the list at that tab only.
	 */
	public abstract void stopLoadingAnim(int tabIndex);

	public abstract void setOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener listener);
	
	/**
	 * One padding value for the subclass's lists; how it is applied is up to the subclass.
	 */
	public abstract void setMyListViewPadding(int heightPadding);
	
	public void setOnBackClickListener(MyBaseTitleView.OnBackClickListener backListener){
		mtv.setOnBackClick(backListener);
	}
}
