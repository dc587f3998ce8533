/*
 * Shows a feed of FeedsObject entries in three row layouts chosen by content type. Activity and
 * news entries get a text-only row, commodity and micro-commodity entries a row with image and
 * prices, and ticket entries a row with image. getItemViewType maps the content type to one of
 * three type constants, and getView inflates or reuses the holder for that type. getViewTypeCount
 * returning 3 lets the list keep reused views apart per type, so each holder cast matches its
 * layout. A null entry or any other content type yields -1, and getView then returns the given
 * view or an empty View.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.enums.FeedsContentType;
import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.SubscribeInfo;

import java.util.List;

/**
 * <p>描述: 信息界面列表适配器.</p>
 */
public class MySubscribeInfoListAdapter<T> extends MyBaseAdapter<T> {

	private final String ACTIVITY = "0";
	private final String COMMODITY = "1";
	private final String COUPON = "2";
	/**
	 * Type values 0 to 2 must stay below getViewTypeCount, since the list uses them as indexes of
	 * its per-type reuse pools.
	 */
	private final int TYPE1 = 0;
	private final int TYPE2 = 1;
	private final int TYPE3 = 2;
	private SubscribeInfo si;
	
	public MySubscribeInfoListAdapter(Context context, List<T> mlist) {
		super(context, 2);
		this.list = mlist;
	}

	@Override
	public int getItemViewType(int position) {
		FeedsObject si = (FeedsObject) list.get(position);
		if (si != null) {
			// Content types are compared case-insensitively with the FeedsContentType names.
			if (FeedsContentType.ACTIVITY.name().equalsIgnoreCase(si.getContentType()) || FeedsContentType.NEWS.name().equalsIgnoreCase(si.getContentType())) {
				return TYPE1;
			} else if (FeedsContentType.COMMODITY.name().equalsIgnoreCase(si.getContentType()) || FeedsContentType.MICRO_COMMODITY.name().equalsIgnoreCase(si.getContentType())) {
				return TYPE2;
			} else if (FeedsContentType.TICKET.name().equalsIgnoreCase(si.getContentType())) {
				return TYPE3;
			}
		}
		return -1;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct non-negative values getItemViewType returns.
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == TYPE1) {
			Hold1 h1 = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_activity_list, null);
				h1 = new Hold1();
				h1.name = (TextView) convertView.findViewById(R.id.tvSubscribeListActivityName);
				h1.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListActivityPublishName);
				h1.publishTime = (TextView) convertView.findViewById(R.id.tvSubscribeListActivityPublishTime);
				convertView.setTag(h1);
			} else {
				h1 = (Hold1) convertView.getTag();
			}
			FeedsObject am = (FeedsObject) list.get(position);
			h1.name.setText(am.getTitle());
			// Publisher name is capped at two-fifths of MyApp.width; multiplying first matters,
			// since 2/5 alone is 0 in integer math, whereas 1080 * 2 / 5 gives 432.
			h1.publishName.setMaxWidth(MyApp.width * 2/5);
			h1.publishName.setText(am.getOutletName());
			// The inherited getDateString formats the creation time, which fills the
			// activity_publish_time format string.
			h1.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(am.getCreateTime())));
			return convertView;
			
		} else if (TYPE2 == type) {
			Hold2 h2 = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_commodity_list, null);
				h2 = new Hold2();
				h2.iv = (ImageView) convertView.findViewById(R.id.ivSubscribeListLogo);
				h2.name = (TextView) convertView.findViewById(R.id.tvSubscribeListCommodityName);
				h2.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListPublishName);
				h2.publishTime = (TextView) convertView.findViewById(R.id.tvSubscribeListPublishTime);
				h2.price = (TextView) convertView.findViewById(R.id.tvSubscribeListPriceValue);
				h2.tagPrice = (TextView) convertView.findViewById(R.id.tvSubscribeListTagPriceValue);
				h2.tagPriceText = (TextView) convertView.findViewById(R.id.tvSubscribeListTagPrice);
				// Set once at inflation, because paint flags stay on the reused view; this
				// replaces the paint's other flags with strike-through and anti-aliasing only.
				h2.tagPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG  | Paint.ANTI_ALIAS_FLAG);//设置中划线
				convertView.setTag(h2);
			} else {
				h2 = (Hold2) convertView.getTag();
			}
			FeedsObject am = (FeedsObject) list.get(position);
			// Clearing the tag and drawable keeps a recycled row from showing the previous entry's
			// image.
			if (am.getImage() != null) {
				h2.iv.setTag(am.getImage());
				super.showImage(h2.iv, am.getImage());
			} else {
				h2.iv.setTag(null);
				h2.iv.setImageDrawable(null);
			}
			
			h2.name.setText(am.getTitle());
			h2.publishName.setMaxWidth(MyApp.width * 2/5);
			h2.publishName.setText(am.getOutletName());
			h2.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(am.getCreateTime())));
			// A tag price of 0 means only the price shows; a nonzero tag price that differs
			// exactly from the price also shows, struck through (price 80, tag 100 shows both); an
			// equal tag price is hidden.
			if (0.0f != am.getTagPrice()) {
				h2.price.setText(String.format(res.getString(R.string.price), super.getNumberString(am.getPrice())));
				if (am.getPrice() != am.getTagPrice()) {
					h2.tagPrice.setVisibility(View.VISIBLE);
					h2.tagPriceText.setVisibility(View.VISIBLE);
					h2.tagPrice.setText(String.format(res.getString(R.string.price), super.getNumberString(am.getTagPrice())));
				} else {
					h2.tagPrice.setVisibility(View.GONE);
					h2.tagPriceText.setVisibility(View.GONE);
				}
			} else {
				h2.price.setText(String.format(res.getString(R.string.price), super.getNumberString(am.getPrice())));
				h2.tagPrice.setVisibility(View.GONE);
				h2.tagPriceText.setVisibility(View.GONE);
			}
			return convertView;
			
		} else if (TYPE3 == type) {
			Hold3 h3 = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_coupon_list, null);
				h3 = new Hold3();
				h3.iv = (ImageView) convertView.findViewById(R.id.ivSubscribeListCouponLogo);
				h3.name = (TextView) convertView.findViewById(R.id.tvSubscribeListCouponName);
				h3.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListCouponPublishName);
				h3.publishTime = (TextView) convertView.findViewById(R.id.tvSubscribeListCouponPublishTime);
				convertView.setTag(h3);
			} else {
				h3 = (Hold3) convertView.getTag();
			}
			FeedsObject am = (FeedsObject) list.get(position);
			// Same image reset as the commodity row, for ticket rows reusing a view.
			if (am.getImage() != null) {
				h3.iv.setTag(am.getImage());
				super.showImage(h3.iv, am.getImage());
			} else {
				h3.iv.setTag(null);
				h3.iv.setImageDrawable(null);
			}
			h3.name.setText(am.getTitle());
			h3.publishName.setMaxWidth(MyApp.width * 2/5);
			h3.publishName.setText(am.getOutletName());
			h3.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(am.getCreateTime())));
			return convertView;
			
		}
		// Reached only for type -1, when no layout matches.
		return convertView != null ? convertView : new View(context);
	}
	
	private class Hold1 {
		TextView name;
		TextView publishName;
		TextView publishTime;
	}
	
	/**
	 * Holder for commodity rows; tagPriceText is the label beside the struck-through tag price and
	 * is shown or hidden together with it.
	 */
	private class Hold2 {
		ImageView iv;
		TextView name;
		TextView publishName;
		TextView publishTime;
		TextView price;
		TextView tagPrice;
		TextView tagPriceText;
	}
	
	private class Hold3 {
		ImageView iv;
		TextView name;
		TextView publishName;
		TextView publishTime;
	}
	
}
