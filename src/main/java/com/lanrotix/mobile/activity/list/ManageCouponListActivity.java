/*
 * Lets a merchant manage coupons in three tabs, one per coupon type, each with a published view
 * and an off-shelf view chosen inside the tab. Per-tab state sits in parallel arrays indexed by
 * tab position: params, publishAdapters and publishResults for the published view, offAdapters and
 * offResults for the off-shelf view. A list load fetches for the view now shown. The delete,
 * put-on-shelf and take-off-shelf buttons first check for a selection, then run an ActivityTask
 * whose getData sends it and stores the reply as the new list, which showData then displays.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.PublicCouponActivity;
import com.lanrotix.mobile.adapter.ManageCouponListAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MySelectCheckTabView;
import com.lanrotix.mobile.view.MyTitleTabTabCheckContentView;

import java.util.List;

public class ManageCouponListActivity extends BaseTabListActivity implements
		MySelectCheckTabView.OnTabClickListener, MySelectCheckTabView.OnUpClickListener,
		MySelectCheckTabView.OnUnloadClickListener,
		MySelectCheckTabView.OnDeleteClickListener {

	/**
	 * Task tags for the three batch actions; each must differ from LIST, which getData tests first
	 * and returns from, or the action would run as a list load.
	 */
	private static final int DELETE = 111;
	private static final int UP = 112;
	private static final int DOWN = 113;
	
	/**
	 * One entry per tab, replaced whenever that tab's published view gets a new list.
	 */
	private ManageCouponListAdapter[] publishAdapters; // 用于进行已发布的adapter处理
	private ManageCouponListAdapter[] offAdapters; // 用于进行已下架的adapter处理
	private BaseObj[] publishResults; // 已发布的数据
	/**
	 * Off-shelf list per tab, filled both by list loads and by the replies to delete and
	 * put-on-shelf actions.
	 */
	private BaseObj[] offResults; // 需要上架/下架的数据
	private IShopBusi busi;
	private MyTitleTabTabCheckContentView mttccv;

	@Override
	public void initView() {
		super.initView();
		// The 3 is the tab count; mttccv is this same view object under its concrete type, so its
		// check, tab and action methods can be called.
		mttcv = new MyTitleTabTabCheckContentView(this,3);
		mttccv = (MyTitleTabTabCheckContentView)mttcv;
		initView(3);
		busi = new ShopBusi();
		// Both the id and the shop user id of every tab's param end up as the current user's id.
		for(int i = 0; i < params.length; i++) {
			params[i].setId(MyApp.token.getUser_id());
		}
		
		//设置初始化的数据值
		params[0].setShopCouponType(CommodityType.GOLDEN_TICKET.name());
		// Tab position fixes the coupon type: positions 0, 1 and 2 get GOLDEN_TICKET, SALE_TICKET
		// and CLEAR_TICKET, in the order of the labels in setTabTextValue.
		params[1].setShopCouponType(CommodityType.SALE_TICKET.name());
		params[2].setShopCouponType(CommodityType.CLEAR_TICKET.name());
		for(int i = 0; i<params.length; i++) {
			params[i].setShopUserId(MyApp.token.getUser_id());
		}

		// Sized 3 to match the tabs; entries stay null until that view's list has been loaded.
		publishAdapters = new ManageCouponListAdapter[3];
		offAdapters = new ManageCouponListAdapter[3];
		
		publishResults = new BaseObj[3];
		offResults = new BaseObj[3];
		
		
		initViewValue();
		setViewValue(res.getString(R.string.manage_coupon_title),false);
		mttcv.setTitleButtonText(res.getString(R.string.manage_coupon_publish_new_action));
		mttcv.setTitleButtonVisibility(View.VISIBLE);
		mttcv.setTitleButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(ManageCouponListActivity.this,
						PublicCouponActivity.class);
				startActivity(_intent);
			}
		});
		mttccv.setOnDeleteClickListener(this);
		mttccv.setOnUnloadClickListener(this);
		mttccv.setOnUpClickListener(this);
		mttccv.setOnTabClickListener(this);
	}

	@Override
	public void getData(int tag) {
		for (int i = 0; i < tabs.length; i++) {
			// Only the current tab is fetched; ids and target status left by an earlier batch
			// action are cleared so a plain list query is sent.
			if (LIST.intValue() == tag && currentTab == tabs[i]) {
				params[i].setShopCouponIds(null);
				params[i].setShopCouponTargetStatus(null);
				// 判断当前定义的数组给出的数据是否是需要上架/下架的数据
				if (mttccv.getCurrentTab(i)== R.id.tvPublished) {
					// 设置搜索条件为已上架的，然后通过AsyncTask再次请求数据
					params[i].setShopCouponStatus(CommodityActive.ADD.name());
					publishResults[i] = busi.getShopCouponList(params[i]);
				} else {
					// 设置搜索条件为已下架的，然后通过AsyncTask再次请求数据
					params[i].setShopCouponStatus(CommodityActive.OFF.name());
					offResults[i] = busi.getShopCouponList(params[i]);
				}
				return;
			}
		}

		// 删除优惠券
		if (tag == DELETE) {
			// Deletion works on the off-shelf view: the selection comes from offAdapters and the
			// reply replaces the off-shelf list.
			for (int i = 0; i < tabs.length; i++) {
				if (currentTab == tabs[i]) {
					// 设置分页参数和搜索类型
					params[i].setPage(1);
					params[i].setShopCouponTargetStatus(null);
					// 判断当前定义的数组给出的数据是否是需要上架/下架的数据
					if (selectObjs[i] != null)
						selectObjs[i] = null;
					// The selection is kept per tab in selectObjs and sent alongside the param.
					selectObjs[i] = offAdapters[i].getSelectedObjects();
					params[i].setShopCouponIds(null);
					offResults[i] = busi.deleteShopCouponList(params[i],
							selectObjs[i]);
				}
			}
		} else if (tag == UP) {// 优惠券上架
			// Putting on the shelf also reads the off-shelf selection, with target status ADD; the
			// reply becomes the new off-shelf list.
			for (int i = 0; i < tabs.length; i++) {
				if (currentTab == tabs[i]) {
					// 设置分页参数和搜索类型
					params[i].setPage(1);
					params[i].setShopCouponTargetStatus(CommodityActive.ADD
							.name());
					// 判断当前定义的数组给出的数据是否是需要上架/下架的数据
					if (selectObjs[i] != null)
						selectObjs[i] = null;
					selectObjs[i] = offAdapters[i].getSelectedObjects();
					params[i].setShopCouponIds(null);
					offResults[i] = busi.modifyShopCouponList(params[i],
							selectObjs[i]);
				}
			}
		} else if (tag == DOWN) {
			// Taking off the shelf reads the published selection, with target status OFF, and the
			// reply replaces the published list.
			for (int i = 0; i < tabs.length; i++) {
				if (currentTab == tabs[i]) {
					// 设置分页参数和搜索类型
					params[i].setPage(1);
					params[i].setShopCouponTargetStatus(CommodityActive.OFF
							.name());
					// 判断当前定义的数组给出的数据是否是需要上架/下架的数据
					if (selectObjs[i] != null)
						selectObjs[i] = null;
					selectObjs[i] = publishAdapters[i].getSelectedObjects();
					params[i].setShopCouponIds(null);
					publishResults[i] = busi.modifyShopCouponList(params[i],
							selectObjs[i]);
				}
			}
		}
	}

	@Override
	public void setTabTextValue() {
		mttcv.setTabTextValue(new String[] {
				res.getString(R.string.my_coupon_tab2),
				res.getString(R.string.my_coupon_tab3),
				res.getString(R.string.my_coupon_tab4) });
	}

	@Override
	public void setDataListAdapter(List list) {
		for (int i = 0; i < tabs.length; i++) {
			if (currentTab == tabs[i]) {
				// The adapter flag is false for the published view and true for the off-shelf
				// view; the matching result array is handed to the view with it.
				if (mttccv.getCurrentTab(i) == R.id.tvPublished) {
					publishAdapters[i] = new ManageCouponListAdapter<>(
							ManageCouponListActivity.this, list, false);
					mttcv.setDataListAdapter(publishAdapters[i], currentTab,
							publishResults[i]);
				} else {
					offAdapters[i] = new ManageCouponListAdapter<>(
							ManageCouponListActivity.this, list, true);
					mttcv.setDataListAdapter(offAdapters[i], currentTab,
							offResults[i]);
				}
			}
		}
	}

	@Override
	public void onDeleteClick(View v){
		// The task runs only when the shown view has a selection; otherwise isSelectObject has
		// already shown a toast.
		if(isSelectObject()) {
			ActivityTask deleteAt = new ActivityTask(ManageCouponListActivity.this);
			deleteAt.execute(DELETE);
		}
	}

	@Override
	public void onUnloadClick(View v) {
		if(isSelectObject()) {
			ActivityTask deleteAt = new ActivityTask(ManageCouponListActivity.this);
			deleteAt.execute(DOWN);
		}
	}

	@Override
	public void onUpClick(View v) {
		if(isSelectObject()) {
			ActivityTask deleteAt = new ActivityTask(ManageCouponListActivity.this);
			deleteAt.execute(UP);
		}
	}

	@Override
	public void onTabClick(View v) {
		// Switching tabs or views reloads the current tab, so the list is fetched for the view now
		// selected.
		super.loadListData(currentTab);
	}

	/** 查看当前存储了需要上架/下架的信息是否为空 */
	private boolean isSelectObject() {

		boolean isselect = false;
		for (int i = 0; i < tabs.length; i++) {
			if (currentTab == tabs[i]) {
				// Checks only the adapter of the view now shown in the current tab, so that view's
				// list must have been loaded first.
				if (mttccv.getCurrentTab(i) == R.id.tvPublished ) {
					if (publishAdapters[i].getSelectedObjects() != null
							&& publishAdapters[i].getSelectedObjects().size() > 0) {
						isselect = true;
						break;
					}
				} else if (offAdapters[i].getSelectedObjects() != null
						&& offAdapters[i].getSelectedObjects().size() > 0) {
					isselect = true;
					break;
				}
				// Reached when the shown view has nothing selected.
				isselect = false;
				break;
			}
		}
		if (!isselect) {
			Toast.makeText(ManageCouponListActivity.this,
					res.getString(R.string.no_data_select_error),
					Toast.LENGTH_SHORT).show();
		}
		return isselect;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// On returning to the activity, such as from the publish screen, the current tab reloads
		// from page 1 and its select-all box is unchecked without firing its listener.
		params[currentTab].setPage(1);
		loadListData(currentTab);
		mttccv.setCheckBoxAllCheckedWithoutAction(currentTab, false);
	}

	/** 显示数据和相关操作，通过重写本身跟Base的方法，进行分离 */
	@Override
	public void showData(int tag) {

		for (int i = 0; i < tabs.length; i++) {
			// For a list load, the shown view's own result and adapter are used and the tag is
			// passed through.
			if (LIST.intValue() == tag && currentTab == tabs[i]) {
				if (mttccv.getCurrentTab(i) == R.id.tvPublished) {
					showOrHideLayout(publishResults[i],i);
					setLoadedDataValue(publishResults[i], publishAdapters[i],
							tag);
				} else {
					showOrHideLayout(offResults[i],i);
					setLoadedDataValue(offResults[i], offAdapters[i], tag);
				}
			} else if (DELETE == tag || UP == tag) {
				// Delete and put-on-shelf both replied with the off-shelf list, so that list is
				// shown; the select-all box is unchecked unless every row is still selected.
				if (currentTab == tabs[i]) {
					showOrHideLayout(offResults[i],i);
					setLoadedDataValue(offResults[i], offAdapters[i],
							currentTab);
					if (!offAdapters[i].isSelectAll()) {
						mttccv.setCheckBoxAllCheckedWithoutAction(currentTab, false);
					}
				}
			} else if (DOWN == tag) {
				// Taking off the shelf replied with the published list, which is shown and handled
				// the same way.
				if (currentTab == tabs[i]) {
					showOrHideLayout(publishResults[i],i);
					setLoadedDataValue(publishResults[i],
							publishAdapters[i], currentTab);
					if (!publishAdapters[i].isSelectAll()) {
						mttccv.setCheckBoxAllCheckedWithoutAction(currentTab, false);
					}
				}
			}
		}
	}

/**
 * 隐藏或者出现相关的
 * @param result
 * @param index 对应的tabs中的index，方便调用相关设置的方法
 */
private void showOrHideLayout(BaseObj result,int index) {

		//如果没有数据，则隐藏一些不必要的组件。这里主要隐藏的是全选和操作按钮的部分
		if(!ActivityUtil.isResultContainListData(result)) {
			// With no list data the select-all row and the action buttons are hidden, since there
			// is nothing to act on.
			mttccv.setSelectAllLayoutHideOrShow(index, View.GONE);
			//隐藏操作区域
			mttccv.setActionLayoutHideOrShow(index, View.GONE);
		}else {
			mttccv.setSelectAllLayoutHideOrShow(index, View.VISIBLE);
			mttccv.setActionLayoutHideOrShow(index, View.VISIBLE);

		}
}

	@Override
	public boolean beforeAction(View v) {
		// Runs the same selection check as the buttons, including its toast.
		return isSelectObject();
	}
}
