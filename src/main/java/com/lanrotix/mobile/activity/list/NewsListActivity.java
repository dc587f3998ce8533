/*
 * Lists news for one outlet or, when no outlet is given, for all outlets, with an optional
 * outer-type filter. initView runs the base setup, then initVar fixes the request param to news of
 * the outlet's id and type. getData fetches the list, createSelectAdapter builds the filter
 * options from ParamUtil lists, and setNewParamValue turns the chosen option into request fields.
 * Tapping a row opens that news item in IntroductionActivity.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.IntroductionActivity;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.adapter.NewsListAdapter;
import com.lanrotix.mobile.baselist.MyListWithSelectActivity;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends MyListWithSelectActivity implements
		AdapterView.OnItemClickListener {

	private final String TAG = "CampaignListActivity";
	public IShopBusi busi;
 	public boolean isMainPage=true;
 	public boolean noSelect;
 	public String type;//资讯类型
 	public String outerTypeOld=null;

	/**
	 * The outer id type is cleared first, so a list without an outlet has no type filter. With an
	 * outlet, its id, the news type and its type name are sent instead.
	 */
	private void initVar() {
		getOutletParam();
		busi = new ShopBusi();
		param.setOuterIdType(null);
		type="NEWS";
		if (oo != null) {
			param.setOuterId(oo.getId());
			param.setNewsType(type);
			param.setOuterIdType(oo.getType().name());
		}

		// The condition reduces to "an outlet of type SHOP". Only then is noSelect set, which
		// hides the filter button.
		if (oo != null&&(oo == null ||oo.getType().name().equalsIgnoreCase("SHOP") ) ) {
			noSelect = true;
		} else {
			noSelect = false;
		}
	}

	@Override
	public void initView() {
		super.initView();

		initVar();

		String title;
		
		if (oo != null) {
			title = res.getString(R.string.news_list_title);
		} else {
			title = res.getString(R.string.news_list_title);
		}
		
		if(noSelect) {
			setTitelButtonVisibility(View.GONE);
		}

		// The last argument is true whenever any of the three ParamUtil option lists has not been
		// filled yet.
		setViewValue(title,
				this,
				ParamUtil.mallOuterTypeList == null
						|| ParamUtil.marketOuterTypeList == null
						|| ParamUtil.outerTypeList == null);
	}

	@Override
	public void getData(int tag) {
		if (LIST == tag) {
			result = busi.getNewsList(param);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewsListAdapter cla = (NewsListAdapter) parent.getAdapter();
		// The cast relies on the list using the NewsListAdapter built in createDataListAdapter.
		OutletNewsObject ono = (OutletNewsObject) cla.getItem(position);
		Intent _in = new Intent(this, IntroductionActivity.class);
		_in.putExtra(idata, ono);
		startActivity(_in);
	}

	@Override
	public MyBaseAdapter createDataListAdapter(List list) {
		return new NewsListAdapter(this, list);
	}

	@Override
	public void createSelectAdapter() {
		List<String> selectGroup = new ArrayList<String>();
		Map<String, List<ConditionObj>> select = new HashMap<String, List<ConditionObj>>();
		String type;
		type = res.getString(R.string.mainpage_campaign_outletType_group);
		selectGroup.add(type);
		// Only MALL and MARKET outlets get an option list; other outlet types get a group with no
		// entry. Without an outlet, the general outer type list is offered.
		if (oo != null) {
			if (oo.getType().name().equalsIgnoreCase("MALL")) {
				select.put(type, ParamUtil.mallOuterTypeList);
			} else if (oo.getType().name().equalsIgnoreCase("MARKET")) {
				select.put(type, ParamUtil.marketOuterTypeList);
			} 
		} else {
			select.put(type, ParamUtil.outerTypeList);
		}
		selectAdapter = new NewSelectAdapter(this, selectGroup, select, this);
	}

	@Override
	public void setNewParamValue() {

		// With an outlet, picking an option whose id equals the outlet's own type sets it as the
		// outer id type. Any other option becomes a child type under the outlet type. For example,
		// in a MALL outlet, option "MALL" gives outerIdType MALL, while option "X" gives parent
		// MALL and child X. In that second case outerIdType keeps its earlier value. Clearing the
		// choice resets all of these fields.
		if (paramValues[0]!=null) {
			if(oo != null) {
				param.setParentType(null);
				param.setChildType(null);
				if(oo.getType().name().equalsIgnoreCase(paramValues[0].getId())) {
					param.setOuterIdType(paramValues[0].getId());
				} else {
					param.setParentType(oo.getType().name());
					param.setChildType(paramValues[0].getId());
				}
			} else {
				param.setOuterIdType(paramValues[0].getId());
			}
		}else{
			param.setOuterIdType(null);
			if(oo != null) {
				param.setParentType(null);
				param.setChildType(null);
			}
		}
	}

	@Override
	public void getParamList() {

		// The option lists are requested with myHandler, which receives the result.
		busi.getNewsListarams(res, myHandler);
	}

}
