/*
 * Binds OutletObject items to rows of an outlet list: image, name, activity, coupon and commodity
 * counts, address and distance. The isShop flag, fixed at construction, decides whether the row
 * image comes from the outlet's logo or its cover. Either one is rewritten through getImageUrl
 * before MyBaseAdapter.showImage loads it. Counts, address width and distance visibility use the
 * base class's helpers.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class MarketListAdapter<T> extends MyBaseAdapter<T> {
    /**
     * Set only by the constructor, so it stays fixed for the adapter's lifetime.
     */
    private boolean isShop = false;

    /**
     * isShop selects whether the logo or the cover image is loaded.
     */
    public MarketListAdapter(Context context, List<T> mlist, boolean isShop) {
        super(context, 7);
        this.list = mlist;
        this.isShop = isShop;
    }

    private class Hold {
        ImageView iv;

        TextView outletName, address, distance, activityNo, couponNo, hotNo;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Hold holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_market_list, null);
            holder = new Hold();
            holder.iv = (ImageView) view.findViewById(R.id.ivMarketListLogo);
            holder.outletName = (TextView) view.findViewById(R.id.tvMarketListMarketName);
            holder.activityNo = (TextView) view.findViewById(R.id.tvMarketActivityNo);
            holder.couponNo = (TextView) view.findViewById(R.id.tvMarketCouponNo);
            holder.address = (TextView) view.findViewById(R.id.tvMarketListAddress);
            holder.distance = (TextView) view.findViewById(R.id.tvMarketListDistance);
            holder.hotNo = (TextView) view.findViewById(R.id.tvMarketHotNO);
            view.setTag(holder);
        } else {
            holder = (Hold) view.getTag();
        }
        OutletObject cs = (OutletObject) list.get(position);
        if (cs != null) {
            // getImageUrl swaps the character before the extension for "3", e.g. "img/c1.jpg"
            // becomes "img/c3.jpg". It yields null when the image name has no dot.
            String logoString = "";
            // isShop makes these two conditions exclusive, so at most one source image is used; a
            // missing one leaves logoString as initialised.
            if (isShop && cs.getLogo() != null) {
                logoString = getImageUrl(cs.getLogo(), "3");
            }
            if (!isShop && cs.getCover() != null) {
                logoString = getImageUrl(cs.getCover(), "3");
            }
            // The tag is set before showImage so the view carries the same string that the base
            // class records for it.
            holder.iv.setTag(logoString);
            super.showImage(holder.iv, logoString);
        }
        holder.outletName.setText(cs.getName());
        holder.activityNo.setText(getItegerNumberString(cs.getActivityCount()));
        holder.couponNo.setText(getItegerNumberString(cs.getTicketCounts()));
        String addStr = cs.getAddress();
        // Only outlets whose type name equals SHOP, ignoring case, get their first floor appended
        // after a space. For example, address "Block A" with floors ["F3", "F5"] becomes "Block A
        // F3". An empty or null floor array leaves the address unchanged.
        if (cs.getType() != null) {
            if (OutletType.SHOP.name().equalsIgnoreCase(cs.getType().name())) {
                if (cs.getFloorRange() != null && cs.getFloorRange().length > 0) {
                    addStr += " " + cs.getFloorRange()[0];
                }
            }
        }
        addressTextValue(holder.address, addStr);
        distanceTextValue(holder.distance, cs.getDistance());
        holder.hotNo.setText(getItegerNumberString(cs.getMicroCommodityCount()));
        return view;
    }

}
