/*
 * Lists news items, binding each OutletNewsObject's title, outlet name and creation date into a
 * recycled row held by Hold. The date text comes from the inherited getDateString, and the date
 * line is hidden when that text is empty.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class NewsListAdapter extends MyBaseAdapter {
    
    public NewsListAdapter(Context context, List<OutletNewsObject> list) {
        super(context, View.NO_ID);
        
        this.list = list;
    }

    @Override
    public int getCount() {
        
        // The list passed to the constructor must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hold h;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_list_adapter, null);
            
            h = new Hold();
            
            h.name = (TextView) convertView.findViewById(R.id.tvCampaignListActivityListAdapterName);
            h.outletName = (TextView) convertView.findViewById(R.id.tvCampaignListActivityListAdapterContent);
            h.publishTime = (TextView) convertView.findViewById(R.id.tvCampaignListActivityListAdapterPublishTime);
            
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }
        
        // MyBaseAdapter is extended here without a type argument, so the inherited list yields
        // Object and needs the cast.
        OutletNewsObject mInfo = (OutletNewsObject) list.get(position);
        
        h.name.setText(mInfo.getTitle());
        h.outletName.setText(mInfo.getOutletName());
        
        String puTime = getDateString(mInfo.getCreateDate());
        // A recycled row may have had its date hidden, so visibility is set in both branches.
        if ("".equalsIgnoreCase(puTime)) {
            h.publishTime.setVisibility(View.GONE);
        } else {
            h.publishTime.setVisibility(View.VISIBLE);
            // The date string is inserted into the campaign_publish_time resource text through
            // String.format.
            h.publishTime.setText(String.format(res.getString(R.string.campaign_publish_time), puTime));
        }
        
        return convertView;
    }
    
    public class Hold {
        TextView name;
        TextView outletName;
        TextView publishTime;
    }

}
