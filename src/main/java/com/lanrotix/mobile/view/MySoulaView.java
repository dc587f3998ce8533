/*
 * Builds a title tab strip above two pull-to-refresh lists, index 0 for mlv and any other index
 * for duihuanList, and styles both lists the same way. The constructor creates them through
 * addListView(2); callers then route adapters, load callbacks, visibility and loading state by
 * index. onMeasure also adjusts this view's own layout height before measuring children.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

public class MySoulaView extends MyBaseTitleTabContentView {
	private MyListView mlv;
	private MyListView duihuanList;

	public void setRecordeOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mlv.setListOnItemClickListener(listener);
	}

	public void setDuihuanAdapter(ListAdapter adapter, BaseObj<BaseList> result) {
		duihuanList.setListAdapter(adapter, result);
	}

	public void setRecordeAdapter(ListAdapter adapter, BaseObj<BaseList> result) {
		mlv.setListAdapter(adapter, result);
	}

	public void setDuihuanOnItemClickListener(AdapterView.OnItemClickListener listener) {
		duihuanList.setListOnItemClickListener(listener);
	}

	public MySoulaView(Context context) {
		super(context);
		// Both list fields are assigned only inside addListView, so it must run before any setter
		// that uses them.
		addListView(2);
	}

	/**
	 * Assigns the inherited mtv to a new MyTitleTabView built with num; the inflated layout holds
	 * two lists whatever num is.
	 */
	public void addListView(int num) {
		mtv = new MyTitleTabView(getContext(), num);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_soulabi_duihuan_view, null);
		mlv = (MyListView) view.findViewById(R.id.mlvSoulabiRecordeList);
		// Both lists get black refresh text, a white rectangle background and the same divider
		// drawable and height from resources.
		mlv.setPullToRefreshViewTextColor(getContext().getResources().getColor(
				R.color.black_color));
		mlv.setparentBackground(R.drawable.white_rectangle);
		mlv.setListDivider(getContext().getResources().getDrawable(
				R.drawable.cutline_select));
		mlv.setListDividerHight((int) getContext().getResources().getDimension(
				R.dimen.list_divider_height));

		duihuanList = (MyListView) view
				.findViewById(R.id.mlvSoulabiComsumeRecordList);
		duihuanList.setPullToRefreshViewTextColor(getContext().getResources()
				.getColor(R.color.black_color));
		duihuanList.setparentBackground(R.drawable.white_rectangle);
		duihuanList.setListDivider(getContext().getResources().getDrawable(
				R.drawable.cutline_select));
		duihuanList
				.setListDividerHight((int) getContext().getResources()
						.getDimension(R.dimen.list_divider_height));

		// The tab strip is added before the list layout; both take full width and wrap-content
		// height.
		addView(mtv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		duihuanList.setLoadData(onLoad);
		mlv.setLoadData(onLoad);
	}

	/**
	 * Any index other than 0, including negatives, selects duihuanList; setListViewVisibility and
	 * setDataListAdapter follow the same rule.
	 */
	public void stopLoadingAnim(int index) {
		if (index == 0) {
			mlv.stopLoadingAnim();
		} else {
			duihuanList.stopLoadingAnim();
		}
	}

	public void setListViewVisibility(int index, int visibility) {
		if (index == 0) {
			mlv.setVisibility(visibility);
		} else {
			duihuanList.setVisibility(visibility);
		}
	}

	public void setMyListViewPadding(int height) {
		mlv.setParentPaddingBottom(height);
		duihuanList.setParentPaddingBottom(height);
	}

	public void setDataListAdapter(ListAdapter adapter, int index,
			BaseObj<BaseList> result) {
		if (index == 0) {
			mlv.setListAdapter(adapter, result);
		} else {
			duihuanList.setListAdapter(adapter, result);
		}
	}

	public void setDataListOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		int screenHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		ViewGroup.LayoutParams rlLp = duihuanList.getLayoutParams();
    	// Sets this view's own layout height to the size in a bounded, non-zero height spec when it
    	// differs, before measuring children.
    	ViewGroup.LayoutParams allLp = getLayoutParams();
    	if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
    			&& screenHeight > 0 && allLp.height != screenHeight) {
    		allLp.height = screenHeight;
    		setLayoutParams(allLp);
    	}
    	
    	// Children are measured with the incoming specs, not with the adjusted layout height.
    	measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
    
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
    }

	/**
	 * Only mlv receives this listener; duihuanList is not given it here.
	 */
	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		mlv.setPullViewOnBeforeStartFooterRefreshListener(listener);
	}
}
