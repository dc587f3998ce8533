/*
 * Abstract tabbed list screen in which each tab index owns its own request parameters, last
 * result, adapter and selection list, held in parallel arrays sized by initView. mttcv must be
 * assigned before initView, and initView must run before initViewValue. Checking a tab updates
 * currentTab from the button's tag, shows only that tab's list, and loads data only if the tab has
 * no adapter yet. showData routes each finished load to its tab's adapter by tag.
 */
package com.lanrotix.mobile.baselist;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MyBaseTitleTabContentView;
import com.lanrotix.mobile.view.MyTitleTabCheckView;
import com.lanrotix.mobile.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabListActivity extends BaseListActivity {

	private final String TAG = "BaseTabListActivity";

	public int currentTab = 0;
	public MyBaseTitleTabContentView mttcv;

	public BaseListParam[] params;
	public int page = 1;
	/**
	 * Every tab's request starts on page 1 with 18 rows.
	 */
	public int pageSize = 18;

	public BaseObj[] results;
	public MyBaseAdapter[] adapters;
	public int[] tabs;
	public List[] selectObjs;

	public boolean isFirstEnter = true;
	public boolean isTabAction = true;


	/**
	 * tabs[i] is set to i, so the loops that match on tabs[i] find a tab's slot at its own index.
	 */
	public void initView(int tabNum) {
		isFirstEnter = true;
		tabs = new int[tabNum];
		params = new BaseListParam[tabNum];
		results = new BaseObj[tabNum];
		adapters = new MyBaseAdapter[tabNum];

		selectObjs = new ArrayList[tabNum];
		for (int i = 0; i < tabNum; i++) {
			tabs[i] = i;
			params[i] = new BaseListParam();
			params[i].setPage(page);
			params[i].setPageSize(pageSize);
		}
		currentTab = tabs[0];
		setTabTextValue();
		mttcv.setOnBackClickListener(this);
		mttcv.setTitleButtonVisibility(View.GONE);
		mttcv.setListViewLoadMoreDataListener(this);
		mttcv.setOnBeforeStartFooterRefreshListener(this);
		// The progress dialog shown here is dismissed by the first clearAnim, which also clears
		// isFirstEnter.
		super.showProgressDialog(res.getString(R.string.loading_text));
		setContentView(mttcv);
	}

	public void initViewValue() {
		mttcv.setTabCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				modifyButtonStyle(group);
				if (getCurrentAdapter(currentTab) == null) {
					showLoadingProgressDialog();
					loadListData(currentTab);
				}
			}
		});
		// Checking tab 0 fires the listener above, which triggers the first load because no
		// adapter exists yet.
		setTabSelected(0, true);

	}

	/**
	 * Every child must be a RadioButton whose tag holds its Integer tab index. The checked child
	 * gets the highlight style and becomes currentTab, and the others get the plain style.
	 */
	public void modifyButtonStyle(RadioGroup group) {
		int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			RadioButton r = (RadioButton) group.getChildAt(i);
			if (r.isChecked()) {
				currentTab = (Integer) r.getTag();
				r.setTextColor(res.getColor(R.color.color_e61456));
				r.setBackgroundResource(R.drawable.white_rectangle_e61456_line);
			} else {
				r.setTextColor(res.getColor(R.color.color_9a9a9a));
				r.setBackgroundResource(R.drawable.background_00000000);
			}
			isLoadMore = false;
			setListViewShowOtherHide(currentTab);
		}
	}

	public void loadData(boolean isReload, boolean isLoadMore) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == currentTab) {
				super.loadData(isReload, isLoadMore, params[i], results[i],currentTab);
			}
		}
	}

	private void setIsNeedCheckALLFalseWithoutAction(int tab) {
		if (this.mttcv instanceof MyTitleTabCheckView) {
			((MyTitleTabCheckView) this.mttcv).setInvokeCheckAllListener(tab,false);
			((MyTitleTabCheckView) this.mttcv).setAllCheckBoxChecked(tab, false);
		}
	}

	/**
	 * A reload replaces the rows: an adapter that already has rows is cleared unless this is a
	 * load-more. For example, a reload of tab 1 holding 5 rows that returns 3 ends with 3 rows,
	 * while a load-more ends with 8. The check-all listener is switched off while rows change and
	 * on again only when data arrived.
	 */
	public void setLoadedDataValue(BaseObj baseObj, MyBaseAdapter tabAdapter,int tab) {
		List list = null;
		boolean hasData = false;
		if(tabAdapter != null && tabAdapter.getCount() > 0 && !isLoadMore) {
			setIsNeedCheckALLFalseWithoutAction(tab);
			tabAdapter.clearAll();
			tabAdapter.notifyDataSetChanged();
		}
		if (ActivityUtil.isResultContainListData(baseObj, this,res)) {
			BaseList datas = (BaseList) baseObj.getData();
			list = datas.getDataList();

			hasData = true;
			isLoadMore = false;
		}
		// A failed or empty result still reaches the adapter as an empty list.
		if(list == null)
			list = new ArrayList();
		if(tabAdapter != null) {
			setIsNeedCheckALLFalseWithoutAction(tab);
			tabAdapter.addAll(list);
			tabAdapter.notifyDataSetChanged();
		}else {
			// With no adapter yet, the list is handed to setDataListAdapter to create one.
			setDataListAdapter(list);
		}
		if (hasData && this.mttcv instanceof MyTitleTabCheckView) {
			((MyTitleTabCheckView) this.mttcv).setInvokeCheckAllListener(tab,true);
		}
	}

	public void setTitleButtonVisibility(int visibility) {
		mttcv.setTitleButtonVisibility(visibility);
	}

	public void setTabSelected(int index, boolean checked) {
		mttcv.setTabSelected(index, checked);
	}

	public void setViewValue(String t, boolean isNeedSearch) {
		mttcv.setTitleText(t);
	}

	public void setListViewVisibility(int index, int visibility) {
		mttcv.setListViewVisibility(index, visibility);
	}

	public void setListViewShowOtherHide(int index) {
		for (int i = 0; i < mttcv.getTabsNum(); i++) {
			if (i == index) {
				mttcv.setListViewVisibility(index, View.VISIBLE);
			} else {
				mttcv.setListViewVisibility(i, View.GONE);
			}
		}
	}

	public void setListPadding(int height) {
		mttcv.setMyListViewPadding(height);
	}

	public abstract void setTabTextValue();

	@Override
	public void showData(int tag) {
		// Closes the progress dialog and loading animation before the result for tab tag is
		// applied.
		clearAnim();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == tag) {
				setLoadedDataValue(results[i],adapters[i],tag);
			}
		}
	}

	public MyBaseAdapter getCurrentAdapter(int tab) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == tab) {
				return adapters[i];
			}
		}
		return null;
	}

	@Override
	public void clearAnim() {
		if (super.isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		// The first call only clears isFirstEnter, since no pull animation has started yet.
		if (this.isFirstEnter) {
			this.isFirstEnter = false;
		} else {
			mttcv.stopLoadingAnim(currentTab);
		}
	}

	@Override
	public void onBeforeStartFooterRefresh(PullToRefreshView view) {

		// Indexes results by currentTab directly, which depends on tabs[i] == i.
		isListViewNeedLoadMore(results[currentTab],view);
	}

}
