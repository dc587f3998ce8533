/*
 * Builds a title bar from the layout_my_title layout: a back button, a title text and a right-hand
 * text button, all kept in public fields so callers can also reach them directly. init() inflates
 * the layout and attaches it. The setters afterwards only change those child views, so they need
 * init() to have run first. Pressing back closes the Activity held as the context. onLayout pins
 * the bar to full width and to the my_title_bg_height dimension.
 */
package com.lanrotix.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;

public class MyTitleBar extends BaseViewGroup {
	private static final String TAG = "MyTitleBar";
	private Context mContext;
	public TextView title;
	public TextView rightButton;
	public ImageButton mBack;
	public MyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public MyTitleBar(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void init() {
		// Inflating with a null root drops the layout's own root params, which is why explicit
		// params are supplied when the view is added below.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_title, null);
		mBack = (ImageButton)view.findViewById(R.id.btn_back);
		title = (TextView)view.findViewById(R.id.titleName);
		rightButton = (TextView)view.findViewById(R.id.titleAction);
		// This is only the default label; setSelectButtonTextValue can replace it later.
		rightButton.setText(R.string.list_title_bar_select);
		
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext is read at click time, so the bar must have been built with an Activity
				// as its context; any other Context makes this cast throw.
				Activity _activity = (Activity) mContext;
				_activity.finish();
			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(view, lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		@SuppressWarnings("unused")
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		@SuppressWarnings("unused")
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// The children are measured with the same specs the bar itself received.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		setLaylout(l, t, r, b);
		// The bar's own params are set to full width and my_title_bg_height when they differ,
		// keeping the params object the parent gave it.
		int barHeight = (int)getContext().getResources().getDimension(R.dimen.my_title_bg_height);
		android.view.ViewGroup.LayoutParams params = getLayoutParams();
		// This check stops setLayoutParams, which asks for a new layout, from running on every
		// pass once the params already match.
		if (params != null && (params.width != RelativeLayout.LayoutParams.MATCH_PARENT || params.height != barHeight)) {
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = barHeight;
			setLayoutParams(params);
		}
	}
	
	public void setTextViewValue(String titleValue) {
		title.setText(titleValue);
	}
	
	public void setSelectButtonOnClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
	
	public void setSelectButtonTextValue(String textValue) {
		rightButton.setText(textValue);
	}
	
	/**
	 * Takes one of the View visibility constants, such as View.GONE, for the right-hand button
	 * only.
	 */
	public void setButtonIsVisible(int visibility) {
		rightButton.setVisibility(visibility);
	}
	
	public void setButtonTag(Object tag) {
		rightButton.setTag(tag);
	}
	
	/**
	 * Returns whatever object setButtonTag stored, so a click listener can read back state
	 * attached to the button.
	 */
	public Object getButtonTag() {
		return rightButton.getTag();
	}
}
