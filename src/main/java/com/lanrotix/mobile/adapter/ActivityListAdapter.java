/*
 * Binds activity entries to rows of the activity list layout, showing the outlet logo, outlet
 * name, title, a trimmed body text, address, distance and a formatted publish time. getView
 * inflates the layout once per new row and caches its child views in a Hold stored as the row's
 * tag, so recycled rows skip the findViewById lookups. Formatting of addresses, distances and
 * dates, and image loading, are handled by MyBaseAdapter helpers.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class ActivityListAdapter<T> extends MyBaseAdapter<T> {

	public ActivityListAdapter(Context context, List<T> mlist) {
		super(context, 1);
		this.list = mlist;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_activity_list, null);
			view = new Hold();

			view.iv = (ImageView) myView
					.findViewById(R.id.ivActivityListLogo);
			view.outletName = (TextView) myView
					.findViewById(R.id.tvActivityListOutletName);
			view.activityName = (TextView) myView
					.findViewById(R.id.tvActivityListActivityName);
			view.activityContent = (TextView) myView
					.findViewById(R.id.tvActivityListActivityContent);
			view.address = (TextView) myView
					.findViewById(R.id.tvActivityListAddress);
			view.distance = (TextView) myView
					.findViewById(R.id.tvActivityListDistance);
			view.publishTime = (TextView) myView.findViewById(R.id.tvActivityListActivityPublishTime);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		ActivityObject am = (ActivityObject) list.get(position);
		// A logo that is null or only whitespace counts as absent. The else branch clears the tag
		// and drawable so a recycled row does not keep the logo of the item it showed before.
		if (am != null && am.getOutletLogo() != null
				&& !"".equalsIgnoreCase(am.getOutletLogo().trim())) {

			String url = getImageUrl(am.getOutletLogo(), "4");
			view.iv.setTag(url);
			super.showImage(view.iv, am.getOutletLogo());
		} else {
			view.iv.setTag(null);
			view.iv.setImageDrawable(null);
		}

		view.outletName.setText(am.getOutletName());

		view.activityName.setText(am.getTitle());

		// Line breaks are stripped from the plain text, and null or blank text leaves an empty
		// string. If the marker text appears, everything before its first occurrence is dropped:
		// for example, "Header" followed by the marker and " 50% off" displays as the marker
		// followed by " 50% off".
		String aContent = "";
		if (am.getPureText() != null
				&& !"".equalsIgnoreCase(am.getPureText().trim()))
			aContent = am.getPureText().replaceAll("\n", "");

		if (aContent.contains("活动内容"))
			view.activityContent.setText(aContent.substring(
					aContent.indexOf("活动内容")).trim());
		else
			view.activityContent.setText(aContent.trim());

		addressTextValue(view.address, am.getAddress());
		distanceTextValue(view.distance, am.getDistance());
		// The creation date passes through getDateString and is inserted into the
		// activity_publish_time format string.
		view.publishTime.setText(String.format(res.getString(R.string.activity_publish_time), getDateString(am.getCreateDate())));

		return myView;
	}

	private class Hold {

		ImageView iv;
		TextView outletName;
		TextView activityName;
		TextView activityContent;
		TextView address;
		TextView distance;
		TextView publishTime;
	}

}
