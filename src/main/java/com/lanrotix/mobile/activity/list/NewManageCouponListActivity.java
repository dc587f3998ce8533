/*
 * Lists a shop's own coupons in type tabs, each split into a published sub-list and an off-shelf
 * sub-list, and runs bulk delete, re-publish and take-down on the checked rows. Every per-tab
 * array is indexed by currentTab, which getDataListBy sets when a type tab is chosen. The sub-tab
 * selected in msct decides whether the published arrays or the off-shelf arrays are read and
 * written. Button handlers start an ActivityTask with an action tag, and getData and showData
 * branch on the same tags. getData stores each business-layer reply both in its per-tab slot and
 * in the inherited result, and showData hands that slot to an adapter.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.PublicCouponActivity;
import com.lanrotix.mobile.adapter.ManageCouponListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ParamBusiUtil;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.HorizontalScrollTabView;
import com.lanrotix.mobile.util.ParamUtil;
import com.lanrotix.mobile.view.MyHorizontalView;
import com.lanrotix.mobile.view.MySelectCheckTabView;

import java.util.ArrayList;
import java.util.List;

public class NewManageCouponListActivity extends BaseListActivity implements MySelectCheckTabView.OnTabClickListener,MySelectCheckTabView.OnUpClickListener,
                                                                             MySelectCheckTabView.OnUnloadClickListener,MySelectCheckTabView.OnDeleteClickListener,
                                                                             MyHorizontalView.onCheckedChangeLoadData{
	/**
	 * Action tags passed to ActivityTask and matched in getData and showData, alongside the
	 * inherited LIST tag.
	 */
	private static final int DELETE = 111;
	private static final int UP = 112;
	private static final int DOWN = 113;
	private MySelectCheckTabView msct;
	private IShopBusi busi;
	/**
	 * Last reply per type tab for the published sub-list; the off array below holds the same for
	 * the off-shelf sub-list, and DELETE and UP also store their replies there.
	 */
	private BaseObj<BaseList<NewCommodityObjectByDetail>>[] publishResults;
	private BaseObj<BaseList<NewCommodityObjectByDetail>>[] offResults;
	/**
	 * Index into every per-tab array; 0 is the all-types tab.
	 */
	private int currentTab = 0;//当前选中的tab
	private ManageCouponListAdapter[] publishAdapters;
	private ManageCouponListAdapter[] offAdapters;
	private BaseListParam[] params;
	private MyHorizontalView mhv;
	private int tabCount=0;
	private TextView title;
	private ImageButton mBack;
	private TextView createNewCouponAction;
	/**
	 * Per tab, the selection handed to the last bulk action call.
	 */
	private List[] selectObjs;
	@Override
	public void initView() {
		super.initView();
		busi = new ShopBusi();
		setContentView(R.layout.activity_manage_coupon_list);
		initTitleLayout();
		initListContent();
		initTabs();
	}
	
	private void initTitleLayout(){
		title = (TextView)findViewById(R.id.titleName);
		mBack = (ImageButton)findViewById(R.id.btn_back);
		createNewCouponAction=(TextView)findViewById(R.id.titleAction);
		createNewCouponAction.setVisibility(View.VISIBLE);
		createNewCouponAction.setText(R.string.manage_coupon_publish_new_action);
		title.setText(R.string.manage_coupon_title);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewManageCouponListActivity.this.finish();
			}
		});
		
		// Opens the coupon publishing screen; onRestart reloads the list when this activity comes
		// back to the front.
		createNewCouponAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewManageCouponListActivity.this, PublicCouponActivity.class);
				NewManageCouponListActivity.this.startActivity(intent);
			}
		});
	}
	
	
	private void initTabs(){
		mhv = (MyHorizontalView)this.findViewById(R.id.mhvManageCouponTabs);
		// The shared coupon type list is fetched only while ParamUtil.couponType is null and is
		// reused afterwards.
		if(ParamUtil.couponType == null)ParamBusiUtil.getAllCouponType(res);
		mhv.setHorizontalRadioButtonTextSize(res.getDimension(R.dimen.horizontal_tab_text_size));
		mhv.setData(ParamUtil.couponType);
		// Must follow setData, since initParams sizes every per-tab array from the tab button
		// count read at that point.
		initParams();
		HorizontalScrollTabView.setHorizontalScrollTabs(mhv, this, 0, res);
		
	}
	private void initParams(){
		// Each tab gets its own query for the signed-in shop user, starting at page 1 with 10 rows
		// per page.
		tabCount=mhv.getRadioGroupChildCount();
		params = new BaseListParam[tabCount];
		publishAdapters = new ManageCouponListAdapter[tabCount];
		offAdapters = new ManageCouponListAdapter[tabCount];
		publishResults = new BaseObj[tabCount];
		offResults = new BaseObj[tabCount];
		selectObjs = new ArrayList[tabCount];
		for(int i=0; i<tabCount ; i++){
			 params[i] = new BaseListParam();
			 params[i].setShopUserId(MyApp.token.getUser_id());
			 params[i].setPage(1);
			 params[i].setPageSize(10);
		}
		// Tab index to coupon type: 0 all, 1 clear, 2 golden, 3 sale, 4 buy, 5 other; these fixed
		// indices need at least six tab buttons, or ArrayIndexOutOfBoundsException is thrown.
		params[0].setShopCouponType(ParamBusiUtil.allCouponType);
		params[2].setShopCouponType(CommodityType.GOLDEN_TICKET.name());
		params[3].setShopCouponType(CommodityType.SALE_TICKET.name());
		params[1].setShopCouponType(CommodityType.CLEAR_TICKET.name());
		params[4].setShopCouponType(CommodityType.BUY_TICKET.name());
		params[5].setShopCouponType(CommodityType.OTHER_TICKET.name());
	}
	
	private void initListContent(){
		msct = (MySelectCheckTabView)findViewById(R.id.mlvManageCouponContent);
		// The activity itself answers load-more, footer refresh, sub-tab switch and the three bulk
		// action buttons.
		msct.setListViewLoadMoreDataListener(this);
		msct.setOnDeleteListener(this);
		msct.setOnBeforeStartFooterRefreshListener(this);
		msct.setOnUpListener(this);
		msct.setOnUnloadListener(this);
		msct.setListener(this);
	}

	@Override
	public void getData(int tag) {
		// A plain list load clears the ids and the target status that a bulk action may have left
		// in the shared param. It then queries by status: ADD for the published sub-list and OFF
		// for the other.
		if(LIST.intValue() == tag){
			params[currentTab].setShopCouponIds(null);
			params[currentTab].setShopCouponTargetStatus(null);
			if(msct.getCurrentSelectTab() == R.id.tvPublished){
				params[currentTab].setShopCouponStatus(CommodityActive.ADD.name());
				publishResults[currentTab] = busi.getShopCouponList(params[currentTab]);
				result = publishResults[currentTab];
			}else{
				params[currentTab].setShopCouponStatus(CommodityActive.OFF.name());
				offResults[currentTab] = busi.getShopCouponList(params[currentTab]);
				result = offResults[currentTab];
			}
				
		}
		
		// Bulk actions reset to page 1 and pass the checked rows of one sub-list. DELETE and UP
		// (target ADD) act on off-shelf rows, DOWN (target OFF) acts on published rows, and each
		// reply replaces that sub-list's stored result.
		if(tag == DELETE){
			params[currentTab].setPage(1);
			params[currentTab].setShopCouponTargetStatus(null);
			if(selectObjs[currentTab] != null)selectObjs[currentTab] = null;
			selectObjs[currentTab] = offAdapters[currentTab].getSelectedObjects();
			params[currentTab].setShopCouponIds(null);
			offResults[currentTab] = busi.deleteShopCouponList(params[currentTab], selectObjs[currentTab]);
			result=offResults[currentTab];
		}else if(tag == UP){
			params[currentTab].setPage(1);
			params[currentTab].setShopCouponTargetStatus(CommodityActive.ADD.name());
			if(selectObjs[currentTab] != null)selectObjs[currentTab] = null;
			selectObjs[currentTab] = offAdapters[currentTab].getSelectedObjects();
			params[currentTab].setShopCouponIds(null);
			offResults[currentTab] = busi.modifyShopCouponList(params[currentTab], selectObjs[currentTab]);
			result=offResults[currentTab];
		}else if(tag == DOWN){
			params[currentTab].setPage(1);
			params[currentTab].setShopCouponTargetStatus(CommodityActive.OFF.name());
			if(selectObjs[currentTab] != null)selectObjs[currentTab] = null;
			selectObjs[currentTab] = publishAdapters[currentTab].getSelectedObjects();
			params[currentTab].setShopCouponIds(null);
			publishResults[currentTab] = busi.modifyShopCouponList(params[currentTab], selectObjs[currentTab]);
			result = publishResults[currentTab];
		}
	}

	@Override
	public void onDeleteClick(View v) {
		// All three action buttons work the same way: without network a toast is shown, with
		// nothing checked isSelectObject shows its toast, otherwise isReloadData is set and the
		// task runs with the tag.
		if(ActivityUtil.isNetAvailable(this)){
			if(isSelectObject()){
				isReloadData = true;
				ActivityTask deleteAt = new ActivityTask(this);
				deleteAt.execute(new Integer[]{DELETE});
			}
		}else{
			Toast.makeText(this, R.string.no_net_error, Toast.LENGTH_SHORT).show();	
		}
	}

	@Override
	public void onUnloadClick(View v) {
		if(ActivityUtil.isNetAvailable(this)){
			if(isSelectObject()){
				isReloadData = true;
				ActivityTask deleteAt = new ActivityTask(this);
				// Unload maps to DOWN, which reads the published adapter's selection in getData.
				deleteAt.execute(new Integer[]{DOWN});
			}
		}else{
			Toast.makeText(this, R.string.no_net_error, Toast.LENGTH_SHORT).show();	
		}
	}

	@Override
	public void onUpClick(View v) {
		if(ActivityUtil.isNetAvailable(this)){
			if(isSelectObject()){
				isReloadData = true;
				ActivityTask deleteAt = new ActivityTask(this);
				// UP re-publishes the checked off-shelf rows.
				deleteAt.execute(new Integer[]{UP});
			}
		}else{
			Toast.makeText(this, R.string.no_net_error, Toast.LENGTH_SHORT).show();	
		}
	}

	@Override
	public void onTabClick(View v) {
		// Switching between published and off-shelf reloads the current type tab.
		super.loadData(true, false);
	}
	
	/**
	 * Returns false and shows a toast when the visible sub-list's adapter has a null or empty
	 * selection; that adapter must already exist, or the call throws.
	 */
	private boolean isSelectObject(){
		boolean flag = true;
		if(msct.getCurrentSelectTab() == R.id.tvPublished){
			if(publishAdapters[currentTab].getSelectedObjects() == null || publishAdapters[currentTab].getSelectedObjects().size() <= 0){
				Toast.makeText(this, res.getString(R.string.no_data_select_error), Toast.LENGTH_SHORT).show();
				flag = false;
			}
		}else{
			if(offAdapters[currentTab].getSelectedObjects() == null || offAdapters[currentTab].getSelectedObjects().size() <= 0){
				Toast.makeText(this, res.getString(R.string.no_data_select_error), Toast.LENGTH_SHORT).show();
				flag = false;
			}
		}
		return flag;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to this screen the current tab restarts at page 1 and the select-all box is
		// cleared.
		params[currentTab].setPage(1);
		loadData(true, false);
		setCheckAllIsCheckedWithoutAction(false);
	}
	
	private void setCheckAllIsCheckedWithoutAction(boolean isChecked){
		// The check-all listener is switched off around setChecked so the programmatic change does
		// not fire it, then switched back on.
		msct.setInvokeCheckAllListener(false);
		msct.getCbSelectAll().setChecked(isChecked);
		msct.setInvokeCheckAllListener(true);
	}
	
	private void showCoupon(MyBaseAdapter adapter,BaseObj<BaseList<NewCommodityObjectByDetail>> baseObj){
		// Shows or hides the select-all and action bars from the reply, clears select-all, then
		// lets the base class display the reply.
		showOrHideLayout(baseObj);
		setCheckAllIsCheckedWithoutAction(false);
		showResult(adapter, baseObj);
	}
	
	@Override
	public void showData(int tag) {
		// The first call after entering skips stopLoadingAnim.
		if(this.isProgressDialogShowing())this.dismissProgressDialog();	
		if(isFirstEnter){
			isFirstEnter = false;
		}else{
			msct.stopLoadingAnim();
		}
		if(LIST.intValue() == tag){
			if(msct.getCurrentSelectTab() == R.id.tvPublished){
				showCoupon(publishAdapters[currentTab], publishResults[currentTab]);
			}else{
				showCoupon(offAdapters[currentTab], offResults[currentTab]);
			}
		}else if(DELETE == tag || UP == tag){
			showCoupon(offAdapters[currentTab], offResults[currentTab]);
		}else if(DOWN == tag){
			showCoupon(publishAdapters[currentTab], publishResults[currentTab]);
		}
	}
	
	private void showOrHideLayout(BaseObj result){
		// Both bars are hidden when the reply has no list rows and shown otherwise.
		if(!ActivityUtil.isResultContainListData(result)){
			msct.setSelectAllLayoutHideOrShow(View.GONE);
			msct.setActionLayoutHideOrShow(View.GONE);
		}else{
			msct.setSelectAllLayoutHideOrShow(View.VISIBLE);
			msct.setActionLayoutHideOrShow(View.VISIBLE);
		}
	}

	@Override
	public boolean beforeAction(View v) {
		// Lets the view refuse an action when nothing is checked.
		return isSelectObject();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setDataListAdapter(List list) {
		// A fresh adapter is built on every call; the published one takes false as its last
		// argument and the off-shelf one takes true.
		if(msct.getCurrentSelectTab() == R.id.tvPublished){
			publishAdapters[currentTab] = new ManageCouponListAdapter(NewManageCouponListActivity.this, list, false);
			msct.setPublishedListViewAdapter(publishAdapters[currentTab], publishResults[currentTab]);
		}else{
			offAdapters[currentTab] = new ManageCouponListAdapter(NewManageCouponListActivity.this, list, true);
			msct.setUnloadListViewAdapter(offAdapters[currentTab], offResults[currentTab]);
		}
	}

	@Override
	public void getDataListBy(Object value, int index) {
		// Tabs other than 0 reuse a cached adapter without a request; tab 0, or a tab without an
		// adapter yet, is cleared and reloaded, with a progress dialog only on the published side.
		currentTab = index;
		param = params[index];
		if(msct.getCurrentSelectTab() == R.id.tvPublished){
			if(publishAdapters[currentTab] != null && currentTab != 0){
				msct.setPublishedListViewAdapter(publishAdapters[currentTab], publishResults[currentTab]);
			}else{
				publishAdapters[currentTab] = null;
				this.showLoadingProgressDialog();
				loadData(true, false);
			}
		}else{
			if(offAdapters[currentTab] != null && currentTab != 0){
				msct.setUnloadListViewAdapter(offAdapters[currentTab], offResults[currentTab]);
			}else{
				offAdapters[currentTab] = null;
				loadData(true, false);
			}
		}
		
		
	}
	@Override
	protected void doThingWhenNoData() {
		// Makes sure the visible sub-list has an adapter, an empty one if none was built, so the
		// list view is still given one.
		if(msct.getCurrentSelectTab() == R.id.tvPublished){
			if(publishAdapters[currentTab] == null)publishAdapters[currentTab] = new ManageCouponListAdapter(this,new ArrayList(), false);
			msct.setPublishedListViewAdapter(publishAdapters[currentTab], publishResults[currentTab]);
		}else{
			if(offAdapters[currentTab] == null)offAdapters[currentTab] = new ManageCouponListAdapter(this,new ArrayList(),true);
			msct.setUnloadListViewAdapter(offAdapters[currentTab], offResults[currentTab]);
		}
		
	}
	@Override
	public void clearAnim() {
		msct.stopLoadingAnim();
	}

}
