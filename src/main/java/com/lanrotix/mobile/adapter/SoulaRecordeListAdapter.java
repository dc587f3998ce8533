/*
 * Lists coin records, each row showing the record's creation time formatted as a date-time string
 * and its remark text.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.data.wrap.CoinDetailObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class SoulaRecordeListAdapter<T> extends MyBaseAdapter<T>
{
	public SoulaRecordeListAdapter(Context context, List<T> mlist)
	{
		super(context, 1);
		this.list = mlist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated and its two text views cached in the tag; recycled rows reuse that
		// cache.
		Hold h;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_soulabi_recorde_list, null);
			h = new Hold();
			h.time = (TextView) convertView.findViewById(R.id.tvSoulabiRecordeTime);
			h.recordeStr = (TextView) convertView.findViewById(R.id.tvSoulabiRcordeContent);
			convertView.setTag(h);
		}
		else
		{
			h = (Hold) convertView.getTag();
		}
		// Elements of the list must be CoinDetailObject or the cast throws.
		CoinDetailObject am = (CoinDetailObject) list.get(position);
		h.time.setText(getDateTimeString(am.getCreateTime()));
		h.recordeStr.setText(am.getRemark());
		return convertView;
	}

	private class Hold
	{
		TextView time;
		TextView recordeStr;
	}
}
