/*
 * Uses the same arrangement as the check variant, but with MyListView lists placed in
 * listViewParent. listViewParent is a RelativeLayout kept as a field so callers can pad it,
 * recolor it or fetch it. Each constructor calls addListView once, with two lists by default, and
 * the count is always passed to MyTitleTabView. Methods either fan a setting out to every list or
 * reach one list by index. An index outside the array throws ArrayIndexOutOfBoundsException.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

public class MyTitleTabContentView extends MyBaseTitleTabContentView {
	private final String TAG = "MyTitleTabContentView";
	public MyListView[] mlvs;
	private RelativeLayout listViewParent;
	private int listViewParentPadding = -1;
	
	public MyTitleTabContentView(Context context) {
		super(context);
		
		addListView(2);
	}
	
	public MyTitleTabContentView(Context context, int lvNum) {
		super(context);
		
		addListView(lvNum);
	}
	
	public MyTitleTabContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		addListView(2);
	}
	
	public MyTitleTabContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		addListView(2);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
	
	@Override
	public void addListView(int num) {
		mlvs = new MyListView[num];
		mtv = new MyTitleTabView(getContext(), num);
		addView(mtv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		listViewParent = new RelativeLayout(getContext());
		// This is a default backdrop color; setListViewParentBackgroundResource can swap it later.
		listViewParent.setBackgroundResource(R.color.color_454545);
		for (int i = 0; i < num; i++) {
			mlvs[i] = new MyListView(getContext());
			// The tag holds the list's index; for example, the first list carries Integer 0.
			mlvs[i].setTag(Integer.valueOf(i));
			listViewParent.addView(mlvs[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		addView(listViewParent, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setListOnItemClickListener(listener);
		}
	}
	
	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener, int index) {
		mlvs[index].setListOnItemClickListener(listener);
	}
	
	@Override
	public void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setListOnItemLongClickListener(listener);
		}
	}
	
	@Override
	public void setDataListAdapter(ListAdapter adapter, int index, BaseObj<BaseList> result) {
		mlvs[index].setListAdapter(adapter, result);
	}

	@Override
	public void setListViewVisibility(int index, int visibility) {
		mlvs[index].setVisibility(visibility);
	}
	
	public void setListViewShowOtherHide(int index) {
		for (int i = 0; i < mlvs.length; i++) {
			// Only the list at index stays VISIBLE and the rest become GONE; an out-of-range index
			// leaves none visible.
			if (i == index) {
				mlvs[i].setVisibility(View.VISIBLE);
			} else {
				mlvs[i].setVisibility(View.GONE);
			}
		}
	}

	public void setListViewDividerAndHeight(int index, Drawable drawable, int height) {
		mlvs[index].setListDivider(drawable);
		mlvs[index].setListDividerHight(height);
	}

	@Override
	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setLoadData(onLoad);
		}
	}

	@Override
	public void stopLoadingAnim(int index) {
		mlvs[index].stopLoadingAnim();
	}

	@Override
	public void setMyListViewPadding(int height) {
		for (int i = 0; i < mlvs.length; i++) {
			// Here the value goes to each list's parent bottom padding. listViewParent's own
			// padding is set separately through setListViewParentPadding.
			mlvs[i].setParentPaddingBottom(height);
		}
	}

	public void setPullListViewLayoutParams(ViewGroup.LayoutParams lp) {
		for (int i = 0; i < mlvs.length; i++) {
			// One params object is set on every list, so all lists share it and a later change to
			// it reaches each of them.
			mlvs[i].setLayoutParams(lp);
		}
	}

	public void setListViewLayoutParams(ViewGroup.LayoutParams lp) {
		for (int i = 0; i < mlvs.length; i++) {
			// Unlike setPullListViewLayoutParams, this hands the params to each list's own setter
			// rather than setting them on the list view itself.
			mlvs[i].setListViewLayoutParams(lp);
		}
	}

	public void setListViewParentPadding(int left, int top, int right,
			int bottom) {
		listViewParent.setPadding(left, top, right, bottom);
	}

	public RelativeLayout getListViewParent() {
		return listViewParent;
	}
	
	public void setListViewParentBackgroundResource(int resource) {
		listViewParent.setBackgroundResource(resource);
	}

	@Override
	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setPullViewOnBeforeStartFooterRefreshListener(listener);
		}
	}

	public void setListViewRefreshable(boolean isRefresh) {
		for (int i = 0; i < mlvs.length; i++) {
			// Refresh is switched on or off for every list at once.
			mlvs[i].setNeedRefresh(isRefresh);
		}
	}

	public MyListView[] getListView() {
		// The live array is returned, not a copy, so changes to its elements act on this view's
		// lists.
		return mlvs;
	}
}
