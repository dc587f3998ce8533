/*
 * Lists a brand's outlets with cover image, name, counts of tickets, micro commodities and
 * activities, an address with floor, and the distance. getView inflates once per new row, caches
 * the views in a Hold tagged onto the row, and rebinds every field on each call. Number, address
 * and distance text come from MyBaseAdapter helpers.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class BrandDetailAdapter<T> extends MyBaseAdapter<T> {

	public BrandDetailAdapter(Context context, List<T> mlist) {
		super(context, 7);
		this.list = mlist;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_brand_detail_list, null);
			view = new Hold();

			view.iv = (ImageView) myView.findViewById(R.id.ivBrandDetailListLogo);
			view.totalNum = (TextView) myView
					.findViewById(R.id.tvBrandDetailListNum);
			view.name = (TextView) myView
					.findViewById(R.id.tvBrandDetailListMarketName);
			view.couponNum = (TextView) myView
					.findViewById(R.id.tvBrandDetailCouponNo);
			view.hotNum = (TextView) myView
					.findViewById(R.id.tvBrandDetailHotNO);
			view.activityName = (TextView) myView
					.findViewById(R.id.tvBrandDetailListActivityNO);
			view.distance = (TextView) myView
					.findViewById(R.id.tvBrandDetailListDistance);
			view.address = (TextView) myView
					.findViewById(R.id.tvBrandDetailListAddress);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		OutletObject am = (OutletObject) list.get(position);
		// The cover goes through getImageUrl first, and the resulting URL is both tagged on the
		// image view and passed to showImage. Without a cover, the image and the tag are cleared
		// for the recycled row.
		if (am != null && am.getCover() != null) {

			String url = getImageUrl(am.getCover(), "2");
			view.iv.setTag(url);
			super.showImage(view.iv, url);
		} else {
			view.iv.setTag(null);
			view.iv.setImageDrawable(null);
		}

		// The total count view exists in the layout but is hidden for every row.
		view.totalNum.setVisibility(View.GONE);

		view.name.setText(am.getName());
		// Each count is formatted by getItegerNumberString before display.
		view.couponNum.setText(getItegerNumberString(am.getTicketCounts()));
		view.hotNum.setText(getItegerNumberString(am.getMicroCommodityCount()));
		view.activityName
				.setText(getItegerNumberString(am.getActivityCount()));

		// When the outlet has floor entries, only the first is appended after a space. For
		// example, "Main St" with ["B1", "1F"] shows "Main St B1".
		String addStr = am.getAddress();
		if (am.getFloorRange() != null && am.getFloorRange().length > 0) {
			addStr += " " + am.getFloorRange()[0];
		}

		addressTextValue(view.address, addStr);

		distanceTextValue(view.distance, am.getDistance());

		return myView;
	}

	private class Hold {

		ImageView iv;
		TextView totalNum;
		TextView name;
		TextView couponNum;
		TextView hotNum;
		TextView activityName;
		TextView distance;
		TextView address;
	}

}
