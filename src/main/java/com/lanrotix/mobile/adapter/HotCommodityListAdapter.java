/*
 * Fills each row of a hot-commodity list from a MicroCommodityObject. getView inflates a row or
 * recycles one, caches its child views in a Hold, then writes the image, outlet, title, prices,
 * end date, address and distance. Image loading, number and date formatting, and the address and
 * distance rules come from MyBaseAdapter. This class only decides which value goes into which view
 * and when the struck-through tag price appears.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.R;

import java.util.List;

/**
 * 热门商品list适配器
 * 
 */
public class HotCommodityListAdapter<T> extends MyBaseAdapter<T> {
    public HotCommodityListAdapter(Context context, List<T> mlist) {
        // The base constructor reads resources from the context, so the context must not be null.
        // The list is assigned afterwards because that constructor takes none.
        super(context, 2);
        this.list = mlist;
    }
    
    
    
    /**
     * Kept in the row view's tag so findViewById runs only when a row is first inflated.
     */
    private class Hold {
        ImageView iv;
        TextView outletName, commodityName, address, price, tagPrice, distance, endDate;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Hold holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commodity_list, null);
            holder = new Hold();
            holder.iv = (ImageView) view.findViewById(R.id.ivHotListLogo);
            holder.outletName = (TextView) view.findViewById(R.id.tvHotListOutletName);
            holder.commodityName = (TextView) view.findViewById(R.id.tvHotListCommodityName);
            holder.price = (TextView) view.findViewById(R.id.tvHotPrice);
            holder.tagPrice = (TextView) view.findViewById(R.id.tvHotOtherPrice);
            holder.endDate = (TextView) view.findViewById(R.id.tvHotListTime);
            holder.address = (TextView) view.findViewById(R.id.tvHotListAddress);
            holder.distance = (TextView) view.findViewById(R.id.tvHotDistance);
            view.setTag(holder);
        } else {
            holder = (Hold) view.getTag();
        }
        MicroCommodityObject commodity = (MicroCommodityObject) list.get(position);
        // The image branch runs before the null check. A recycled row bound to a null item, or to
        // an item without an image, therefore drops its old picture and tag.
        if (commodity != null && null != commodity.getImage()) {
            holder.iv.setTag(commodity.getImage());
            super.showImage(holder.iv, commodity.getImage());
        } else {
            holder.iv.setTag(null);
            holder.iv.setImageDrawable(null);
        }
        if (commodity == null) {
            // A null item leaves the text views as the recycled row last had them.
            return view;
        }
        holder.outletName.setText(commodity.getOutletName());
        holder.commodityName.setText(commodity.getTitle());
        // setFlags replaces the paint's flags outright, so every bind leaves the tag price struck
        // through and anti-aliased.
        holder.tagPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The tag price shows only when it is non-null, non-zero and differs from the current
        // price as floats. Current 8.5 with tag 10 shows both prices; with tag 8.5, 0 or null only
        // the current price shows.
        if (commodity.getTagPrice() != null && 0 != commodity.getTagPrice().floatValue()) {
            holder.price.setText(String.format(res.getString(R.string.price),super.getNumberString(commodity.getCurrentPrice())));
            if (commodity.getCurrentPrice().floatValue() != commodity.getTagPrice().floatValue()) {
                holder.tagPrice.setVisibility(View.VISIBLE);
                holder.tagPrice.setText(String.format(res.getString(R.string.price), super.getNumberString(commodity.getTagPrice())));
            } else {
                holder.tagPrice.setVisibility(View.GONE);
            }
        } else {
            holder.price.setText(String.format(res.getString(R.string.price), super.getNumberString(commodity.getCurrentPrice())));
            holder.tagPrice.setVisibility(View.GONE);
        }
       
        holder.endDate.setText(String.format(res.getString(R.string.end_date), super.getDateString(commodity.getEndDate())));
        addressTextValue(holder.address, commodity.getAddress());
        distanceTextValue(holder.distance, commodity.getDistance());
        return view;
    }



}
