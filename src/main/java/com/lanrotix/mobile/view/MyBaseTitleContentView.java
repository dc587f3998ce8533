/*
 * Title bar view that also carries a list, mlv, which a subclass or setMlv must assign before any
 * list method is called. It measures its children after its own measurement and hands child
 * placement to BaseViewGroup.setLaylout. Every list method here simply forwards to mlv.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lanrotix.mobile.model.BaseObj;

/**
 * 本类是在列表数据和title bar基础上更进一步的抽象。和SlideLayout结合使用后达到滑动的拖拽效果！
 */
public abstract class MyBaseTitleContentView extends MyBaseTitleView {
	/**
	 * Stays null until assigned; each forwarding method below throws NullPointerException until
	 * then.
	 */
	public MyBaseAbsListView mlv;//子类实例
	
	private final String TAG = "MyBaseTitleContentView";

	public MyBaseTitleContentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyBaseTitleContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBaseTitleContentView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//父类测量完 再测量子view
		measureChildren(widthMeasureSpec,heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The changed flag is ignored; the bounds go straight to BaseViewGroup's child layout.
		setLaylout(l, t, r, b);//为子view布局
	}

	

	public void setListAdapter(ListAdapter adapter,BaseObj re){
		mlv.setListAdapter(adapter,re);
	}
	
	public void setListOnItemClickListener(AdapterView.OnItemClickListener listener){
		mlv.setListOnItemClickListener(listener);
	}
	
	public void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener){
		mlv.setListOnItemLongClickListener(listener);
	}

	public void setOnLoadListener(MyBaseAbsListView.OnLoadData load) {
		mlv.setLoadData(load);
	}

	public MyBaseAbsListView.OnLoadData getOnLoadListener(){
		return mlv.getLoadData();
	}
	
	public void setListDivider(Drawable divider) {
		mlv.setListDivider(divider);
	}
	
	public void setListDividerHight(int dividerHeight) {
		mlv.setListDividerHight(dividerHeight);
	}
	public void setGridViewColumn(int column) {
		mlv.setGridViewColumn(column);
	}
	
	public void stopLoadingAnim() {
		mlv.stopLoadingAnim();
	}
	
	/**
	 * Sets only the bottom padding, and on the list's parent; setListViewPadding sets all four
	 * sides on the list itself. MyBaseSlideLayout.setListPaddingBottom routes here.
	 */
	public void setListPadding(int Padding) {
		mlv.setParentPaddingBottom(Padding);
	}
	
	public void setListViewPadding(int left,int top,int right,int bottom) {
		mlv.setListViewPadding(left, top, right, bottom);
	}
	/**
	 * 
	 * @return 获取 listview的params 属性
	 */
	public ViewGroup.LayoutParams getListViewLayoutParams() {
		return mlv.getListViewParams();
	}

	public void setListViewParams(ViewGroup.LayoutParams params) {
		mlv.setListViewParams(params);
	}
	
	public MyBaseAbsListView getMlv() {
		return mlv;
	}

	public void setMlv(MyBaseAbsListView mlv) {
		this.mlv = mlv;
	}
}
