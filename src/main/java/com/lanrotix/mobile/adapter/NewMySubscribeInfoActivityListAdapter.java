/*
 * Binds FeedsObject entries to rows showing the feed title, outlet name and formatted creation
 * time, reusing each row's views through the Hold stored as its tag.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.data.wrap.FeedsObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

import java.util.List;

public class NewMySubscribeInfoActivityListAdapter<T> extends MyBaseAdapter<T> {

    public NewMySubscribeInfoActivityListAdapter(Context context, List<T> list) {
        super(context, 2);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe_activity_list, null);
            h = new Hold();

            h.name = (TextView) convertView.findViewById(R.id.tvSubscribeListActivityName);
            h.publishName = (TextView) convertView.findViewById(R.id.tvSubscribeListActivityPublishName);
            h.publishTime = (TextView)convertView.findViewById(R.id.tvSubscribeListActivityPublishTime);

            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        // Elements are cast to FeedsObject whatever T is.
        FeedsObject feed = (FeedsObject) list.get(position);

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

        TextView name;

        TextView publishName;

        TextView publishTime;
    }
}
