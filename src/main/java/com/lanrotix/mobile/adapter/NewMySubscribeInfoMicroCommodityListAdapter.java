/*
 * Binds FeedsObject entries to commodity rows with image, title, outlet name, creation time and
 * prices. Rows are recycled through the Hold tag, so each bind resets the image, the texts and the
 * visibility of the tag-price views. The tag price is shown struck through beside the price only
 * when it is nonzero and differs from the price.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

import java.util.List;

public class NewMySubscribeInfoMicroCommodityListAdapter<T> extends MyBaseAdapter<T> {

    public NewMySubscribeInfoMicroCommodityListAdapter(Context context, List<T> list) {
        super(context, 2);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_commodity_list, null);
            h = new Hold();
            h.iv = (ImageView) convertView.findViewById(R.id.ivSubscribeListLogo);
            h.name = (TextView) convertView.findViewById(R.id.tvSubscribeListCommodityName);
            h.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListPublishName);
            h.publishTime = (TextView)convertView.findViewById(R.id.tvSubscribeListPublishTime);
            h.price = (TextView) convertView.findViewById(R.id.tvSubscribeListPriceValue);
            h.tagPrice = (TextView) convertView.findViewById(R.id.tvSubscribeListTagPriceValue);
            h.tagPriceText = (TextView) convertView.findViewById(R.id.tvSubscribeListTagPrice);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing; it runs
            // once at inflation because the paint stays with the recycled view.
            h.tagPrice.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        final FeedsObject commodity = (FeedsObject) list.get(position);

        if (commodity.getImage() != null) {
            h.iv.setTag(commodity.getImage());
            super.showImage(h.iv, commodity.getImage());
        } else {
            // Clearing both tag and drawable keeps a recycled row from carrying the previous
            // feed's key or picture.
            h.iv.setTag(null);
            h.iv.setImageDrawable(null);
        }
        h.name.setText(commodity.getTitle());
        // Caps the outlet name at two fifths of MyApp.width; a width of 1080 gives 432.
        h.publishName.setMaxWidth(MyApp.width * 2 / 5);
        h.publishName.setText(commodity.getOutletName());
        h.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(commodity.getCreateTime())));

        // A tag price of exactly 0.0 counts as absent. With price 80 and tag price 100 both show,
        // 100 struck through; with both at 100 only the price shows; with tag price 0 only the
        // price shows.
        if (0.0f != commodity.getTagPrice()) {
            h.price.setText(String.format(res.getString(R.string.price), super.getNumberString(Float.valueOf(commodity.getPrice()))));
            // Exact float comparison, so any difference at all shows the tag price.
            if (commodity.getPrice() != commodity.getTagPrice()) {
                h.tagPrice.setVisibility(View.VISIBLE);
                h.tagPriceText.setVisibility(View.VISIBLE);
                h.tagPrice.setText(String.format(res.getString(R.string.price), super.getNumberString(Float.valueOf(commodity.getTagPrice()))));
            } else {
                // Visibility is set in every branch because a recycled row may still have the
                // tag-price views visible from an earlier feed.
                h.tagPrice.setVisibility(View.GONE);
                h.tagPriceText.setVisibility(View.GONE);
            }
        } else {
            h.price.setText(String.format(res.getString(R.string.price), super.getNumberString(Float.valueOf(commodity.getPrice()))));
            h.tagPrice.setVisibility(View.GONE);
            h.tagPriceText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holder created with the inflated row and read back from its tag on reuse.
     */
    private class Hold {

        ImageView iv;

        TextView name;

        TextView publishName;

        TextView publishTime;

        TextView price;

        TextView tagPrice;

        TextView tagPriceText;
    }
}
