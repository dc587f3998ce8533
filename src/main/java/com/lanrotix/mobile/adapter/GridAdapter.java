/*
 * Fills grid cells from a mixed list of BrandObject and OutletObject items, each showing a logo
 * and a name, plus an outlet count for brands. The logo source is first stored as the image view's
 * tag and then read back to load the image. The bound item is stored on the cell under the
 * TAG_BUSI_ID key. Count, item and id lookups are overridden here to read list directly.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class GridAdapter extends MyBaseAdapter {

	public Bitmap defaultBitmap;
	public Resources res;
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public GridAdapter(Context context, List list) {
		super(context,14);
		this.list = list;
		res = context.getResources();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the item id, so ids change if the list is reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Hold item = null;
		if (v == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_adapter, null);
			item = new Hold();
			item.logo = (ImageView) v.findViewById(R.id.ivGridViewAdapterImage);
			item.name = (TextView) v.findViewById(R.id.tvGridViewAdapterName);
			item.number = (TextView) v.findViewById(R.id.tvGridViewAdapterDiscount);

			// The Hold goes in the unkeyed tag slot while the bound item later goes in the keyed
			// slot, so the two tags do not overwrite each other.
			v.setTag(item);
		} else {
			item = (Hold) v.getTag();
		}

		Object mInfo = list.get(position);
		if(mInfo != null){
			if(mInfo instanceof BrandObject){
				BrandObject bo = (BrandObject)mInfo;
				item.name.setText(bo.getName());
				// The count shows only when it is present and positive. INVISIBLE rather than GONE
				// keeps the cell's layout the same size whether or not a number shows.
				if(bo.getOutletCount()!=null&&bo.getOutletCount()>0){
					item.number.setText(""+bo.getOutletCount());
					item.number.setVisibility(View.VISIBLE);
				}else
					item.number.setVisibility(View.INVISIBLE);
				
				// Brand logos are stored as given, while outlet logos go through getImageUrl with
				// "7".
				item.logo.setTag(bo.getLogo());
				
			}else if(mInfo instanceof OutletObject){
				OutletObject oo = (OutletObject)mInfo;
				item.name.setText(oo.getName());	
				
				item.number.setVisibility(View.INVISIBLE);
				
				item.logo.setTag(getImageUrl(oo.getLogo(), "7"));
				
			}
			
				// Loads the image from whatever the tag now holds, so each branch above must set
				// the tag first.
				showImage(item.logo,(String)item.logo.getTag());		
			
			// Keeping the bound item on the cell lets code that holds the view read back which
			// brand or outlet it shows.
			v.setTag(R.string.TAG_BUSI_ID, mInfo);
		}
		return v;
	}

	public class Hold {
		ImageView logo;
		TextView name;
		TextView number;
	}
}
