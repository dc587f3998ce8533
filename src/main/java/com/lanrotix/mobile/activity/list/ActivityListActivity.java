/*
 * A list screen for activities with filter groups, working in two modes depending on whether an
 * outlet object `oo` is present. With no outlet, createSelectAdapter builds five filter groups
 * (market type, outlet type, district, mall, order). With an outlet it builds a single type group.
 * setNewParamValue reads the chosen values by position into the shared `param`, which getData
 * passes to `busi.getActivityList`. initView fixes the near condition and any shop id before the
 * list loads. Tapping a row opens ActivityActivity with that item.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.adapter.ActivityListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.baselist.MyListWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListActivity extends MyListWithSelectActivity implements
		AdapterView.OnItemClickListener {

	@Override
	public void setNewParamValue() {
		if (null == paramValues) {
			return;
		}
		
		// Positions 0 to 4 are read in the same order as the groups added in createSelectAdapter;
		// the mall group feeds the business district id and the order group feeds the near
		// condition.
		if (null == oo) {//for no outlet page
			if (null != paramValues[0]) {
				// A MALL choice (case-insensitive) goes into the outer id type instead of the
				// market type. Any other choice is sent as the market type.
				if (OutletType.MALL.name().equalsIgnoreCase(paramValues[0].getId())) {
					param.setMarketType(null);
					param.setOuterIdType(paramValues[0].getId());
				} else {
					param.setMarketType(paramValues[0].getId());
					param.setOuterIdType(null);
				}
			} else {
				param.setMarketType(null);
				param.setOuterIdType(null);
			}
			
			if (null != paramValues[1]) {
				// Under MALL, a second choice whose id is null leaves the MALL value from step 0
				// in place. For example, "mall" plus a null id keeps outerIdType as "mall".
				if (null != paramValues[0] && OutletType.MALL.name().equalsIgnoreCase(paramValues[0].getId())) {
					if (null != paramValues[1].getId()) {
						param.setOuterIdType(paramValues[1].getId());
					}
				} else {
					param.setOuterIdType(paramValues[1].getId());
				}
			} else {
				if (null != paramValues[0] && !OutletType.MALL.name().equalsIgnoreCase(paramValues[0].getId())) {
					param.setOuterIdType(null);
				}
			}
			
			if (null != paramValues[2]) {
				param.setActivityDistrictId(paramValues[2].getId());
				// This one id clears the district filter instead of being sent.
				if ("00000002".equals(paramValues[2].getId())) {//不限 row
					param.setActivityDistrictId(null);
				}
			} else {
				param.setActivityDistrictId(null);
			}
			
			if (null != paramValues[3]) {
				param.setBusinessDistrictId(paramValues[3].getId());
			} else {
				param.setBusinessDistrictId(null);
			}
			
			if (null != paramValues[4]) {
				param.setNearCondition(paramValues[4].getId());
			} else {
				// Keeps the current value, which initView sets to "4".
				param.setNearCondition(param.getNearCondition());
			}
		} else {
			// Outlet mode has only one group, so position 0 drives the outer id type.
			if (null != paramValues[0]) {
				param.setOuterIdType(paramValues[0].getId());
			} else {
				param.setOuterIdType(null);
			}
		}
	}

	@Override
	public MyBaseAdapter createDataListAdapter(List list) {
		return new ActivityListAdapter<ActivityObject>(this, list);
	}

	@Override
	public void getData(int type) {
		if (type == LIST) {
			result = busi.getActivityList(param);
		}
	}

	@Override
	public void initView() {
		super.initView();
		getOutletParam();
		param.setNearCondition("4");
		
		if (isFromOutletPage()) {
			// Shop outlets query by their own outer id, so the market and mall ids are cleared.
			if (OutletType.SHOP.name().equalsIgnoreCase(oo.getType().name())) {
				param.setMarketId(null);
				param.setMallId(null);
				param.setOuterId(outId);			
			}
			setViewValue(res.getString(R.string.activity_list_outlet_title), this, false);
		} else {
			// The last argument is true when any of the five shared filter lists is still null.
			setViewValue(res.getString(R.string.activity_list_title), this,null == ParamUtil.districts || null == ParamUtil.mallList
			|| null == ParamUtil.activityOuterType
			|| null == ParamUtil.marketType || null == ParamUtil.activityOrderList);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int id,
			long arg3) {
		Intent intent = new Intent(this, ActivityActivity.class);
		// The `id` parameter is the row position used to look up the adapter item.
		ActivityObject ao = (ActivityObject)adapterView
		.getAdapter().getItem(id);
		intent.putExtra(idata, ao);
		// The shop flag is only added in outlet mode, because `oo` is null otherwise.
		if (oo != null) {
			intent.putExtra(IS_FROM_SHOP,oo.IsfromShop());		
		}
		startActivity(intent);
	}
	@Override
	public void showData(int type) {
		super.showData(type);
	}

	@Override
	public void createSelectAdapter() {
		Map<String, List<ConditionObj>> map = new HashMap<String, List<ConditionObj>>();
		List<String> keySet = new ArrayList<String>();
		
		if (!isFromOutletPage()) {//for 商圈活动
			String stringMType = res.getString(R.string.market_list_market_type_group);
			String stringOType = res.getString(R.string.activity_outlettype_group);
			String stringOrder = res.getString(R.string.commodity_list_order_group);
			
			keySet.add(stringMType);
			keySet.add(stringOType);
			
			map.put(stringMType, ParamUtil.marketType);
			map.put(stringOType, ParamUtil.activityOuterType);
			
			String stringDistrict = res.getString(R.string.market_list_district_group);
			String stringMall = res.getString(R.string.market_list_mall_group);
			
			keySet.add(stringDistrict);
			keySet.add(stringMall);
			
			map.put(stringDistrict, ParamUtil.districts);
			map.put(stringMall, ParamUtil.mallList);

			keySet.add(stringOrder);
			map.put(stringOrder, ParamUtil.activityOrderList);
		} else {//for 商铺活动
			String stringMallMType = res.getString(R.string.market_list_market_type_group);
			keySet.add(stringMallMType);
			// Shop outlets and other outlet types get different type lists.
			if (OutletType.SHOP.name().equalsIgnoreCase(oo.getType().name())) {
				map.put(stringMallMType, ParamUtil.activityShopType);
			} else {
				map.put(stringMallMType, ParamUtil.activityMallMarketType);
			}
			
		}
		
		selectAdapter = new NewSelectAdapter(this, keySet, map, this);
	}

	@Override
	public void getParamList() {
		// Filter lists are requested here, and the results arrive through `myHandler`.
		busi.getActivityListParam(res, myHandler);
	}
	
	/**
	 * Outlet mode is decided solely by whether `oo` is set.
	 */
	private boolean isFromOutletPage() {
		return null != oo;
	}

}
