/*
 * Grid version of MyBaseAbsListView. init inflates a layout that wraps a GridView in a
 * PullToRefreshView, keeps both in the base class fields, registers this view for header and
 * footer refresh events, and adds the layout as a child. The item click setters and the column
 * count go to the GridView.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanrotix.mobile.R;

/**
 * grid view
 * 
 *
 */
public class MyGridView extends MyBaseAbsListView {

	private final String TAG = "MyGridView";

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(this.getContext())
				.inflate(R.layout.new_my_grid_view, null);
		listView = (GridView) view.findViewById(R.id.gvMyGridView);
		pullView = (PullToRefreshView) view.findViewById(R.id.ptrvGrid);
		// Passing this requires the class, through its base, to implement both refresh listener
		// interfaces.
		pullView.setOnFooterRefreshListener(this);
		pullView.setOnHeaderRefreshListener(this);
		this.addView(view);
	}

	/**
	 * 设置List Item长按点击
	 */
	@Override
	public void setListOnItemLongClickListener(
			AdapterView.OnItemLongClickListener longOnItemClickListener) {
		listView.setOnItemLongClickListener(longOnItemClickListener);
	}

	/**
	 * 设置List Item 点击
	 */
	@Override
	public void setListOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * The divider and footer hooks do nothing here, since GridView has no divider or footer view
	 * API.
	 */
	@Override
	public void setListDivider(Drawable resource) {

	}

	@Override
	public void addListFooterView(View view) {

	}

	@Override
	public void setListDividerHight(int hight) {

	}

	/**
	 * The cast holds because init stores a GridView in listView.
	 */
	@Override
	public void setGridViewColumn(int column) {
		((GridView) listView).setNumColumns(column);
	}

}
