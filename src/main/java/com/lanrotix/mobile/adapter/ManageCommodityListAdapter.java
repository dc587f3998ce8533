/*
 * Binds MicroCommodityObject items to rows of a commodity management list: title, end date, a
 * selection checkbox and a modify action. getView recycles rows through a Hold and hands checkbox
 * state to the parent class's setCheckBoxValueAndListener. Each bind also attaches a fresh
 * ModifyAction, which opens PublicCommodityActivity with the item passed under BaseActivity.idata.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.PublicCommodityActivity;

import java.util.List;

/**管理商品adapter
 * @Title  ManageCommodityListAdapter
 */
public class ManageCommodityListAdapter<T> extends MyCheckBoxBaseAdapter<T> {

    public ManageCommodityListAdapter(Context context, List<T> list) {
        super(context, list, -1);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        Hold holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_manage_commodity_list, null);
            holder = new Hold();
            holder.name = (TextView) view.findViewById(R.id.tvManageCommodityListName);
            holder.endDate = (TextView) view.findViewById(R.id.tvManageCommodityListEndTime);
            holder.modifyAction = (TextView) view.findViewById(R.id.tvManageCommodityListModifyAction);
            holder.cbSelect = (CheckBox) view.findViewById(R.id.cbManageCommodityListCheckbox);
            view.setTag(holder);
        } else {
            holder = (Hold) view.getTag();
        }
        MicroCommodityObject co = (MicroCommodityObject) list.get(position);
        // For a null item nothing is rebound, so a recycled row keeps its earlier text, listener
        // and checkbox.
        if (co != null) {
            holder.name.setText(co.getTitle());
            holder.endDate.setText(String.format(res.getString(R.string.end_date), getDateString(co.getEndDate())));
            // A new listener on each bind replaces the one the recycled row carried, so the click
            // uses this row's position.
            holder.modifyAction.setOnClickListener(new ModifyAction(position));
            setCheckBoxValueAndListener(holder.cbSelect, co, position);
        }
        return view;
    }

    private class Hold {
        TextView name, endDate, modifyAction;// modifyAction 修改操作
        CheckBox cbSelect;// 选择
    }

    /**
     * Stores only the position and reads the list when clicked. The item sent is whatever sits at
     * that index at click time, not necessarily the one shown when the row was bound.
     */
    private class ModifyAction implements View.OnClickListener {
        private int mPosition;

        public ModifyAction(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            MicroCommodityObject co = (MicroCommodityObject) list.get(mPosition);
            Intent intent = new Intent(context, PublicCommodityActivity.class);
           intent.putExtra(BaseActivity.idata, co);
            context.startActivity(intent);
        }
    }
}
