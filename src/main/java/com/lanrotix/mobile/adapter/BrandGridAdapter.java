/*
 * Shows brands in grid cells, each with a logo and counts of outlets, tickets, micro commodities
 * and activities. Each new cell is inflated once and its views are cached in a Hold set as the
 * view tag. Recycled cells are rebound from the BrandObject at the position.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class BrandGridAdapter<T> extends MyBaseAdapter<T> {

	public BrandGridAdapter(Context context, List<T> mlist) {
		super(context,5);
		this.list = mlist;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_brand_grid, null);
			view = new Hold();

			view.iv = (ImageView) myView.findViewById(R.id.ivBrandGridLogo);
			view.outletNum = (TextView) myView
					.findViewById(R.id.tvBrandOutletNumNo);
			view.couponNum = (TextView) myView
					.findViewById(R.id.tvBrandCouponNumNo);
			view.hotNum = (TextView) myView.findViewById(R.id.tvBrandHotNumNo);
			view.activityNum = (TextView) myView
					.findViewById(R.id.tvBrandActivityNumNo);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		BrandObject am = (BrandObject) list.get(position);
		// The logo URL is built by getImageUrl and stored as the image view's tag before loading.
		// A missing logo clears both, so the previous brand's image is not left in a recycled
		// cell.
		if (am != null && am.getLogo() != null) {

			String url = getImageUrl(am.getLogo(), "2");
			view.iv.setTag(url);
			super.showImage(view.iv, url);
		} else {
			view.iv.setTag(null);
			view.iv.setImageDrawable(null);
		}

		// All four counts pass through getItegerNumberString, the same formatting the other list
		// adapters use.
		view.outletNum.setText(getItegerNumberString(am.getOutletCount()));
		view.couponNum.setText(getItegerNumberString(am.getTicketCount()));
		view.hotNum.setText(getItegerNumberString(am.getMicroCommodityCount()));
		view.activityNum
				.setText(getItegerNumberString(am.getActivityCount()));

		return myView;
	}

	private class Hold {

		ImageView iv;
		TextView outletNum;
		TextView couponNum;
		TextView hotNum;
		TextView activityNum;
	}

}
