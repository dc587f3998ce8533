/*
 * Inflates the share_list_dialog layout into a custom ViewGroup and stacks its children from top
 * to bottom. Callers use the getters to reach the close icon and three of the share TextViews and
 * attach their own listeners. The total content height is known only after a layout pass has
 * filled viewHeight.
 */
package com.lanrotix.mobile.oath2share.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;

public class ShareDialogView extends ViewGroup {

	private LayoutInflater mInflater;
	private ImageView mClose;
	private TextView tvFriend, tvFriends, tvSina, title;
	private LinearLayout llList;
	private int viewHeight;
	private int screenHeight, screenWidth;

	public ShareDialogView(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		init();
	}

	private void init() {
		// Inflated with no parent, so the root's layout attributes are not applied; the result
		// becomes the single child added below.
		View v = mInflater.inflate(R.layout.share_list_dialog, null);
		mClose = (ImageView) v.findViewById(R.id.close);
		tvFriend = (TextView) v.findViewById(R.id.tvWeixinFriend);
		tvFriends = (TextView) v.findViewById(R.id.tvWeixinFriends);
		tvSina = (TextView) v.findViewById(R.id.tvSina);
		title = (TextView) v.findViewById(R.id.tvTitle);
		llList = (LinearLayout) v.findViewById(R.id.llContentList);
		addView(v);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		screenHeight = getMeasuredHeight();
		screenWidth = getMeasuredWidth();
		// Children are measured with the same specs this view received, so the inflated content is
		// sized against the parent's limits.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Each child is placed at its measured size directly below the previous one; with a single
		// child 600 px high, top2 ends at 600.
		int top2 = 0, childCount = getChildCount();
		Log.i("view","childCount="+childCount);
		if (childCount != 0) {
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				int childH = childView.getMeasuredHeight();
				int childW = childView.getMeasuredWidth();
				childView.layout(0, top2, childW, top2 + childH);
				top2 = top2 + childH;
			}
			Log.i("view", " top=" + top2);
		}
		this.viewHeight = top2;
	}

	public ImageView getCloseImageView() {
		return mClose;
	}

	public TextView getFriendsTextView() {
		return this.tvFriends;
	}

	public TextView getFriendTextView() {
		return this.tvFriend;
	}

	public TextView getSinaTextView() {
		return this.tvSina;
	}

	/**
	 * Returns 0 until onLayout has run at least once.
	 */
	public int getViewHeight() {
		return viewHeight;
	}

}
