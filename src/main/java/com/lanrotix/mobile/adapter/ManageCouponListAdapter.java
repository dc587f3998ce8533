/*
 * Binds NewCommodityObjectByDetail coupons to rows of a coupon management list, in one of two
 * modes chosen by mIsModify. Each bind sets the share marker, cover image, name, end date and
 * amount, and leaves checkbox handling to the parent class. In modify mode the row shows a modify
 * action that opens EditShopCouponActivity; otherwise tapping the cover image opens
 * CouponActivity. setmIsModify switches the mode, and a row picks up the change only when getView
 * binds it again.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.activity.list.EditShopCouponActivity;

import java.util.List;

/**管理代金券adapter
 * @Title  ManageCouponListAdapter
 */
public class ManageCouponListAdapter<T> extends MyCheckBoxBaseAdapter<T> {

    /**
     * Read on every bind to pick the row's click behaviour; false means manage mode.
     */
    private boolean mIsModify = false; //是否修改代金券

    public ManageCouponListAdapter(Context context, List<T> list, boolean isModify) {
        super(context, list, 6);
        this.mIsModify = isModify;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        Hold holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_manage_coupon_list, null);
            holder = new Hold();
            holder.iv = (ImageView) view.findViewById(R.id.ivManageCouponListLogo);
            holder.ivShare = (ImageView) view.findViewById(R.id.isSoula);
            holder.name = (TextView) view.findViewById(R.id.tvManageCouponListName);
            holder.endDate = (TextView) view.findViewById(R.id.tvManageCouponListEndTime);
            holder.amount = (TextView) view.findViewById(R.id.tvManageCouponListAmount);
            holder.cbSelect = (CheckBox) view.findViewById(R.id.cbManageCouponListCheckbox);
            holder.modifyAction = (TextView) view.findViewById(R.id.tvManageCouponListModifyAction);
            view.setTag(holder);
        } else {
            holder = (Hold) view.getTag();
        }
        // Declared final so the anonymous listeners below capture this exact item rather than a
        // position, unlike the commodity adapter's ModifyAction.
        final NewCommodityObjectByDetail coupon = (NewCommodityObjectByDetail) list.get(position);
        if (coupon != null) {
            if (coupon.getSouLa()) {
                holder.ivShare.setVisibility(View.VISIBLE);
            } else {
                holder.ivShare.setVisibility(View.GONE);
            }
            // Clearing the tag and drawable when there is no cover stops a recycled row from
            // showing the previous coupon's picture.
            if (null != coupon.getCoverReal()) {
                holder.iv.setTag(coupon.getCoverReal());
                super.showImage(holder.iv, coupon.getCoverReal());
            } else {
                holder.iv.setTag(null);
                holder.iv.setImageDrawable(null);
            }
            holder.name.setText(coupon.getName());
            holder.endDate.setText(String.format(res.getString(R.string.end_date), getDateString(coupon.getEndTime())));
            String amountText;
            // Unlimited coupons show a fixed text instead of a count. Otherwise the amount is
            // formatted as an integer into the manage_amount pattern.
            if (coupon.getUnlimited()) {
                amountText = res.getString(R.string.amount_null_unlimit);
            } else {
                amountText = String.format(res.getString(R.string.manage_amount), super.getItegerNumberString(coupon.getAmount()));
            }
            holder.amount.setText(amountText);
            setCheckBoxValueAndListener(holder.cbSelect, coupon, position);
            
            if (mIsModify) {//修改代金券状态
                holder.modifyAction.setVisibility(View.VISIBLE);
                // The logo listener is removed here; otherwise a row recycled from manage mode
                // would still open CouponActivity when tapped.
                holder.iv.setOnClickListener(null);
                holder.modifyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EditShopCouponActivity.class);
                        // The edit screen receives the coupon under the key "coupon", while the
                        // detail screen below uses BaseActivity.idata.
                        intent.putExtra("coupon", coupon);
                        context.startActivity(intent);
                    }
                });
                
            } else {//管理代金券状态
                // Hiding the modify action matters because a row recycled from modify mode would
                // otherwise keep a visible action with its old listener.
                holder.modifyAction.setVisibility(View.GONE);
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CouponActivity.class);
                        intent.putExtra(BaseActivity.idata, coupon);
                        context.startActivity(intent);
                    }
                });
            }
        }
        return view;
    }

    private class Hold {
        ImageView iv, ivShare;
        TextView name, endDate, amount, modifyAction;// modifyAction 修改操作
        CheckBox cbSelect;
    }

    public boolean ismIsModify() {
        return mIsModify;
    }

    public void setmIsModify(boolean mIsModify) {
        this.mIsModify = mIsModify;
    }
 
}
