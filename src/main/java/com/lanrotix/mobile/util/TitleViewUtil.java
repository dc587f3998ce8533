/*
 * Looks up the parts of a shared title bar inside a given view.
 */
package com.lanrotix.mobile.util;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.BackAction;

public class TitleViewUtil {
	
	public static void setTitleContentGravity(View view,int gravity){
		RelativeLayout rlTitleParent = getTitleParentLayout(view);
		// findViewById returns null when the view has no rlTitleParent, and in that case the
		// gravity call is skipped.
		if(rlTitleParent != null){
			rlTitleParent.setGravity(gravity);
		}
	}
	public static RelativeLayout getTitleParentLayout(View view){
		return   (RelativeLayout) view.findViewById(R.id.rlTitleParent);
	}
	
	/**
	 * Each call installs a new BackAction built from the view's context.
	 */
	public static ImageButton getTitleBackImageButton(View view){
		ImageButton backAction = (ImageButton) view.findViewById(R.id.btn_back);
		backAction.setOnClickListener(new BackAction(view.getContext()));
		return backAction;
	}
	
	public static TextView getTitleTextView(View view){
		TextView title = (TextView) view.findViewById(R.id.titleName);
		// The title is capped at two fifths of the screen width held in MyApp.width, so 1080 gives
		// 432.
		title.setMaxWidth(MyApp.width * 2 / 5);
		return title;
	
	}
	
	public static TextView getTitleActionView(View view){
		TextView titleAction = (TextView) view.findViewById(R.id.titleAction);
		return titleAction;
	
	}

}
