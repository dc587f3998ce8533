/*
 * Lists coupons with a cover image, a shared marker, outlet name, coupon name, a sales count, the
 * outlet address and the distance. Each row's views are looked up once and cached in a Hold stored
 * as the row tag. On every call they are rebound from the NewCommodityObjectByDetail at the
 * position.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;

import java.util.List;

public class CouponListAdapter<T> extends MyBaseAdapter<T> {

	public CouponListAdapter(Context context, List<T> mlist) {
		super(context,2);
		this.list = mlist;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(R.layout.adapter_coupon_list, null);
			view = new Hold();

			view.iv = (ImageView) myView.findViewById(R.id.ivCouponListLogo);
			view.ivShare = (ImageView) myView.findViewById(R.id.ivCouponListIsSoula);
			view.outletName = (TextView) myView.findViewById(R.id.tvCouponListOutletName);
			view.couponName = (TextView) myView.findViewById(R.id.tvCouponListCouponName);
			view.downloadNum = (TextView) myView.findViewById(R.id.tvCouponListDownloadNum);
			view.address = (TextView) myView.findViewById(R.id.tvCouponListAddress);
			view.distance = (TextView) myView.findViewById(R.id.tvCouponListDistance);
			view.isAvailable = (TextView) myView.findViewById(R.id.tvCouponListAvaible);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		NewCommodityObjectByDetail am = (NewCommodityObjectByDetail) list.get(position);
		// The real cover value is used both as the image view's tag and as the source given to
		// showImage. When it is absent, the tag and the drawable are cleared so a recycled row
		// shows no stale image.
		if (am != null && am.getCoverReal() != null) {
			
			view.iv.setTag(am.getCoverReal());
			super.showImage(view.iv, am.getCoverReal());
		} else {
			view.iv.setTag(null);
			view.iv.setImageDrawable(null);
		}
		
		// Visibility is set in both branches, since a recycled row may still carry the marker from
		// an earlier coupon.
		if(am.getSouLa()){//已分享
			view.ivShare.setVisibility(View.VISIBLE);
		}else{//未分享
			view.ivShare.setVisibility(View.GONE);
		}
		
		view.outletName.setText(am.getOutletName());
		// The coupon name is shown after replaceStringWithFull, and the sales count after
		// getItegerNumberString.
		view.couponName.setText(replaceStringWithFull(am.getName()));
		view.downloadNum.setText(getItegerNumberString(am.getFakeSales()));
		
		addressTextValue(view.address, am.getOutletAddress());
	
		distanceTextValue(view.distance,am.getDistance());
		
		return myView;
	}

	private class Hold {

		ImageView iv;//优惠券图片
		ImageView ivShare;//是否已分享
		TextView outletName;//门店名称
		TextView couponName;//优惠券名称
		TextView downloadNum;//购买（下载）数量
		TextView address;
		TextView distance;
		TextView isAvailable;
	}
	
}
