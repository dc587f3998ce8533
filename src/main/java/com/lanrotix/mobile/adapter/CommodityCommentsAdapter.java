/*
 * Lists reviews of a commodity, each with author name, content and creation time. Rows keep their
 * three text views in a Hold tagged on the view, and the time view is hidden when no formatted
 * time is available.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.ReviewObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class CommodityCommentsAdapter<T> extends MyBaseAdapter<T>{

	public CommodityCommentsAdapter(Context c,List list){
		super(c,-1);
		this.list = list;
	}


	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Hold item = null;
		if (v == null) {
			// Inflates with the parent's context rather than the adapter's stored context.
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commodity_comments, null);
			item = new Hold();
			item.name = (TextView) v.findViewById(R.id.tvCommentsUserName);
			item.content = (TextView) v.findViewById(R.id.tvCommentsContent);
			item.publishTime = (TextView) v.findViewById(R.id.tvCommentsTime);

			v.setTag(item);
		} else {
			item = (Hold) v.getTag();
		}

		ReviewObject mInfo = (ReviewObject) list.get(position);
		
		
			// Concatenating with "" turns a null author name into the text "null" instead of
			// passing null to setText.
			item.name.setText(""+mInfo.getAuthorName());
			item.content.setText(mInfo.getContent());
			
			// An empty string from getDateTimeString hides the time view. The other branch sets
			// VISIBLE explicitly because a recycled row may have been hidden.
			String puTime = getDateTimeString(mInfo.getCreateTime());
			if("".equalsIgnoreCase(puTime)){
				item.publishTime.setVisibility(View.GONE);
			}else{
				item.publishTime.setVisibility(View.VISIBLE);
				item.publishTime.setText(""+puTime);
			}
		return v;
	}

	private class Hold{
		TextView name;//用户名
		TextView content;//评论内容
		TextView publishTime;//评论时间
	}
}
