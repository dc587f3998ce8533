/*
 * Binds FeedsObject entries to coupon rows with a logo image, title, outlet name and creation
 * time. getView inflates a row once and keeps its views in a Hold set as the view tag, then
 * refills every field on each bind so a recycled row shows only the current feed.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

import java.util.List;

public class NewMySubscribeInfoCouponListAdapter<T> extends MyBaseAdapter<T> {

    public NewMySubscribeInfoCouponListAdapter(Context context, List<T> list) {
        super(context, 2);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_coupon_list, null);
            h = new Hold();
            h.iv = (ImageView) convertView.findViewById(R.id.ivSubscribeListCouponLogo);
            h.name = (TextView) convertView.findViewById(R.id.tvSubscribeListCouponName);
            h.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListCouponPublishName);
            h.publishTime = (TextView)convertView.findViewById(R.id.tvSubscribeListCouponPublishTime);

            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        // Elements are cast to FeedsObject whatever T is; any other element type fails here.
        FeedsObject feed = (FeedsObject) list.get(position);

        // With no image the logo view is cleared, so it does not keep whatever it showed before.
        if (feed.getImage() != null) {
            h.iv.setTag(feed.getImage());
            super.showImage(h.iv, feed.getImage());
        } else {
            h.iv.setTag(null);
            h.iv.setImageDrawable(null);
        }
        h.name.setText(feed.getTitle());
        // Caps the outlet name at two fifths of MyApp.width; a width of 1080 gives 432.
        h.publishName.setMaxWidth(MyApp.width * 2 / 5);
        h.publishName.setText(feed.getOutletName());
        // The creation time passes through getDateString and is placed into the
        // activity_publish_time format string.
        h.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(feed.getCreateTime())));

        return convertView;
    }

    private class Hold {

        ImageView iv;

        TextView name;

        TextView publishName;

        TextView publishTime;
    }
}
