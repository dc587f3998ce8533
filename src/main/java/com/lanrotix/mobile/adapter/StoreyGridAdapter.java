/*
 * Builds grid cells for a list of outlets. getView inflates a cell layout once, caches its child
 * views in a Hold kept as the view's tag, and then on every call resets the background, hides one
 * count, sets image margins, loads the logo and fills the name and three counts. Items are cast to
 * OutletObject, so the list must hold those even though the class is generic.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;

import java.util.List;

/**
 * 楼层Adapter配置
 */
public class StoreyGridAdapter<T> extends MyBaseAdapter<T> {

    public StoreyGridAdapter(Context context, List<T> mlist) {
        super(context, 14);
        // The list is assigned after super returns, so getView reads this caller's list directly.
        list = mlist;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hold hold = null;
        // Inflation and findViewById run only for a new cell; a recycled cell reuses the Hold
        // stored in its tag.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.adapter_brand_grid, null);
            hold = new Hold(); // 实例化固定布局中的组件控件
            hold.rl = (RelativeLayout) convertView
                    .findViewById(R.id.rlGridContentLayout);
            hold.iv = (ImageView) convertView.findViewById(R.id.ivBrandGridLogo);
            hold.outletNum = (TextView) convertView.findViewById(R.id.tvBrandOutletNum);
            hold.hideNum = (TextView) convertView.findViewById(R.id.tvBrandOutletNumNo);
            hold.couponNum = (TextView) convertView.findViewById(R.id.tvBrandCouponNumNo);
            hold.hotNum = (TextView) convertView.findViewById(R.id.tvBrandHotNumNo);
            hold.activityNum = (TextView) convertView.findViewById(R.id.tvBrandActivityNumNo);
            convertView.setTag(hold);
        } else {
            hold = (Hold) convertView.getTag();
        }
        // Everything below is set on every call, because a recycled cell still carries whatever
        // the previous item gave it.
        hold.rl.setBackgroundResource(R.drawable.white_rectangle_gray_border);
        hold.hideNum.setVisibility(View.GONE);
        OutletObject am = (OutletObject) list.get(position);
        // 设置ImageView的margin值
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) hold.iv.getLayoutParams();
        // Dimensions are truncated to int pixels; left and right share one value and the bottom
        // margin is always 0.
        mlp.setMargins((int) res.getDimension(R.dimen.storey_gridview_image_right_left),
                (int) res.getDimension(R.dimen.brand_gridview_item_outlet_margin_top_bottom),
                (int) res.getDimension(R.dimen.storey_gridview_image_right_left), 0);
        hold.iv.setLayoutParams(mlp);
        if (am != null && am.getLogo() != null) {
            String url = getImageUrl(am.getLogo(), "7");
            // The URL is put on the ImageView's tag before showImage. The else branch clears both
            // tag and drawable so a recycled cell does not keep another outlet's logo.
            hold.iv.setTag(url);
            showImage(hold.iv, url);
        } else {
            hold.iv.setTag(null);
            hold.iv.setImageDrawable(null);
        }
        // Limits the name view to 6 ems of width.
        hold.outletNum.setMaxEms(6);
        hold.outletNum.setTextColor(res.getColor(R.color.color_999999));
        hold.outletNum.setText(am.getName());
        hold.couponNum.setText(getItegerNumberString(am.getTicketCounts()));
        hold.hotNum.setText(getItegerNumberString(am.getMicroCommodityCount()));
        hold.activityNum.setText(getItegerNumberString(am.getActivityCount()));

        return convertView;
    }

    /**
     * Holds child view references looked up once per inflated cell.
     */
    private class Hold {
        RelativeLayout rl;
        ImageView iv;
        TextView outletNum;
        TextView hideNum;
        TextView couponNum;
        TextView hotNum;
        TextView activityNum;

    }

}
