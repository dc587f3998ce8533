/*
 * Shows membership cards in a list with the card logo, the card name and a shortened brief. Rows
 * reuse a Hold of cached views stored in the row tag. Images load through MyBaseAdapter.showImage,
 * with the logo value also stored as the image view's tag.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class AssociateListAdapter<T> extends MyBaseAdapter<T> {

	public AssociateListAdapter(Context context, List<T> mlist) {
		super(context, 1);
		this.list = mlist;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_associate_list, null);
			view = new Hold();

			view.iv = (ImageView) myView.findViewById(R.id.ivAssociateListLogo);
			view.introduction = (TextView) myView
					.findViewById(R.id.tvAssociateIntroductionText);
			view.consultant = (TextView) myView
					.findViewById(R.id.tvAssociateConsultantTele);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		MembershipCardObject am = (MembershipCardObject) list.get(position);
		// A null logo clears the image and the tag so a recycled row does not show another card's
		// logo.
		if (am != null && am.getLogo() != null) {

			view.iv.setTag(am.getLogo());
			super.showImage(view.iv, am.getLogo());
		} else {
			view.iv.setTag(null);
			view.iv.setImageDrawable(null);
		}

		String consultantTele = String.format(res.getString(R.string.associate_consultant_tele), am.getTelephone());

		// Newlines are removed before measuring. Any brief of 15 or more characters is cut to its
		// first 14 plus "...", so a 20-character brief displays as 17 characters.
		String brief = am.getBrief().replace("\n", "");
		if (brief.length() >= 15)
			brief = brief.substring(0, 14) + "...";

		// The consultant view receives the shortened brief, and the introduction view receives the
		// card name.
		view.consultant.setText(brief);

		view.introduction.setText(am.getName());

		return myView;
	}

	private class Hold {

		ImageView iv;
		TextView introduction;
		TextView consultant;
	}

}
