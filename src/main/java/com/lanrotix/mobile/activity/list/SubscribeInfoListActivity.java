/*
 * Shows the feed of a subscribed brand or mall and routes row taps to the matching detail screen.
 * initView reads the SubscriptionObject passed in the intent and titles the list with its name. It
 * sets a header button that opens the brand or mall page, and it filters loading by the
 * subscription's channel before the first load. Each tapped feed row is turned into a partial
 * object of the detail screen's type, filled only with the fields the row carries. showData and
 * clearAnim share the inherited isFirstEnter flag, so the loading animation is stopped only after
 * the first result.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanrotix.data.enums.FeedsContentType;
import com.lanrotix.data.enums.SubscriptionType;
import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MySubscribeInfoListAdapter;
import com.lanrotix.mobile.baselist.MyListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;

import java.util.List;

/**
 * 订阅信息列表：品牌商场订阅后，列表的内容
 */
public class SubscribeInfoListActivity extends MyListActivity implements
		AdapterView.OnItemClickListener {

	private IUserBusi uBusi;
	private SubscriptionObject so;

	@Override
	public void initView() {
		super.initView();
		uBusi = new UserBusi();
		// The extra is required: without a subscription, the name lookup below fails.
		so = (SubscriptionObject) paramIntent.getSerializableExtra(idata);
		mlv.setTitle(so.getName());
		mlv.setListOnItemClickListener(this);
		mlv.setSelectButtonTextValue(res.getString(R.string.activity_detail_goshop));
		mlv.setTitleButtonOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The type match ignores case, so "brand" and "BRAND" both open the brand list;
				// every other type is treated as a mall.
				if (SubscriptionType.BRAND.name().equalsIgnoreCase(
						so.getSubscriptionType())) {
					Intent _intent = new Intent(SubscribeInfoListActivity.this,
							BrandDetailListActivity.class);
					BrandObject bo = new BrandObject();
					bo.setId(Long.valueOf(so.getObjectId()));
					bo.setName(so.getName());
					bo.setLogo(so.getImage());
					_intent.putExtra(idata, bo);
					startActivity(_intent);
				} else {
					Intent _intent = new Intent(SubscribeInfoListActivity.this,
							ShopCenterActivity.class);
					OutletObject oo = new OutletObject();
					oo.setId(so.getObjectId());
					oo.setName(so.getName());
					_intent.putExtra(idata, oo);
					startActivity(_intent);
				}

			}
		});
		// The channel id must be set on param before loadListData, so the first request is already
		// filtered.
		param.setSubscribeChannelId(so.getChannelId());
		loadListData();
	}

	@Override
	public void getData(int tag) {
		result = uBusi.getSubscribeInfoList(param);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FeedsObject fo = (FeedsObject) ((Adapter) parent.getAdapter())
				.getItem(position);
		// Dispatch is on the row's content type, compared without case. Activity, micro commodity
		// and ticket rows each open their own screen, and a row of any other type does nothing.
		if (FeedsContentType.ACTIVITY.name().equalsIgnoreCase(
				fo.getContentType())) {
			Intent _in = new Intent(SubscribeInfoListActivity.this,
					ActivityActivity.class);
			ActivityObject ao = new ActivityObject();
			ao.setId(Long.valueOf(fo.getContentId()));
			ao.setTitle(fo.getTitle());
			ao.setOutletId(fo.getOutletId());
			ao.setOutletName(fo.getOutletName());
			// The feed summary becomes the activity's plain text here and the commodity's info
			// below; ticket rows pass no summary.
			ao.setPureText(fo.getSummary());
			_in.putExtra(idata, ao);
			startActivity(_in);
		} else if (FeedsContentType.MICRO_COMMODITY.name().equalsIgnoreCase(
				fo.getContentType())) {
			Intent _in = new Intent(SubscribeInfoListActivity.this,
					HotCommodityActivity.class);
			MicroCommodityObject ao = new MicroCommodityObject();
			ao.setId(Long.valueOf(fo.getContentId()));
			ao.setTitle(fo.getTitle());
			ao.setOutletId(fo.getOutletId());
			ao.setOutletName(fo.getOutletName());
			ao.setInfo(fo.getSummary());
			_in.putExtra(idata, ao);
			startActivity(_in);
		} else if (FeedsContentType.TICKET.name().equalsIgnoreCase(
				fo.getContentType())) {
			Intent _in = new Intent(SubscribeInfoListActivity.this,
					CouponActivity.class);
			NewCommodityObjectByDetail ao = new NewCommodityObjectByDetail();
			ao.setId(fo.getContentId());
			ao.setName(fo.getTitle());
			ao.setOutletId(fo.getOutletId());
			ao.setOutletName(fo.getOutletName());
			_in.putExtra(idata, ao);
			startActivity(_in);
		}
	}

	@Override
	public MyBaseAdapter createAdapter(List list) {
		return new MySubscribeInfoListAdapter(this, list);
	}

	@Override
	public void showData(int tag) {
		if (super.isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		// clearAnim only flips isFirstEnter on the first result and stops the list animation on
		// later ones.
		clearAnim();
		super.showData(tag);
	}

	@Override
	public void clearAnim() {
		if (isFirstEnter) {
			isFirstEnter = false;
		} else {
			mlv.stopLoadingAnim();
		}
	}
}
