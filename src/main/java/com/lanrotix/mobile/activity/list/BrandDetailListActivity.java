/*
 * Shows a brand's title and logo over a paged list of outlets that carry it. An optional "outlet"
 * extra narrows the list to one mall, market or shop. The brand and outlet filters are written
 * into the shared `param` before loadListData, and each load fetches the shop list with that
 * param. Tapping an outlet opens ShopCenterActivity.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.BrandDetailAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.view.MyListView;

import java.util.List;

public class BrandDetailListActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	private IShopBusi busi;
	private MyListView mlvBrand;
	private TextView title;
	private ImageView logo;
	private ImageButton ibBack;
	private BrandObject bo;
	private ImageUtil util;
	private NewOutletObject noo;
	/**
	 * The outlet's type name is compared case-insensitively with MALL, MARKET and SHOP, and its id
	 * goes into the matching filter field. A missing extra or any other type leaves all three
	 * filters unset.
	 */
	private void setOutletParam(){
		noo=(NewOutletObject) paramIntent.getSerializableExtra("outlet");
		if (noo!=null) {
			if (OutletType.MALL.name().equalsIgnoreCase(noo.getType().name())) {
				param.setMallId(noo.getId());
			}else if (OutletType.MARKET.name().equalsIgnoreCase(noo.getType().name())) {
				param.setMarketId(noo.getId());
			}else if (OutletType.SHOP.name().equalsIgnoreCase(noo.getType().name())) {
				param.setShopId(noo.getId());
			}
		}
	}
	@Override
	public void initView() {
		super.initView();
		setOutletParam();
		setContentView(R.layout.activity_brand_list);
		util = new ImageUtil();
		busi = new ShopBusi();
		bo = (BrandObject) paramIntent.getSerializableExtra(idata);
		ibBack = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.titleName);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		title.setText(bo.getName());
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		logo = (ImageView) findViewById(R.id.ivBrandDetailBrandLogo);
		if (bo != null) {
			String url = bo.getLogo();
			// Swaps the character just before the last dot for "2". For example, "img/logo1.png"
			// has its last dot at index 9, so it becomes "img/logo" + "2" + ".png" =
			// "img/logo2.png". A URL with no dot gets no tag and no image.
			if (url != null && url.contains(".")) {
				// replace the last character before the extension with "2"
				url = url.substring(0, url.lastIndexOf(".") - 1) + "2"
						+ url.substring(url.lastIndexOf("."));
				logo.setTag(url);
				util.showImage(logo,
						ImageUtil.getDefaultBitmap(5));
			}
			// The brand id is sent as a string so the shop list is limited to this brand.
			param.setBrand(bo.getId() + "");
		}
		mlvBrand = (MyListView) findViewById(R.id.mlvBrandDetailList);
		mlvBrand.setParentBackground(R.drawable.white_rectangle,
				R.color.black_color);
		mlvBrand.setListOnItemClickListener(this);
		mlvBrand.setLoadData(this);
		// The activity also listens for the list's footer (load-more) refresh.
		mlvBrand.setPullViewOnBeforeStartFooterRefreshListener(this);
		LinearLayout.LayoutParams lp = mlvBrand.getListViewParams();
		// Unlike the full-height lists, this one is held to a fixed height taken from dimension
		// resources.
		lp.height = (int) res
				.getDimension(R.dimen.associate_detail_list_height);
		mlvBrand.setListViewParams(lp);
		showFirstLoadingProgress();
		// The near condition sent depends only on whether a location fix is known.
		if (MyApp.location != null) {
			param.setNearCondition("0");
		} else {
			param.setNearCondition("4");
		}

		super.loadListData();
	}

	@Override
	public void getData(int tag) {
		// The tag is ignored; every load requests shops with the brand and outlet filters set
		// above.
		result = busi.getShopList(param);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setDataListAdapter(List list) {
		adapter = new BrandDetailAdapter<OutletObject>(
				BrandDetailListActivity.this, list);
		mlvBrand.setListAdapter(adapter, result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(BrandDetailListActivity.this,
				ShopCenterActivity.class);
		// The tapped outlet is handed to ShopCenterActivity under the idata key.
		OutletObject boo = (OutletObject) parent.getAdapter().getItem(position);
		intent.putExtra(idata, boo);
		startActivity(intent);
	}

	@Override
	public void showData(int tag) {
		clearAnim();
		super.showData(tag);
	}

	@Override
	public void clearAnim() {
		mlvBrand.stopLoadingAnim();
	}

}
