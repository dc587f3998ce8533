/*
 * Shows a pull-to-load list of discounted items and coupons, and opens an item's detail screen
 * when its row is tapped. The base list activity drives loading: getData fills the inherited
 * result field from the commodity service, and createAdapter turns the returned list into rows.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.SaleCommodityListAdapter;
import com.lanrotix.mobile.baselist.MyListActivity;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ICommodityBusi;

import java.util.List;

/**
 * @category 特惠商品列表，包括特惠商品和优惠券
 */
public class SaleCommodityListActivity extends MyListActivity implements
		AdapterView.OnItemClickListener {

	private ICommodityBusi commBusi;

	@Override
	public void initView() {
		// getData reads commBusi, so it is created before super.initView() runs the base setup.
		commBusi = new CommodityBusi();
		super.initView();
		setTitleViewValue(res.getString(R.string.sale_commodity_list_title),
				null);
		mlv.setListOnItemClickListener(this);
		mlv.setListViewPadding(0, 0, 0, 0);
	}

	@Override
	public void getData(int tag) {
		param.setNearCondition("4");
		// Both enum names are joined into one comma-separated filter, "SPECIAL,CARD", so a single
		// request returns both kinds.
		param.setCommodityType(CommodityType.SPECIAL.name() + ","
				+ CommodityType.CARD.name());
		result = commBusi.getCommodityList(param);
	}

	@Override
	public MyBaseAdapter createAdapter(List list) {
		return new SaleCommodityListAdapter(this, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items in this adapter must be NewCommodityObjectByDetail; the object itself is passed to
		// the detail screen under the shared idata key.
		NewCommodityObjectByDetail nco = (NewCommodityObjectByDetail) (parent
				.getAdapter()).getItem(position);
		Intent _intent = new Intent(SaleCommodityListActivity.this,
				CommodityActivity.class);
		_intent.putExtra(idata, nco);
		startActivity(_intent);
	}

}
