/*
 * A ViewFlipper that takes over mostly horizontal drags from its children and tells an optional
 * listener which child index is about to be shown before each switch.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义的viewflipper在xml视图中的定义
 * 
 */
public class ViewFlipper extends android.widget.ViewFlipper {
	public ViewFlipper(Context context) {
		super(context);
	}

	public ViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface InterOpenViewflipper {
		public void initOpenViewflipper(int page);
	}

	/**
	 * Null until setOpenViewflipper is called; while null, child switches happen without any
	 * notification.
	 */
	InterOpenViewflipper OpenViewflipper = null;

	public void setOpenViewflipper(InterOpenViewflipper OpenViewflipper) {
		this.OpenViewflipper = OpenViewflipper;
	}

	private float gTouchStartX;
	private float gTouchStartY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gTouchStartX = event.getX();
			gTouchStartY = event.getY();

			// Passes the down event to the inherited touch handling as well as recording the start
			// point.
			super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			float touchDistancesX = Math.abs(event.getX() - gTouchStartX);
			float touchDistancesY = Math.abs(event.getY() - gTouchStartY);
			// A drag only counts as horizontal when it is more than twice as wide as it is tall:
			// dx 30, dy 20 gives 40 >= 30, so the flipper does not intercept; dx 50, dy 20 gives
			// 40 < 50, so it does.
			boolean is2x = 2 * touchDistancesY >= touchDistancesX;

			if (is2x) // Using 2*touchDistancesY So diagonal movements choose
						// this
				return false;

			// Mostly horizontal movement: take over the gesture
			return true;
		}
		// Up, cancel and every other action are never intercepted.
		return false;
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		// The listener runs before the parent switches, so it receives the requested index while
		// the previous child is still displayed.
		if (OpenViewflipper != null) {
			OpenViewflipper.initOpenViewflipper(whichChild);
		}
		super.setDisplayedChild(whichChild);
	}
}
