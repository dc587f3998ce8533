/*
 * Turns horizontal swipes on a ViewFlipper into page changes and moves the highlighted dot in an
 * indicator row to match. onTouch saves the x position on press and compares it with the x
 * position on release. setNum then highlights the indicator child whose index equals the current
 * page's view id. It also clears the previously highlighted dot, which is kept in
 * ShopCenterActivity.lastIBshop and shared with that activity.
 */
package com.lanrotix.mobile.listener;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShopCenterActivity;

/**
 * 商场图片滑动事件监听类
 * 
 * @ClassName: OnTouchListenShopcenter
 */
public class OnTouchListenShopcenter implements View.OnTouchListener {

	float downx;
	float downy = 0;
	float upx;
	float upy = 0;
	float movex;
	float movey = 0;
	ViewFlipper viewFlipper = null;
	Context context = null;
	View updateview = null;

	/**
	 * 商场图片滑动事件监听类的构造方法
	 * 
	 * @param viewFlipper
	 *            滑动切换的组件
	 * @param context
	 *            内容上下文类
	 * @param updateview
	 *            页码指示点所在的组件
	 */
	public OnTouchListenShopcenter(ViewFlipper viewFlipper, Context context,
			View updateview) {
		this.viewFlipper = viewFlipper;
		this.context = context;
		this.updateview = updateview;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downx = event.getX();
			downy = event.getY();
		} else if (MotionEvent.ACTION_MOVE == event.getAction()) {
			movex = event.getX();
			movey = event.getY();
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			upx = event.getX();
			upy = event.getY();
			// The threshold is 20 pixels. For example, pressing at 300 and releasing at 250 gives
			// -50, which shows the next page. A gain of more than 20 shows the previous page, and
			// a move within 20 either way changes nothing.
			if ((upx - downx) < -20) {//向左
				Log.e("MotionEvent", "left upx-downx=" + (upx - downx));
				viewFlipper.showNext();
				setNum();
			} else if ((upx - downx) > 20) {//向右
				Log.e("MotionEvent", "right upx-downx=" + (upx - downx));
				// The right-push animations apply only to this backward step. The left-push ones
				// are restored afterwards, so forward swipes keep their own animation.
				viewFlipper.setInAnimation(context, R.anim.push_right_in);
				viewFlipper.setOutAnimation(context, R.anim.push_right_out);
				viewFlipper.showPrevious();
				viewFlipper.setInAnimation(context, R.anim.push_left_in);
				viewFlipper.setOutAnimation(context, R.anim.push_left_out);
				setNum();
			}
		}
		return true;
	}

	public void setNum() {
		View view = viewFlipper.getCurrentView();
		if (view != null && updateview instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) updateview;
			// Page view ids double as indices into the indicator row, so they must follow the dot
			// order. An id outside the row makes getChildAt return null, and then no dot changes.
			int c = view.getId();
			ImageButton ib = (ImageButton) linearLayout.getChildAt(c);
			
			if (ib != null) {
				if (ShopCenterActivity.lastIBshop != null) {
					ShopCenterActivity.lastIBshop
							.setBackgroundResource(R.drawable.dot_circle2); 
				}
				ib.setBackgroundResource(R.drawable.dot_circle2_on);
				ShopCenterActivity.lastIBshop = ib;
			}
		}
	}
}
