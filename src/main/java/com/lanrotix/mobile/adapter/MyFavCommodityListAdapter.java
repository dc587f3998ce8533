/*
 * Shows the user's favourite commodities as rows that can be checked, with image, name, price and
 * favourite count, and relies on the checkbox base class for selection state. Each row's image
 * opens the commodity screen for that item. Views are recycled through a cached holder, and each
 * bind resets the image, the texts, the checkbox flag and the click listener for the current
 * position.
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

import com.lanrotix.data.wrap.FavMicroCommodityObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.HotCommodityActivity;
import com.lanrotix.mobile.baselist.BaseListActivity;

import java.util.List;

public class MyFavCommodityListAdapter<T> extends MyCheckBoxBaseAdapter<T> {

	public MyFavCommodityListAdapter(Context context, List<T> list) {
		super(context, list, 6);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hold h = null; 
		
		FavMicroCommodityObject am;
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_my_fav_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivMyFavListLogo);
			h.commodityName = (TextView) convertView.findViewById(R.id.tvMyFavListName);
			h.price = (TextView) convertView.findViewById(R.id.tvMyFavListPriceNum);
			h.favTimes = (TextView) convertView.findViewById(R.id.tvMyFavTimes);
			h.cbSelect = (CheckBox) convertView.findViewById(R.id.cbMyFavListCheckbox);
			convertView.setTag(h);
			
		}else {
			h = (Hold) convertView.getTag();
		}
		
		

		am = (FavMicroCommodityObject) this.list.get(position);
		
		// Storing the URL as the tag ties the image view to the current item; rows without an
		// image clear both tag and drawable so recycled rows do not show a stale picture.
		if(am.getImage() != null) {
			h.iv.setTag(am.getImage());
			super.showImage(h.iv, am.getImage());
		} else {
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}
		
		h.commodityName.setText(am.getName());
		String priceStr = String.format(res.getString(R.string.price),
				getNumberString(am.getCurrentPrice()));
		
		String favTimesStr = String.format(res.getString(R.string.my_fav_num),
				getItegerNumberString(am.getFavCount()));
		
		// The span runs from the ￥ sign to the end of the formatted text and is coloured with the
		// price colour.
		h.price.setText(getSpannableStr(priceStr,
				R.color.color_e61456, res, priceStr.indexOf("￥"),
				priceStr.length()));
		
		// The span starts at the full-width colon in the formatted text, so only the part from the
		// colon onward gets the black colour.
		h.favTimes.setText(getSpannableStr(favTimesStr,
				R.color.black_color, res, favTimesStr.indexOf("："),
				favTimesStr.length()));
		// Binds the checkbox to this position's flag before the image listener is attached; the
		// checkbox does not depend on that order.
		setCheckBoxValueAndListener(h.cbSelect, am, position);
		
		//添加点击事件
		h.iv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent _intent  = new Intent(context, HotCommodityActivity.class);
				// The target screen gets a new commodity object carrying only the favourite's
				// commodity id and outlet id and name, under the BaseListActivity.idata key.
				MicroCommodityObject mco = new MicroCommodityObject();
				mco.setId(am.getMicroCommodityId());
				mco.setOutletId(am.getOutletId());  //商家ID
				mco.setOutletName(am.getOutletName());  //商家名称
				_intent.putExtra(BaseListActivity.idata, mco);

				context.startActivity(_intent);
				
			}
		});
		
		return convertView;
	}
	
	
	private class Hold {
		ImageView iv;
		TextView commodityName;
		TextView price;
		TextView favTimes;
		CheckBox cbSelect;
	}
	
	

}
