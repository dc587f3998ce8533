/*
 * Lists commodities of the card top-up type through the shared list screen, and a tapped item
 * opens CommodityActivity.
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

public class CardTopUpListActivity extends MyListActivity implements AdapterView.OnItemClickListener  {
	private ICommodityBusi commBusi;

	@Override
	public void initView() {
		// commBusi is assigned before super.initView, so it is already set for anything that call
		// triggers.
		commBusi=new CommodityBusi();
		super.initView();
		setTitleViewValue(res.getString(R.string.card_top_up_title), null);
		mlv.setListOnItemClickListener(this);
		mlv.setListViewPadding(0, 0, 0, 0);
	}
	
	@Override
	public void getData(int tag) {
		// Every load forces the near condition and the commodity type, overwriting whatever values
		// param held.
		param.setNearCondition("4");
		param.setCommodityType(CommodityType.CARD_TOP_UP.name());
		result=commBusi.getCommodityList(param);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public MyBaseAdapter createAdapter(List list) {
		return new SaleCommodityListAdapter<NewCommodityObjectByDetail>(CardTopUpListActivity.this, list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped commodity is passed to CommodityActivity under the idata key.
		NewCommodityObjectByDetail nco = (NewCommodityObjectByDetail) parent
				.getAdapter().getItem(position);
		Intent i = new Intent(CardTopUpListActivity.this,
				CommodityActivity.class);
		i.putExtra(idata, nco);
		startActivity(i);
	}

}
