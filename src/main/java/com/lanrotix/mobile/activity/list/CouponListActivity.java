/*
 * Lists coupons with a filter panel whose groups depend on whether the screen is scoped to one
 * outlet. initView sets default filters (all coupon types, near condition "0", optional search
 * keywords) and tells the base class whether filter lists still need loading. getParamList loads
 * those lists through ShopBusi, createSelectAdapter builds the panel, and setNewParamValue copies
 * the chosen values into param before getData reloads the list. Tapping a row opens CouponActivity
 * for that coupon.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.adapter.CouponListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.baselist.MyListWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ICommodityBusi;
import com.lanrotix.mobile.model.busi.ParamBusiUtil;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends MyListWithSelectActivity implements
		AdapterView.OnItemClickListener {
	private ICommodityBusi cBusi;

	private String allType = ParamBusiUtil.allCouponType;

	/**
	 * paramValues is positional. With oo null it holds five choices: scope, coupon type, district,
	 * mall and order, the order in which createSelectAdapter adds the groups when outId is null.
	 * Otherwise it holds three: scope, coupon type and order. A null choice clears scope, district
	 * and trading area, but re-sets commodity type and near condition to their current values, so
	 * those two keep the last or default setting (allType, "0").
	 */
	public void setNewParamValue() {
		if (paramValues != null) {
			if (oo == null) {
				if (paramValues[0] != null) {
					param.setCouponScope(paramValues[0].getId());
				} else {
					param.setCouponScope(null);
				}
				if (paramValues[1] != null) {
					param.setCommodityType(paramValues[1].getId());
				} else {
					param.setCommodityType(param.getCommodityType());
				}
				if (paramValues[2] != null) {
					param.setActivityDistrictId(paramValues[2].getId());
				} else {
					param.setActivityDistrictId(null);
				}
				if (paramValues[3] != null) {
					param.setTradingArea(paramValues[3].getId());
				} else {
					param.setTradingArea(null);
				}
				if (paramValues[4] != null) {
					param.setNearCondition(paramValues[4].getId());
				} else {
					param.setNearCondition(param.getNearCondition());
				}
			} else {
				if (paramValues[0] != null) {
					param.setCouponScope(paramValues[0].getId());
				} else {
					param.setCouponScope(null);
				}
				if (paramValues[1] != null) {
					param.setCommodityType(paramValues[1].getId());
				} else {
					param.setCommodityType(param.getCommodityType());
				}
				if (paramValues[2] != null) {
					param.setNearCondition(paramValues[2].getId());
				} else {
					param.setNearCondition(param.getNearCondition());
				}
			}
		}
	}

	public MyBaseAdapter createDataListAdapter(List list) {
		return new CouponListAdapter(this, list);
	}

	/**
	 * Only the LIST tag loads anything. Any other tag leaves result as it was.
	 */
	public void getData(int tag) {
		if (tag == LIST) {
			result = cBusi.getCommodityList(param);
		}
	}

	public void initView() {
		super.initView();
		busi = new ShopBusi();
		cBusi = new CommodityBusi();
		param.setCommodityType(allType);
		// Keywords arrive under "keyName" when this list is opened as a search. Without them no
		// search filter is set.
		String keyWords = paramIntent.getStringExtra("keyName");

		if (keyWords != null) {
			param.setSearchParam(keyWords);
		}

		// getOutletParam runs before the title setup because the outId check below decides which
		// filter lists are required.
		getOutletParam();
		param.setNearCondition("0");

		// The flag is true while any list the panel needs is still null. Outside an outlet, the
		// district and mall lists are needed too.
		if (outId != null) {
			setViewValue(res.getString(R.string.coupon_list_title), this,
					(ParamUtil.couponScope == null
							|| ParamUtil.couponOrderList == null || ParamUtil.couponType == null) ? true
							: false);
		} else {
			setViewValue(res.getString(R.string.coupon_list_title), this,
					(ParamUtil.districts == null || ParamUtil.mallList == null
							|| ParamUtil.couponScope == null
							|| ParamUtil.couponOrderList == null || ParamUtil.couponType == null) ? true
							: false);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent _intent = new Intent(CouponListActivity.this,
				CouponActivity.class);
		NewCommodityObjectByDetail coo = (NewCommodityObjectByDetail) parent
				.getAdapter().getItem(position);
		_intent.putExtra(idata, coo);
		// IS_FROM_SHOP is true exactly when this list was opened with an outlet object (oo).
		_intent.putExtra(IS_FROM_SHOP, oo == null ? false : true);
		startActivity(_intent);
	}

	public void showData(int tag) {
		super.showData(tag);
	}

	/**
	 * Group titles are the map keys, so the panel's entries come from the ParamUtil lists in this
	 * insertion order. Districts and malls are offered only when outId is null.
	 */
	public void createSelectAdapter() {
		Map<String, List<ConditionObj>> select1 = new HashMap<String, List<ConditionObj>>();
		List<String> selectGroup1 = new ArrayList<String>();
		String t4 = res
				.getString(R.string.commodity_list_category_group);
		String t3 = res.getString(R.string.coupon_list_category_group);
		String t5 = res.getString(R.string.commodity_list_order_group);
		selectGroup1.add(t4);
		selectGroup1.add(t3);
		select1.put(t4, ParamUtil.couponScope);
		select1.put(t3, ParamUtil.couponType);
		if (outId == null) {
			String t1 = res.getString(R.string.market_list_district_group);
			String t2 = res.getString(R.string.market_list_mall_group);
			selectGroup1.add(t1);
			selectGroup1.add(t2);
			select1.put(t1, ParamUtil.districts);
			select1.put(t2, ParamUtil.mallList);
		}
		selectGroup1.add(t5);
		select1.put(t5, ParamUtil.couponOrderList);
		selectAdapter = new NewSelectAdapter(this, selectGroup1, select1, this);
	}

	public void getParamList() {
		// The lists are delivered back through myHandler, not returned.
		busi.getCouponListParam(res, myHandler);
	}
}
