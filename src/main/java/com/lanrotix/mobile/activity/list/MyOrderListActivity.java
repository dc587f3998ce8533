/*
 * Shows orders in a scrollable tab strip, one list per order status, and lets the user open or
 * delete an order. initView builds one BaseListParam, one cached result and one adapter slot per
 * tab, all indexed by tab position. A tab change reaches getDataListBy, which either reuses the
 * tab's cached adapter or starts a load. Loads run under the LIST or DELETE tag: getData fetches
 * with the tab's params, and showData binds the list (through setDataListAdapter) or applies a
 * deletion. Tab 0 is the unfiltered list, so it is refetched on every selection and deletions are
 * also removed from it.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.MyOrderDetailActivity;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MyOrderListAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ScrollTabData;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.ParamBusiUtil;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MyHorizontalView;
import com.lanrotix.mobile.view.MyListView;
import com.lanrotix.mobile.view.MyScrollTabListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseListActivity implements
		MyHorizontalView.onCheckedChangeLoadData, AdapterView.OnItemClickListener {

	private MyHorizontalView mhv;
	private MyScrollTabListView mstv;
	private IUserBusi userBusi;
	private MyListView mlv;
	/**
	 * Index of the selected tab into params, results and adapters.
	 */
	private int currentTab = 0;
	private BaseListParam[] params;
	private BaseObj[] results;
	private MyBaseAdapter[] adapters;
	private int tabCount = 0;
	private Dialog deleteDialog;
	private OrderObject deleteOrder;
	private BaseObj deleteResult;
	/**
	 * Task tag for a delete request, checked in getData and showData alongside the base LIST tag.
	 */
	private final int DELETE = 222;
	/**
	 * Tab selected at start, read from the "tabNo" intent extra; defaults to 0.
	 */
	private int firstIndex = 0;
	/**
	 * Set true by showNoDataLayer and back to false only when tab 0 loads with data; showData
	 * binds no list while it is true.
	 */
	private boolean isNodata = false;
	private Dialog returnExchangeDialog;

	@Override
	public void initView() {
		super.initView();
		userBusi = new UserBusi();
		firstIndex = this.paramIntent.getIntExtra("tabNo", 0);
		ScrollTabData tabs = new ScrollTabData(
				ParamBusiUtil.createMyOrderTabs(this.res),
				res.getString(R.string.my_order_list_title),
				res.getString(R.string.return_exchange_instruction));
		mstv = new MyScrollTabListView(this, tabs);
		if (tabs.getTabs() != null && tabs.getTabs().size() > 0) {
			tabCount = tabs.getTabs().size();
			params = new BaseListParam[tabCount];
			results = new BaseObj[tabCount];
			adapters = new MyBaseAdapter[tabCount];
			// Every tab starts at page 1 with 10 orders per page.
			for (int i = 0; i < tabCount; i++) {
				params[i] = new BaseListParam();
				params[i].setPage(1);
				params[i].setPageSize(10);
			}
		}
		this.mstv.getTitleAction().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is built on the first tap and kept, so later taps only show it again.
				if(MyOrderListActivity.this.returnExchangeDialog == null){
					MyOrderListActivity.this.returnExchangeDialog = ActivityUtil.getMessageDialog(
							MyOrderListActivity.this,
							MyOrderListActivity.this.res.getString(R.string.return_exchange_instruction_detail),
							MyOrderListActivity.this.res.getString(R.string.return_exchange_instruction),
							false);
				}else{
					MyOrderListActivity.this.returnExchangeDialog.show();
				}
			}
		});

		// Tab 0 gets no status filter and so lists every order; tabs 1 to 5 each filter by one
		// status, which needs at least six tabs.
		params[1].setOrderStatus("WAIT_PAY");
		params[2].setOrderStatus("WAIT_SEND");
		params[3].setOrderStatus("WAIT_CONFIRM");
		params[4].setOrderStatus("FINISH");
		params[5].setOrderStatus("CLOSED");

		mhv = mstv.getMhv();
		mhv.setCheckChangeListener(this);
		// The listener is set before the start tab is checked, so that check can be reported to
		// this activity.
		mhv.setRadioButtonChecked(firstIndex);

		mlv = mstv.getMlv();
		mlv.setListViewPadding(0, 0, 0, 0);
		mlv.setListDividerHight(2);
		// This activity handles load-more, footer-refresh and item clicks for the list.
		mlv.setLoadData(this);
		mlv.setPullViewOnBeforeStartFooterRefreshListener(this);
		mlv.setListOnItemClickListener(this);

		setContentView(mstv);
	}

	@Override
	public void getData(int tag) {
		if (MyOrderListActivity.this.LIST == tag) {
			// The result is kept per tab for reuse on later tab switches and also in the base
			// result field.
			results[currentTab] = userBusi.getMyOrderList(params[currentTab]);
			result = results[currentTab];
		}
		if (DELETE == tag) {
			// Deletes whichever order deleteOrder() last stored.
			deleteResult = userBusi.deleteMyOrder(deleteOrder);
		}
	}

	@Override
	public void getDataListBy(Object value, int index) {
		currentTab = index;
		// the first tab is always reloaded; other tabs reuse a cached adapter
		if (adapters[index] == null || currentTab == 0) {
			this.param = params[index];
			// Clearing the slot marks the tab as not loaded until the fetch binds a new adapter.
			adapters[index] = null;
			this.showLoadingProgressDialog();
			this.loadData(true, false);
		} else {
			this.param = params[index];
			// A tab loaded earlier is shown from its stored adapter and result without a fetch.
			mlv.setListAdapter(adapters[currentTab], results[currentTab]);
		}
	}

	@Override
	public void clearAnim() {
		if (super.isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		// On first entry the flag is only cleared; later loads stop the list's loading animation.
		if (MyOrderListActivity.this.isFirstEnter) {
			MyOrderListActivity.this.isFirstEnter = false;
		} else {
			mlv.stopLoadingAnim();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Whenever the activity comes back to the foreground the current tab's cache is dropped
		// and it is refetched.
		adapters[currentTab] = null;
		this.showLoadingProgressDialog();
		this.loadData(true, false);
	}

	@Override
	public void setDataListAdapter(List list) {
		for (int i = 0; i < tabCount; i++) {
			// Only the slot for currentTab gets a fresh MyOrderListAdapter over the loaded list,
			// bound with that tab's result.
			if (currentTab == i) {
				adapters[i] = new MyOrderListAdapter(this, list);
				mlv.setListAdapter(adapters[i], results[i]);
			}
		}
	}

	private void showNoDataLayer() {
		this.mstv.showNoDataLayout();
		isNodata = true;
	}

	@Override
	public void showData(int tag) {
		clearAnim();
		if (MyOrderListActivity.this.LIST == tag) {
			// Only a tab 0 result decides between the no-data and data layouts; other tabs show
			// their results only while isNodata is false.
			if (currentTab == 0) {
				if (!ActivityUtil.isResultContainListData(results[currentTab])) {
					showNoDataLayer();
				} else {
					mstv.showDataLayout();
					isNodata = false;
				}
			}
			if (!isNodata) {
				this.mstv.showDataLayout();
				super.showResult(adapters[currentTab], results[currentTab]);
			}
		}
		if (DELETE == tag) {
			// On success the order is removed from the current tab and from tab 0, which lists
			// every order; when currentTab is 0 both blocks act on the same adapter.
			if (ActivityUtil.isResultSuccessful(deleteResult, this, this.res)) {
				List<OrderObject> l = new ArrayList<OrderObject>();
				l.add(deleteOrder);
				if (adapters[currentTab] != null) {
					adapters[currentTab].removeAll(l);
					adapters[currentTab].notifyDataSetChanged();
				}
				if (adapters[0] != null) {
					adapters[0].removeAll(l);
					adapters[0].notifyDataSetChanged();
				}
				// If the deletion leaves tab 0 empty, the no-data layout is shown.
				if (adapters[0] != null && adapters[0].getCount() == 0) {
					showNoDataLayer();
				}
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked item is passed to the detail screen under BaseActivity.idata.
		OrderObject oo = (OrderObject) parent.getAdapter().getItem(position);
		Intent _intent = new Intent(MyOrderListActivity.this,
				MyOrderDetailActivity.class);
		_intent.putExtra(BaseActivity.idata, oo);
		startActivity(_intent);
	}

	@Override
	protected void doThingWhenNoData() {
		// Gives the tab an empty adapter when a load brings no data, so the list is still bound.
		if (adapters[currentTab] == null) {
			adapters[currentTab] = new MyOrderListAdapter<OrderObject>(this,
					new ArrayList<OrderObject>());
		}
		mlv.setListAdapter(adapters[currentTab], results[currentTab]);
	}

	public void deleteOrder(OrderObject oo) {
		// Stored before the dialog is shown because getData(DELETE) reads this field when the task
		// runs.
		this.deleteOrder = oo;
		if (deleteDialog == null) {
			deleteDialog = ActivityUtil.getDialog(this,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityTask deleteTask = new ActivityTask(
									MyOrderListActivity.this);
							// Confirm runs the DELETE task; both buttons dismiss and null the
							// dialog, so each call here builds a new one.
							deleteTask.execute(DELETE);
							deleteDialog.dismiss();
							deleteDialog = null;
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteDialog.dismiss();
							deleteDialog = null;
						}
					}, res.getString(R.string.delete_order_mention));
		}

		deleteDialog.show();
	}
}
