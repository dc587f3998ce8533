/*
 * Shows exchangeable gifts as rows with an image, a name, a value line and a coin price whose
 * middle part is coloured. Views per row are cached in a Hold kept in the row's tag.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.GiftObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class SoulaDuihuaListAdapter<T> extends MyBaseAdapter<T>
{
	public SoulaDuihuaListAdapter(Context context, List<T> mlist)
	{
		super(context, 2);
		this.list = mlist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Hold h;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_soulabi_duihuan_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivSoulabiDuihanListLogo);
			h.name = (TextView) convertView.findViewById(R.id.tvSoulabiDuihanListCommodityName);
			h.mValue = (TextView) convertView.findViewById(R.id.tvSoulabiDuihanPrice);
			h.mPrice = (TextView) convertView.findViewById(R.id.tvSoulabiDuihanListDPrice);
			convertView.setTag(h);
		}
		else
		{
			h = (Hold) convertView.getTag();
		}
		// Elements of the list must be GiftObject or the cast throws.
		GiftObject am = (GiftObject) list.get(position);
		if (am.getImage() != null)
		{
			h.iv.setTag(am.getImage());
			// The image is loaded only when the gift has one. A recycled row with no image is
			// cleared below.
			super.showImage(h.iv, am.getImage());
		}
		else
		{
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}

		h.name.setText(am.getName());
		h.mValue.setText(String.format(res.getString(R.string.my_soula_bi_prize_price), getNumberString(am.getPrice())));
		String priceStr = String.format(res.getString(R.string.my_soula_bi_prize_duihan_price), getItegerNumberString(am.getCoin()));
		// The coloured span runs from the "：" character up to, but not including, the "搜"
		// character of the formatted string.
		h.mPrice.setText(super.getSpannableStr(priceStr, R.color.color_e61456, res, priceStr.indexOf("："), priceStr.indexOf("搜")));

		return convertView;
	}

	private class Hold
	{
		ImageView iv;
		TextView name;
		TextView mValue;
		TextView mPrice;
	}
}
