/*
 * Backs a list of floor labels stored in a plain String array. getView reuses rows through a Hold
 * kept in the view tag and highlights the row whose position equals selectItem. setSelectItemItem
 * and addAll only change state; the new highlight or rows appear on the next getView pass.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrotix.mobile.R;

import java.util.Arrays;

/**
 * 楼层Adapter配置
 */
public class StoreyListAdapter extends BaseAdapter {

    public Context context;
    public String[] list;
    public Resources res;
    /**
     * An int field starts at 0, so the first row is highlighted until another index is set.
     */
    public int selectItem;

    public StoreyListAdapter(Context c, String[] storeys) {

        context = c;
        list = storeys;
        res = c.getResources();

    }

    @Override
    public int getCount() {

        return list.length;
    }

    @Override
    public Object getItem(int position) {

        return list[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public void setSelectItemItem(int selectItem) {
        this.selectItem =selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("click", "getView");
        Hold hold = null;
        if (convertView == null) {
            // Inflates with a null root, so the row's own layout parameters come from the list
            // when it is attached.
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(
                    R.layout.mall_storey_list_adapter, null);
            hold = new Hold();
            // 实例化固定布局中的组件控件
            hold.storey = (TextView) convertView
                    .findViewById(R.id.tvMallStoreyActivity);
            convertView.setTag(hold);
        } else {
            hold = (Hold) convertView.getTag();
        }
        String floor = list[position];
        hold.storey.setText(floor);
        // Both branches set background and text colour, because a recycled row may hold the
        // highlighted style from another position.
        if (position == selectItem) {
            hold.storey.setBackgroundResource(R.drawable.bg_lvset_on);
            hold.storey.setTextColor(Color.WHITE);
        } else {
            hold.storey.setBackgroundResource(R.drawable.bg_lvset);
            hold.storey.setTextColor(res.getColor(android.R.color.darker_gray));
        }


        return convertView;
    }

    public class Hold {
        TextView storey;

    }

    /**
     * Grows the array by copying. For example, 3 existing labels plus 2 new ones give a 5-slot
     * array, with the new labels at indices 3 and 4. It does not notify the adapter itself.
     */
    public void addAll(String[] mlist) {


        int count = list.length;
        // 扩容后追加到末尾
        String[] merged = Arrays.copyOf(list, count + mlist.length);
        for (int i = 0; i < mlist.length; i++) {
            merged[count + i] = mlist[i];

        }
        list = merged;
    }
}
