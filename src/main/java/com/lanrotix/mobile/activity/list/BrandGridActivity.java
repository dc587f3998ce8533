/*
 * Shows a grid of brands that can be filtered by industry type and brand name, with the choices
 * taken from ParamUtil lists. When an outlet `oo` is present, the grid lists that outlet's brands,
 * and the filter button is hidden. Selected filter values are copied into `param` by
 * setNewParamValue, and getData picks the query by whether an outlet is set. Tapping a brand opens
 * BrandDetailListActivity and forwards the outlet when there is one.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.BrandGridAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.baselist.MyGridWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandGridActivity extends MyGridWithSelectActivity implements AdapterView.OnItemClickListener {
	@Override
	public void getData(int tag) {
		// With no outlet, all brands are fetched; with one, only the mall's brands are fetched,
		// using the outlet id set in initView.
		if (oo==null) {
			result = busi.getALLBrandList(param);
		}else {
			result = busi.getMallBrandList(param);
		}
	}

	@Override
	public void setNewParamValue() {
		// Index 0 holds the industry type and index 1 the brand name. A null slot clears its
		// filter rather than keeping an old value.
		if (paramValues!=null) {
			if (paramValues[0] != null) {
				param.setIndustryType(paramValues[0].getId());
			} else {
				param.setIndustryType(null);
			}
			if (paramValues[1] != null) {
				param.setBrandName(paramValues[1].getId());
			} else {
				param.setBrandName(null);
			}
		}
	}
	
	@Override
	public MyBaseAdapter createDataListAdapter(List list) {
		return new BrandGridAdapter<BrandObject>(BrandGridActivity.this,
				list);
	}

	@Override
	public void initView() {
		super.initView();
		getOutletParam();
		// The third argument is true while either filter source list is still null.
		setViewValue(res.getString(R.string.brand_list_title), this,
				ParamUtil.brandNameList == null
						|| ParamUtil.businessScope == null);
		if (oo != null) {
			param.setMallBrandOutletId(oo.getId());
			// Filtering is hidden when browsing a single outlet's brands.
			mbs.setSelectButtonVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BrandObject bo = (BrandObject) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, BrandDetailListActivity.class);
		intent.putExtra(idata, bo);
		if (oo != null) {
			intent.putExtra("outlet", oo);
		}
		startActivity(intent);
	}

	@Override
	public void createSelectAdapter() {
		Map<String, List<ConditionObj>> select = new HashMap<String, List<ConditionObj>>();
		List<String> selectGroup = new ArrayList<String>();
		String t1 = res.getString(R.string.market_list_market_type_group);
		String t2 = res.getString(R.string.brand_name);
		// The groups are added industry first, then brand name, the same order in which
		// setNewParamValue reads paramValues.
		selectGroup.add(t1);
		selectGroup.add(t2);
		select.put(t1, ParamUtil.businessScope);
		select.put(t2, ParamUtil.brandNameList);
		selectAdapter=new NewSelectAdapter(BrandGridActivity.this, selectGroup, select, this);
	}

	@Override
	public void getParamList() {
		// Filter options are requested with the activity's resources and its handler.
		busi.getBrandListParam(res, myHandler);
	}
}
