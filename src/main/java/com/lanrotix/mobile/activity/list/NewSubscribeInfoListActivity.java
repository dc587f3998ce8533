/*
 * Shows the feeds of one subscription in four tabs: an unfiltered list, then activity, coupon and
 * micro-commodity lists, each queried for the logged-in user and the subscription's channel.
 * initView reads the SubscriptionObject from the intent, builds a four-tab view and configures the
 * four request params before initViewValue runs. getData fills the result slot of the current tab,
 * setDataListAdapter wraps that list in the tab's own adapter, and showData reveals the tab bar
 * once data is shown. Tapping a feed opens its activity, commodity or coupon detail, and the title
 * button opens the brand or outlet page.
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
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ActivityActivity;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.MySubscribeInfoListAdapter;
import com.lanrotix.mobile.adapter.NewMySubscribeInfoActivityListAdapter;
import com.lanrotix.mobile.adapter.NewMySubscribeInfoCouponListAdapter;
import com.lanrotix.mobile.adapter.NewMySubscribeInfoMicroCommodityListAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.view.MyTitleTabContentView;

import java.util.List;

public class NewSubscribeInfoListActivity extends BaseTabListActivity implements
		AdapterView.OnItemClickListener {

	private SubscriptionObject so;

	private MyTitleTabContentView myView;
	
	private IUserBusi uBusi;
	
	/**
	 * Feeds-type filters sent for tabs 1 to 3. Since enum name() returns the constant's name,
	 * these strings equal the FeedsContentType names that onItemClick compares against.
	 */
	private static final String COUPON = "TICKET";
	private static final String HOT_COMMODITY = "MICRO_COMMODITY";
	private static final String ACTIVITY = "ACTIVITY";

	@SuppressWarnings("unchecked")
	@Override
	public void initView() {
		/**
		 * 1、取数据
		 * 2、界面布局
		 * 3、给每个list设置adapter及loadmore等的监听
		 */
		
		so = (SubscriptionObject) paramIntent.getSerializableExtra(idata);
		
		mttcv = new MyTitleTabContentView(this, 4);
		// The tab bar stays hidden until showData makes it visible after the first load.
		mttcv.setTabVisibility(View.INVISIBLE);
		myView = (MyTitleTabContentView) mttcv;
		myView.setListViewParentPadding(0, 0, 0, 
				(int) res.getDimension(R.dimen.subscribe_info_list_parent_padding_bottom));
		// The loop and the fixed indexes 0 to 3 below assume four request params exist once this
		// call returns.
		initView(4);
		
		uBusi = new UserBusi();
		
		// Every tab asks for the same user and channel, 9 items per page; only the feeds type
		// differs.
		for (int i = 0; i < params.length; i++) {
			params[i].setId(MyApp.token.getUser_id());
			params[i].setPageSize(9);
			params[i].setSubscribeChannelId(so.getChannelId());
		}
		
		// Tab 0 keeps a null type because getData loads it through the untyped
		// getSubscribeInfoList call.
		params[0].setSubscriptionFeedsType(null);
		params[1].setSubscriptionFeedsType(ACTIVITY);
		params[2].setSubscriptionFeedsType(COUPON);
		params[3].setSubscriptionFeedsType(HOT_COMMODITY);
		
		initViewValue();
		
		setViewValue(res.getString(R.string.my_coupon), false);
		mttcv.setTitleText(so.getName());
		mttcv.setListViewLoadMoreDataListener(this);
		myView.setDataListOnItemClickListener(this);
		mttcv.setTitleButtonVisibility(View.VISIBLE);
		mttcv.setTitleButtonText(res.getString(R.string.activity_detail_goshop));
		mttcv.setTitleButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Brand subscriptions open the brand detail list with a BrandObject whose id is
				// the object id converted to Long; every other subscription type opens the shop
				// center with an OutletObject.
				if(SubscriptionType.BRAND.name().equalsIgnoreCase(so.getSubscriptionType())) {
					Intent _intent = new Intent(NewSubscribeInfoListActivity.this, BrandDetailListActivity.class);
					BrandObject bo = new BrandObject();
					bo.setId(Long.valueOf(so.getObjectId()));
					bo.setName(so.getName());
					bo.setLogo(so.getImage());
					
					_intent.putExtra(idata, bo);
					
					startActivity(_intent);
				} else {
					Intent _intent = new Intent(NewSubscribeInfoListActivity.this, ShopCenterActivity.class);
					OutletObject oo = new OutletObject();
					oo.setId(so.getObjectId());
					oo.setName(so.getName());
					
					_intent.putExtra(idata, oo);
					startActivity(_intent);
				}
			}
		});
		
	}
	
	@Override
	public void getData(int tag) {
		
		// Only the current tab is loaded. Tab 0 uses the untyped call; for the others, the index i
		// whose tabs entry equals currentTab picks both the param and the result slot, and the
		// other slots are left untouched.
		if(currentTab == 0) {//订阅
			results[0] = uBusi.getSubscribeInfoList(params[0]);
		} else {//活动、特惠、优惠券
			for (int i = 1; i < tabs.length; i++) {
				if(currentTab == tabs[i]) {
					results[i] = uBusi.getSubscribeInfoListWithType(params[i]);
				}
			}
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FeedsObject fo = ((FeedsObject) (((Adapter) parent.getAdapter())
				.getItem(position)));

		// The content type is matched ignoring case. An item of any other type does nothing on
		// tap. Activity and commodity ids are converted to Long, while coupon ids are passed
		// through unchanged.
		if(FeedsContentType.ACTIVITY.name().equalsIgnoreCase(fo.getContentType())) {
			Intent _in = new Intent(this,ActivityActivity.class);
			ActivityObject ao = new ActivityObject();
			ao.setId(Long.valueOf(fo.getContentId()));
			ao.setTitle(fo.getTitle());
			ao.setOutletId(fo.getOutletId());
			ao.setOutletName(fo.getOutletName());
			ao.setPureText(fo.getSummary());
			_in.putExtra(idata, ao);
			startActivity(_in);
		} else if(FeedsContentType.MICRO_COMMODITY.name().equalsIgnoreCase(fo.getContentType())) {
			Intent _in = new Intent(this,HotCommodityActivity.class);
			MicroCommodityObject ao = new MicroCommodityObject();
			ao.setId(Long.valueOf(fo.getContentId()));
			ao.setTitle(fo.getTitle());
			ao.setOutletId(fo.getOutletId());
			ao.setOutletName(fo.getOutletName());
			ao.setInfo(fo.getSummary());
			_in.putExtra(idata, ao);
			startActivity(_in);
		} else if(FeedsContentType.TICKET.name().equalsIgnoreCase(fo.getContentType())) {
			Intent _in = new Intent(this,CouponActivity.class);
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
	public void setTabTextValue() {
		mttcv.setTabTextValue(new String[] {
				res.getString(R.string.subscription_info_tab_0),
				res.getString(R.string.subscription_info_tab_1),
				res.getString(R.string.subscription_info_tab_2),
				res.getString(R.string.subscription_info_tab_3) });
	}

	@Override
	public void setDataListAdapter(List list) {
		// Each call builds a fresh adapter for the current tab only, replacing that tab's earlier
		// one.
		switch (currentTab) {
		case 0:
			adapters[0] = new MySubscribeInfoListAdapter(this, list);
			break;
		case 1:
			adapters[1] = new NewMySubscribeInfoActivityListAdapter<Object>(this, list);
			break;
		case 2:
			adapters[2] = new NewMySubscribeInfoCouponListAdapter<Object>(this, list);
			break;
		case 3:
			adapters[3] = new NewMySubscribeInfoMicroCommodityListAdapter<Object>(this, list);
			break;
		}
		
		mttcv.setDataListAdapter(adapters[currentTab], currentTab, results[currentTab]);
		
	}

	@Override
	public void showData(int tag) {
		// Shows the tab bar hidden in initView, then hands currentTab to the base class in place
		// of the given tag.
		mttcv.setTabVisibility(View.VISIBLE);
		super.showData(currentTab);
	}

}
