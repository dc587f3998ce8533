/*
 * Content of the "more" tab. It reuses the shared title layout with only the title shown, and
 * sends its two entries to the about page or back to the start screen.
 */
package com.lanrotix.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotix.mobile.activity.ActivityAboutUs;

/**
 * 更多：关于我们、重看欢迎引导页。
 */
public final class MoreFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_more, container, false);
		// The shared title layout's back and action controls are hidden, since this is a top-level
		// tab.
		view.findViewById(R.id.btn_back).setVisibility(View.GONE);
		view.findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.titleName)).setText(R.string.more_title);
		view.findViewById(R.id.more_about_us).setOnClickListener(this);
		view.findViewById(R.id.more_guide).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only two views get this listener, so every click that is not on "about us" is the guide
		// entry.
		if (v.getId() == R.id.more_about_us) {
			startActivity(ActivityAboutUs.class);
		} else {
			Intent intent = new Intent(getActivity(), StartActivity.class);
			// The true flag marks this launch of StartActivity as coming from this tab.
			intent.putExtra("isfromMore", true);
			startActivity(intent);
		}
	}
}
