/*
 * ListView version of MyBaseAbsListView. init inflates a layout that wraps a ListView in a
 * PullToRefreshView, keeps both in the base class fields, registers this view for header and
 * footer refresh events, and adds the layout as a child. The divider and footer hooks cast
 * listView to ListView, while the column hook does nothing.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrotix.mobile.R;

/**
 * list view
 * 
 *
 */
public class MyListView extends MyBaseAbsListView {
	private final String TAG = "MyListView";
	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context,attrs,defStyle);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(this.getContext())
				.inflate(R.layout.new_my_list_view, null);
		pullView = (PullToRefreshView) view.findViewById(R.id.ptrvList);
		listView = (ListView) view.findViewById(R.id.lvMyListView);
		// Passing this requires the class, through its base, to implement both refresh listener
		// interfaces.
		pullView.setOnFooterRefreshListener(this);
		pullView.setOnHeaderRefreshListener(this);
		this.addView(view);
	}
	
	/**
	 * The ListView casts hold because init stores a ListView in listView.
	 */
	@Override
	public void setListDivider(Drawable resource) {
		((ListView)listView).setDivider(resource);
	}
	
	@Override
	public void setListDividerHight(int hight) {
		((ListView)listView).setDividerHeight(hight);
	}

	@Override
	public void setGridViewColumn(int column) {}
	
	public void setListViewLayoutParams(ViewGroup.LayoutParams lp) {
		listView.setLayoutParams(lp);
	}

	@Override
	public void addListFooterView(View view) {
		((ListView)listView).addFooterView(view);
	}
	
	/**
	 * Gives callers the wrapped PullToRefreshView so they can use it directly.
	 */
	public PullToRefreshView getPullToRefreshView(){
		return pullView;
	}
	

}
