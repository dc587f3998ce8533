/*
 * Shows the signed-in user's downloaded coupons in type tabs and deletes the checked ones.
 * currentTab picks the query, adapter and reply from the per-tab arrays. getData and showData
 * branch on LIST or DELETE_ACTION, and getData stores each reply in its per-tab slot and in the
 * inherited result. After a successful delete, showData removes the deleted rows from the current
 * adapter in place. Tab 0's adapter alone decides whether the list gives way to the no-data
 * layout.
 */
package com.lanrotix.mobile.activity.list;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.wrap.DownloadTicketObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.adapter.MyCouponListAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.ParamBusiUtil;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.HorizontalScrollTabView;
import com.lanrotix.mobile.util.ParamUtil;
import com.lanrotix.mobile.view.MyHorizontalView;
import com.lanrotix.mobile.view.MySelectCheckListView;
import com.lanrotix.mobile.view.MySelectCheckTabView;

import java.util.ArrayList;
import java.util.List;

public class NewMyCouponListActivity extends BaseListActivity implements MySelectCheckTabView.OnDeleteClickListener,MyHorizontalView.onCheckedChangeLoadData {

	/**
	 * Action tag for deletion, matched in getData and showData beside the inherited LIST tag.
	 */
	private final int DELETE_ACTION = 1001;
	private MySelectCheckListView mscl;
	private IUserBusi busi;
	private BaseObj<BaseList<DownloadTicketObject>>[] results;
	private BaseObj[] deletResults;
	private int currentTab = 0;// 当前选中的tab
	private MyBaseAdapter[] adapters;
	private BaseListParam[] params;
	private MyHorizontalView mhv;
	private int tabCount = 0;
	/**
	 * Rows sent with the last delete, kept so that showData can remove the same rows from the
	 * adapter.
	 */
	private List deleteObjs;
	private TextView title;
	private ImageButton mBack;
	private LinearLayout llNodata;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_my_coupon_list);
		initTitleLayout();
		initTabs();
		initCheckListView();
	}
	
	private void initTitleLayout(){
		title = (TextView)findViewById(R.id.titleName);
		mBack = (ImageButton)findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		llNodata = (LinearLayout)findViewById(R.id.no_data_layout_id);
		llNodata.setGravity(Gravity.CENTER);
		title.setText(R.string.my_coupon);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewMyCouponListActivity.this.finish();
			}
		});
	}

	private void initTabs() {
		mhv = (MyHorizontalView) this.findViewById(R.id.mhvMyCouponTabs);
		if (ParamUtil.couponType == null)
			ParamBusiUtil.getAllCouponType(res);
		mhv.setHorizontalRadioButtonTextSize(res.getDimension(R.dimen.horizontal_tab_text_size));
		mhv.setData(ParamUtil.couponType);
		initParams();
		HorizontalScrollTabView.setHorizontalScrollTabs(mhv, this, 0, res);

	}

	private void initParams() {
		busi = new UserBusi();
		tabCount = mhv.getRadioGroupChildCount();
		params = new BaseListParam[tabCount];
		results = new BaseObj[tabCount];
		deletResults = new BaseObj[tabCount];
		adapters = new MyBaseAdapter[tabCount];
		// Every tab queries by the user id, from page 1 with 10 rows per page, and with the same
		// near condition value.
		for (int i = 0; i < tabCount; i++) {
			params[i] = new BaseListParam();
			params[i].setId(MyApp.token.getUser_id());
			params[i].setPage(1);
			params[i].setPageSize(10);
			params[i].setNearCondition("4");
		}
		 // Tab 0 has no commodity type filter, and tabs 1 to 5 map to clear, golden, sale, buy and
		 // other, so at least six tab buttons are needed.
		 params[0].setCommodityType(null);
		 params[2].setCommodityType(CommodityType.GOLDEN_TICKET.name());
		 params[3].setCommodityType(CommodityType.SALE_TICKET.name());
		 params[1].setCommodityType(CommodityType.CLEAR_TICKET.name());
		 params[4].setCommodityType(CommodityType.BUY_TICKET.name());
		 params[5].setCommodityType(CommodityType.OTHER_TICKET.name());
	}

	private void initCheckListView() {
		mscl = (MySelectCheckListView) findViewById(R.id.mlvMyCouponContent);
		mscl.setOnLoadListener(this);
		mscl.setOnDeleteListener(this);
		mscl.setOnBeforeStartFooterRefreshListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(int tag) {
		if (DELETE_ACTION == tag) {
			// Each loop acts only on the index equal to currentTab.
			for (int i = 0; i < tabCount; i++) {
				if (currentTab == i) {
					// The current adapter must be a MyCheckBoxBaseAdapter, or this cast throws.
					deleteObjs = ((MyCheckBoxBaseAdapter) adapters[i]).getSelectedObjects();
					deletResults[i] = busi.deleteCouponList(deleteObjs);
					result = deletResults[i];
				}
			}
		}

		if (LIST.intValue() == tag) {
			for (int i = 0; i < tabCount; i++) {
				if (currentTab == i) {
					results[i] = busi.getCouponList(params[i],params[i].getCommodityType());
					result = results[i];
				}
			}

		}

	}

	@Override
	public void onDeleteClick(View v) {
		ActivityTask deleteAt = new ActivityTask(this);
		deleteAt.execute(new Integer[] { DELETE_ACTION });
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to this screen the current tab is reloaded and the select-all boxes are
		// cleared.
		loadData(true, false);
		setCheckAllValuesWithoutAction(false);
	}

	private void setCheckAllValuesWithoutAction(boolean isChecked) {
		// The check-all listener is off while the boxes are set, so the change does not fire it.
		mscl.setInvokeCheckAllListener(false);
		mscl.setAllCheckBoxChecked(isChecked);
		mscl.setInvokeCheckAllListener(true);
	}

	@Override
	public void showData(int tag) {
		if(this.isProgressDialogShowing())this.dismissProgressDialog();	
		if(isFirstEnter){
			isFirstEnter = false;
		}else{
			mscl.stopLoadingAnim();
		}
		// The select-all bar follows the current tab's last list reply, whichever tag is being
		// shown.
		for (int i = 0; i < tabCount; i++) {
			if (currentTab == i) {
				if (!ActivityUtil.isResultContainListData(results[i])) {
					mscl.setSelectAllLayoutHideOrShow(View.GONE);
				} else {
					mscl.setSelectAllLayoutHideOrShow(View.VISIBLE);
				}
			}
		}
		if (LIST.intValue() == tag) {
			setCheckAllValuesWithoutAction(false);
			showResult(adapters[currentTab], results[currentTab], false);
		}

		if (DELETE_ACTION == tag) {
			for (int i = 0; i < tabCount; i++) {
				if (currentTab == i) {
					// When the delete succeeds, the same rows are taken out of the adapter and the
					// list is redrawn.
					if (ActivityUtil.isResultSuccessful(deletResults[i], this, res)) {
							adapters[i].removeAll(deleteObjs);
						adapters[i].notifyDataSetChanged();
					}
				}
			}

		}

	}
	
	@Override
	protected void doThingWhenNoData() {
			// The visible tab gets an empty adapter if none exists.
			if(adapters[currentTab] == null)adapters[currentTab] = new MyCouponListAdapter(this,new ArrayList());
			mscl.setListAdapter(adapters[currentTab], results[currentTab]);
			// If tab 0's adapter has zero rows, the list is hidden and the message is shown
			// without its action. If it has rows, the list comes back, and if tab 0 has no adapter
			// neither view changes.
			if(adapters[0] != null && adapters[0].getCount() == 0){
				llNodata.setVisibility(View.VISIBLE);
				TextView textView = (TextView)llNodata.findViewById(R.id.tvNoDataNotification);
				textView.setText(R.string.my_coupon_no_data);
				llNodata.findViewById(R.id.tvNoDataAction).setVisibility(View.GONE);
				mscl.setVisibility(View.GONE);
			}else if(adapters[0] != null && adapters[0].getCount() > 0){
				mscl.setVisibility(View.VISIBLE);
				llNodata.setVisibility(View.GONE);
			}
	}

	@Override
	public boolean beforeAction(View v) {
		// Returns true only when the current tab's adapter exists and has a non-empty selection;
		// otherwise it shows a toast and returns false.
		for (int i = 0; i < tabCount; i++) {
			if (currentTab == i) {
				if (adapters[i] != null && ((MyCheckBoxBaseAdapter) adapters[i]).getSelectedObjects() != null && ((MyCheckBoxBaseAdapter) adapters[i]).getSelectedObjects().size() > 0) {
					return true;
				} else {
					Toast.makeText(this, res.getString(R.string.no_data_select_error), Toast.LENGTH_SHORT).show();
				}
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setDataListAdapter(List list) {
		for (int i = 0; i < tabCount; i++) {
			if (currentTab == i) {
				
					// Each call replaces the current tab's adapter with one over the new list.
					adapters[i] = new MyCouponListAdapter(this, list);
					mscl.setListAdapter(adapters[i], results[i]);
			}
		}
	}

	@Override
	public void getDataListBy(Object value, int index) {
		// A tab other than 0 that has an adapter reuses it and sets select-all from its row count.
		// Tab 0, or a tab without an adapter, points param at that tab's query and reloads with a
		// progress dialog.
		currentTab = index;
			if (adapters[index] != null && currentTab != 0) {
				// 设置显示全选
				if (adapters[currentTab].getCount() > 0) {
					mscl.setSelectAllLayoutHideOrShow(View.VISIBLE);
				} else {
					mscl.setSelectAllLayoutHideOrShow(View.GONE);
				}
				mscl.setListAdapter(adapters[currentTab], results[currentTab]);
			} else {
				this.param = params[index];
				adapters[index] = null;
				this.showLoadingProgressDialog();
				loadData(true, false);
			}
	}

	@Override
	public void clearAnim() {
		mscl.stopLoadingAnim();
	}
}
