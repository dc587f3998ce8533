/*
 * Renders commodities on sale, one row per NewCommodityObjectByDetail. Each row shows a cover
 * image, name, minimum purchase quantity, sale price, struck-through original price and amount
 * saved. The cover loads through the inherited showImage. The quantity and savings texts are
 * colored from a marker character to the end with TextUtil.getSpannableStr.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.util.TextUtil;

import java.util.List;

/**
 * 类说明：在售 商品列表显示适配器类
 */

public class SaleCommodityListAdapter<T> extends MyBaseAdapter<T> {

    /**
     * The list is stored without a type; getView casts each element to NewCommodityObjectByDetail.
     */
    public SaleCommodityListAdapter(Context context, List list) {
        super(context, Gravity.CENTER);

        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.adapter_sale_commodity_list, null);

            h = new Hold();
            h.iv = (ImageView) convertView.findViewById(R.id.ivTmhCommodity);
            h.isNew = (ImageView) convertView.findViewById(R.id.ivTmhNewIcon);
            h.commodityName = (TextView) convertView
                    .findViewById(R.id.tvTmhCommodityName);
            h.startQuan = (TextView) convertView
                    .findViewById(R.id.tvTmhCommodityStartSaleQuan);
            h.nowPrice = (TextView) convertView
                    .findViewById(R.id.tvTmhNowPrice);
            h.price = (TextView) convertView.findViewById(R.id.tvTmhPrice);
            h.saveAmount = (TextView) convertView
                    .findViewById(R.id.tvTmhSaveAmount);
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        NewCommodityObjectByDetail am = (NewCommodityObjectByDetail) this.list
            .get(position);

        // Without a cover the tag and image are cleared, so a recycled row does not keep the
        // previous item's picture.
        if (am != null && am.getCoverReal() != null) {
            // The image view is tagged with the cover value before showImage is called.
            h.iv.setTag(am.getCoverReal());
            super.showImage(h.iv, am.getCoverReal());
        } else {
            h.iv.setTag(null);
            h.iv.setImageDrawable(null);
        }

        /** 设置起售数量文本 */
        String _startQuan = String.format(res
            .getString(R.string.sale_commodity_list_least_payment), am
            .getPurchaseNumber());
        // Colors from the full-width colon (U+FF1A) in the formatted text to its end; if the
        // resource text has no such colon, indexOf gives -1 and that value is passed on to
        // getSpannableStr.
        h.startQuan.setText(TextUtil.getSpannableStr(_startQuan,
            R.color.color_e61456, res, _startQuan.indexOf("\uff1a"),
            _startQuan.length()));

        /** 设置商品名称文本 */
        h.commodityName.setText(am.getName());

        /** 设置现价文本 */
        h.nowPrice.setText("\uffe5" + TextUtil.getNumberString(am.getSalePrice()));
        /** 设置原价文本，并设置中划线 */
        h.price.getPaint().setFlags(h.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices are prefixed with the full-width yen sign U+FFE5; the strike-through flag
        // above is OR-ed onto the paint's existing flags so the others are kept.
        h.price.setText("\uffe5" + TextUtil.getNumberString(am.getPrice()));
        /** 设置优惠文本，并设置颜色 */
        String _saveAmount = String.format(res
            .getString(R.string.sale_commodity_list_logo_text), TextUtil
            .getIntegerSubtractionNum(am.getPrice(), am.getSalePrice()));
        // The saved amount comes from TextUtil.getIntegerSubtractionNum on the original and sale
        // prices; the color span starts at the first full-width yen sign in the formatted text.
        h.saveAmount.setText(TextUtil.getSpannableStr(_saveAmount,
            R.color.color_e61456, res, _saveAmount.indexOf("\uffe5"),
            _saveAmount.length()));

        return convertView;
    }

    private class Hold {
        ImageView iv;
        ImageView isNew;
        TextView commodityName;
        TextView startQuan;
        TextView nowPrice;
        TextView price;
        TextView saveAmount;
    }
}
