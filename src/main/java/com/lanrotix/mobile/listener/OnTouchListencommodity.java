/*
 * Swipe handler for a ViewFlipper of commodity pictures that keeps a row of indicator dots in
 * step. The press position is saved, and on release the horizontal distance decides whether to
 * flip forward or back. After a flip, setNum moves the highlight to the dot whose index is the new
 * page's view id. The dot highlighted last is kept in CommodityActivity.lastIBcommodity.
 */
package com.lanrotix.mobile.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CommodityActivity;

/**
 * 商品图片滑动事件监听类
 * 
 * @ClassName: OnTouchListencommodity
 */
public class OnTouchListencommodity implements View.OnTouchListener {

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
	 * 商品图片滑动事件监听类的构造方法
	 * 
	 * @param viewFlipper
	 *            滑动切换的组件
	 * @param context
	 *            内容上下文类
	 * @param updateview
	 *            页码指示点所在的组件
	 */
	public OnTouchListencommodity(ViewFlipper viewFlipper, Context context,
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
			// The threshold is 15 pixels. For example, a press at 100 and a release at 80 gives
			// -20, which flips forward, while a release at 90 gives -10 and is ignored.
			if ((upx - downx) < -15) {
				viewFlipper.showNext();
				setNum();
			} else if ((upx - downx) > 15) {
				// The backward flip briefly switches to the right-push animations, then sets the
				// left-push pair again for later forward flips.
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
			// The current page's id is used as a child index in the dot row. If the id has no
			// matching child, nothing is highlighted.
			int c = view.getId();
			ImageButton ib = (ImageButton) linearLayout.getChildAt(c);
			
			if (ib != null) {
				if (CommodityActivity.lastIBcommodity != null) {
					CommodityActivity.lastIBcommodity
							.setBackgroundResource(R.drawable.dot_circle2);
				}
				ib.setBackgroundResource(R.drawable.dot_circle2_on);
				// This dot is stored so that the next flip can turn it back to the plain
				// background.
				CommodityActivity.lastIBcommodity = ib;
			}
		}
	}
}
