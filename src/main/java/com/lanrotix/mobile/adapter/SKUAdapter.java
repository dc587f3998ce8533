/*
 * Lists SKU names from a CommoditySKUObject list, one text row per SKU. Rows are reused through
 * the Holder stored in each view's tag.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.data.wrap.CommoditySKUObject;
import com.lanrotix.mobile.R;

import java.util.List;

/**
 * 类说明:SKU选择列表Adapter
 */

public class SKUAdapter extends MyBaseAdapter {
    
    /**
     * Size captured once in the constructor; later changes to the list's size do not change
     * getCount.
     */
    int _count = 0;
    List<CommoditySKUObject> _commoditySKUList;
    Context _context;
    /**
     * A single shared field that each getView call points at the holder of the row being bound.
     */
    Holder holder;
    
    /**
     * 构造函数
     * @param commoditySKUList
     * @param context
     */
    public SKUAdapter(List<CommoditySKUObject> commoditySKUList, Context context) {
        super(context, View.NO_ID);
        
        this._commoditySKUList = commoditySKUList;
        this._count = _commoditySKUList.size();
        this._context = context;
    }

    @Override
    public int getCount() {
        
        return _count;
    }

    @Override
    public Object getItem(int position) {
        
        // No bounds check; position must be below the list size.
        return _commoditySKUList.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            holder = new Holder();
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = (LayoutInflater.from(_context)).inflate(R.layout.activity_sku_select_item, parent, false);
            convertView.setTag(holder);
            holder.skuName = (TextView) convertView.findViewById(R.id.tmh_sku_item);
        } else {
            holder = (Holder)convertView.getTag();   
        }
        
        CommoditySKUObject skuObject = _commoditySKUList.get(position);
        // Each row shows only the SKU name.
        holder.skuName.setText(skuObject.getSkuName());
        
        return convertView;
    }
    
    class Holder {
        
        private TextView skuName;
    }
}
