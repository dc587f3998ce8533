/*
 * Fills the list form of the legacy list wrapper from the my_list_view layout. init() assigns both
 * indicators, the ListView and its LinearLayout parent, sets the parent's background, registers
 * this object as the scroll listener and adds the inflated tree. It then calls super.init(). Most
 * setters reach either the inner list or its parent, and comments below note which one.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrotix.mobile.R;

/**
 * 老年版的listView
 */
public class OldMyListView extends MyBaseAbsListViewOld {

	private final String TAG = "MyListView";

	private ListView listView;

	public OldMyListView(Context context) {
		super(context);
	}

	public OldMyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OldMyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_list_view, null);
		mgtv = (MyGifProgressBar) view.findViewById(R.id.mgpListViewRefresh);
		loadMore = (MyGifProgressBar) view
				.findViewById(R.id.mgpListViewLoadMore);
		listView = (ListView) view.findViewById(R.id.lvMyListView);
		parent = (LinearLayout) view.findViewById(R.id.llParent);
		// Default background; it can be replaced later through either parent-background setter.
		parent.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.c454545_rectangle));

		listView.setOnScrollListener(this);
		this.addView(view);

		// Called last, so every field assigned above is already set when the base class's init
		// runs.
		super.init();
	}

	@Override
	public void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/** setOnItemClickListener */
	@Override
	public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/** setOnItemLongClickListener */
	@Override
	public void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		listView.setOnItemLongClickListener(listener);
	}

	/** setDivider */
	@Override
	public void setListDivider(Drawable divider) {
		listView.setDivider(divider);
	}

	/** setDividerHeight */
	@Override
	public void setListDividerHight(int height) {
		listView.setDividerHeight(height);
	}

	@Override
	public void setGridViewColumn(int columnNo) {
	}

	/**
	 * 设置ListView是否显示
	 *@param Visibility int in View real value View.VISIBLE 
	 *@Note 注意viewGroup与listView的Visibility、必须保持一致，否则界面显示会出现问题
	 */
	@Override
	public void setAbsListViewVisbilisty(int Visibility) {
		// Parent and list visibility are set together so that they always match.
		parent.setVisibility(Visibility);
		listView.setVisibility(Visibility);
	}

	@Override
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void setparentBackground(int drawableId) {
		// Changes only the background; the loading text colour stays as it is.
		parent.setBackgroundResource(drawableId);
	}

	/**
	 * 设置底层背景图片和字体颜色.
	 * 
	 * @param drawaleId
	 * @param loadingTextColor
	 */
	public void setParentBackground(int drawaleId, int loadingTextColor) {
		parent.setBackgroundResource(drawaleId);
		// A colour of -1 leaves the indicator's text colour unchanged when it is next shown.
		setLoadingTextColor(loadingTextColor);
	}

	/**
	 * 设置ListView的padding,注意这个不是在重写setPadding
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	@Override
	public void setListViewPadding(int left, int top, int right, int bottom) {
		// Pads only the inner list; setParentPaddingBottom pads the wrapper instead.
		listView.setPadding(left, top, right, bottom);
	}

	/**
	 * 设置整个ListView的底部padding
	 *@param bottom
	 *@Note 注意这个和setListViewPadding的区别、这个是设置整个list
	 */
	public void setParentPaddingBottom(int bottom) {
		// The left, top and right padding of the wrapper are reset to 0.
		parent.setPadding(0, 0, 0, bottom);
	}

	/**
	 * 返回LayoutParams 用于设置老年版ListView的LayoutParams
	 * 
	 * @return
	 */
	@Override
	public LinearLayout.LayoutParams getListViewParams() {
		// The cast holds only while the list's params are LinearLayout params; any other type
		// makes it throw ClassCastException.
		return (LinearLayout.LayoutParams)listView.getLayoutParams();
	}

	/**
	 * 为ListView设置背景
	 * @param drawableId
	 *@Note 注意这个和@see setParentBackground的区别
	 */
	public void setListViewBackground(int drawableId) {
		listView.setBackgroundResource(drawableId);
	}

	@Override
	public void setListViewParams(ViewGroup.LayoutParams params) {
		// Applies the params to the inner list, not to this group.
		listView.setLayoutParams(params);
	}

	public ListView getListView(){
		// Gives direct access to the inner list for settings that no wrapper method covers.
		return listView;
		
	}
}
