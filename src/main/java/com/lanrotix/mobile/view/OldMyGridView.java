/*
 * Fills the grid form of the legacy list wrapper from the my_grid_view layout. init() inflates the
 * layout, picks out the grid, the wrapper and both indicators, registers this object as the grid's
 * scroll listener and adds the inflated tree. The adapter, click and column calls go straight to
 * the grid; the divider and visibility calls do nothing here.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lanrotix.mobile.R;

public class OldMyGridView extends MyBaseAbsListViewOld {

	private final String TAG = "MyGridView";

	/**
	 * The GridView found in the inflated layout; adapter, listener and column calls go to it.
	 */
	private GridView listView;

	public OldMyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OldMyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OldMyGridView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		// Inflating with a null root means layout attributes on the XML root are not applied.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_grid_view, null);
		listView = (GridView) view.findViewById(R.id.gvMyGridView);
		parent = (LinearLayout) view.findViewById(R.id.llParentGrid);
		mgtv = (MyGifProgressBar) view.findViewById(R.id.mgpGridViewRefresh);
		loadMore = (MyGifProgressBar) view
				.findViewById(R.id.mgpGridViewLoadMore);
		// Registering this object makes the inherited scroll handling run for the grid.
		listView.setOnScrollListener(this);
		this.addView(view);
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

	/**
	 * The grid ignores divider drawables.
	 */
	@Override
	public void setListDivider(Drawable divider) {
	}

	/**
	 * The grid ignores divider height.
	 */
	@Override
	public void setListDividerHight(int height) {
	}

	@Override
	public void setGridViewColumn(int columnNo) {
		// Sets how many columns the grid lays out.
		listView.setNumColumns(columnNo);
	}

	/**
	 * Visibility changes are ignored for the grid.
	 */
	@Override
	public void setAbsListViewVisbilisty(int Visibility) {
	}

	@Override
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}
}
