/*
 * Lists hot micro-commodities with a filter panel that has six groups outside an outlet and one
 * inside. initView defaults the area to MyApp.areaId and the near condition to "4", and applies
 * optional search keywords. getParamList fetches the filter lists through ShopBusi and
 * createSelectAdapter builds the panel. setNewParamValue turns the chosen values into request
 * fields before getData loads the list. Tapping a row opens HotCommodityActivity with that item.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.enums.DmCommodityType;
import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.adapter.HotCommodityListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.baselist.MyListWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ICommodityBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotCommodityListActivity extends MyListWithSelectActivity
		implements AdapterView.OnItemClickListener {
	private ICommodityBusi cBusi;

	private String allType = new StringBuilder(
			DmCommodityType.NEW.name()).append(",").append(
			DmCommodityType.CLEARANCE.name()).append(",").append(
			DmCommodityType.DISCOUNT.name()).append(
			DmCommodityType.VLENCE.name()).toString();

	/**
	 * paramValues follows the group order of createSelectAdapter. With oo null, the six slots feed
	 * micro type, category, outlet, area, business district and near condition. Otherwise the
	 * single slot feeds the category.
	 */
	public void setNewParamValue() {
		if (paramValues != null) {
			if (oo == null) {
				if (paramValues[0] != null) {
					param.setMicroCommodityType1(paramValues[0].getId());
				} else {
					// With no type chosen, micro type 1 takes the current commodityType value.
					param.setMicroCommodityType1(param.getCommodityType());
				}
				if (paramValues[1] != null) {
					param.setMicrocommodityCategory(paramValues[1].getId());
				} else {
					param.setMicrocommodityCategory(null);
				}
				if (paramValues[2] != null) {
					// marketId_Type
					if (paramValues[2].getId() != null) {
						// Outlet ids have the form id_TYPE. For example, "42_MALL" sets mallId 42
						// and clears marketId, and "42_MARKET" does the reverse. An id with any
						// other part count, such as "a_b_MALL" (3 parts), or an unknown suffix
						// leaves both fields unchanged.
						String[] outletId_type = paramValues[2].getId().split(
								"_");
						if (outletId_type.length == 2) {
							if (outletId_type[1]
									.equalsIgnoreCase(OutletType.MALL.name())) {
								param.setMallId(outletId_type[0]);
								param.setMarketId(null);
							} else if (outletId_type[1]
									.equalsIgnoreCase(OutletType.MARKET
											.name())) {
								param.setMarketId(outletId_type[0]);
								param.setMallId(null);
							}
						}
					}
				} else {
					param.setMarketId(null);
					param.setMallId(null);
				}
				if (paramValues[3] != null) {
					param.setMicroCommodityArea(paramValues[3].getId());
				} else {
					param.setMicroCommodityArea(null);
				}
				if (paramValues[4] != null) {
					param.setMicroBusinessDistrict(paramValues[4].getId());
				} else {
					param.setMicroBusinessDistrict(null);
				}
				if (paramValues[5] != null) {
					param.setNearCondition(paramValues[5].getId());
				} else {
					// A null order choice re-sets the near condition to its current value, so the
					// default "4" or the last choice stays.
					param.setNearCondition(param.getNearCondition());
				}
			} else {
				if (paramValues[0] != null) {
					param.setMicrocommodityCategory(paramValues[0].getId());
				} else {
					param.setMicrocommodityCategory(null);
				}
			}
		}
	}

	public MyBaseAdapter createDataListAdapter(List list) {
		return new HotCommodityListAdapter(this, list);
	}

	/**
	 * Only the LIST tag triggers a load.
	 */
	public void getData(int tag) {
		if (tag == LIST) {
			result = cBusi.getMicroCommodityList(param);
		}
	}

	public void initView() {
		super.initView();
		busi = new ShopBusi();
		cBusi = new CommodityBusi();
		param.setMicroCommodityArea(MyApp.areaId);
		String keyWords = paramIntent.getStringExtra("keyName");
		if (keyWords != null) {
			param.setSearchParam(keyWords);
		}
		getOutletParam();
		param.setNearCondition("4");
		// The flag is true while any list the panel needs is still null. Outside an outlet, the
		// district and mall lists are required as well.
		if (outId != null) {
			setViewValue(
					res.getString(R.string.hot_commodity_list_title),
					this,
					(ParamUtil.commodityType == null
							|| ParamUtil.microCommodityType == null
							|| ParamUtil.microFavShop == null || ParamUtil.commodityOrderList == null) ? true
							: false);
		} else {
			String title = res
					.getString(R.string.hot_commodity_list_title);
			// A keyword search outside an outlet uses the search title in place of the hot-list
			// title.
			if (keyWords != null) {
				title = res.getString(R.string.search_commodity_name);
			}
			setViewValue(
					title,
					this,
					(ParamUtil.districts == null || ParamUtil.mallList == null
							|| ParamUtil.commodityType == null
							|| ParamUtil.microCommodityType == null
							|| ParamUtil.microFavShop == null || ParamUtil.commodityOrderList == null) ? true
							: false);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MicroCommodityObject microCommodityObject = (MicroCommodityObject) parent
				.getAdapter().getItem(position);
		Intent microCommodityIntent = new Intent(
				HotCommodityListActivity.this, HotCommodityActivity.class);
		microCommodityIntent.putExtra(idata, microCommodityObject);
		// IS_FROM_SHOP is true only when the list was opened with an outlet object (oo).
		microCommodityIntent
				.putExtra(IS_FROM_SHOP, oo == null ? false : true);
		startActivity(microCommodityIntent);
	}

	public void showData(int tag) {
		super.showData(tag);
	}

	public void createSelectAdapter() {
		Map<String, List<ConditionObj>> select1 = new HashMap<String, List<ConditionObj>>();
		List<String> selectGroup1 = new ArrayList<String>();
		String t6 = res
				.getString(R.string.market_list_market_type_group);
		// The insertion order here must match the slot order that setNewParamValue reads: type,
		// market type, favourite shop, district, mall, order.
		if (outId == null) {
			String t3 = res.getString(R.string.fav_shop_group);
			String t4 = res
					.getString(R.string.commodity_list_order_group);
			String t5 = res.getString(R.string.commodity_type);
			String t1 = res.getString(R.string.market_list_district_group);
			String t2 = res.getString(R.string.market_list_mall_group);
			selectGroup1.add(t5);
			selectGroup1.add(t6);
			selectGroup1.add(t3);
			selectGroup1.add(t1);
			selectGroup1.add(t2);
			selectGroup1.add(t4);
			select1.put(t5, ParamUtil.commodityType);
			select1.put(t6, ParamUtil.microCommodityType);
			select1.put(t3, ParamUtil.microFavShop);
			select1.put(t1, ParamUtil.districts);
			select1.put(t2, ParamUtil.mallList);
			select1.put(t4, ParamUtil.commodityOrderList);
		} else {
			selectGroup1.add(t6);
			select1.put(t6, ParamUtil.microCommodityType);
		}
		selectAdapter = new NewSelectAdapter(this, selectGroup1, select1,
				this);
	}

	public void getParamList() {
		// The filter lists come back through myHandler, not as a return value.
		busi.getHotCommodityListParam(res, myHandler);
	}
}
