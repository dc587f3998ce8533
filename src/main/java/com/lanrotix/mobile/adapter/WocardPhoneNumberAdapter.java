/*
 * Lists phone-number objects as selectable rows. The row whose mobile matches selectedObj's
 * mobile, ignoring case, gets the "on" background and a visible flag icon; every other row gets
 * the "off" background and a hidden icon. The selection is plain state set through setSelectedObj,
 * and it shows only when rows are next drawn. Row views are reused through a Holder kept in each
 * view's tag.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.wrap.wocard.WocardNumberObject;
import com.lanrotix.mobile.R;

import java.util.List;

/**
 * 沃卡手机号选择适配器
 */
public class WocardPhoneNumberAdapter extends MyBaseAdapter {
    /**
     * A shared field, not a local, so each getView call overwrites it with the holder of the row
     * being drawn.
     */
    Holder holder;
    private WocardNumberObject selectedObj;

    public WocardPhoneNumberAdapter(List<WocardNumberObject> commoditySKUList, Context context) {
        super(context, -1);
        list = commoditySKUList;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_sku_select_item, parent, false);
            // Setting the tag before the lookups is fine, because the same Holder object is filled
            // in just after.
            convertView.setTag(holder);
            holder.skuName = (TextView) convertView
                    .findViewById(R.id.tmh_sku_item);
            holder.lastrl = (RelativeLayout) convertView
                    .findViewById(R.id.tmh_sku_item_rl);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.tmh_sku_flag);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // 根据手机号判断是否选中
        WocardNumberObject skuObject = ((WocardNumberObject) list.get(position));

        // The item itself is stored on the name view's tag, so it can be read back later with
        // getTag().
        holder.skuName.setTag(skuObject);
        holder.skuName.setText(skuObject.getMobile());
        // Matching is by mobile string, not by reference, so a different object with the same
        // number still counts as selected. INVISIBLE rather than GONE keeps the icon's space in
        // the layout.
        if (selectedObj != null && selectedObj.getMobile().equalsIgnoreCase(skuObject.getMobile())) {
            holder.lastrl.setBackgroundResource(R.drawable.sku_item_bg_on);
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.lastrl.setBackgroundResource(R.drawable.sku_item_bg_off);
            holder.iv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public WocardNumberObject getSelectedObj() {
        return selectedObj;
    }

    public void setSelectedObj(WocardNumberObject selectedObj) {
        this.selectedObj = selectedObj;
    }

    class Holder {
        private TextView skuName;
        private ImageView iv;
        private RelativeLayout lastrl;
    }


}
