/*
 * Composite view that inflates one layout holding a MyGifView, a TextView and a RelativeLayout,
 * and adds that layout as a child. onMeasure records the measured width and pins fixed sizes on
 * the gif view and its parent layout. onLayout stacks the children top to bottom, each centered
 * across that recorded width. setText and setTextColor pass straight through to the inner
 * TextView.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;

/**
 * 显示文本文本
 *
 */
public class MyGifTextView extends ViewGroup {

	private final String TAG = "MyGifTextView";
	private MyGifView mgv;
	private TextView  tv;
	private RelativeLayout rlParent;
	private boolean mIsCenter = false;
	private int screenWidth = 0;
	
	public MyGifTextView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.init();
	}
	
	public MyGifTextView(Context context,AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.init();
	}

	public MyGifTextView(Context context, boolean isCenter) {
		super(context);
		this.mIsCenter = isCenter;
		this.init();
	}
	
	/**
	 * The three lookups need the my_gif_view layout to contain the myGifView, tvGifText and
	 * rlGifTextView ids; the setters and onMeasure use these fields without null checks.
	 */
	private void init(){
		View v = LayoutInflater.from(this.getContext())
				.inflate(R.layout.my_gif_view, null);
		mgv = (MyGifView) v.findViewById(R.id.myGifView);
		tv = (TextView) v.findViewById(R.id.tvGifText);
		rlParent = (RelativeLayout) v.findViewById(R.id.rlGifTextView);
		this.addView(v);
	}


	/**
	 * The 160-pixel heights and the 100-pixel gif width are written to layout params after
	 * measureChildren has already run, so the current pass measured with the old params.
	 * screenWidth is stored here because onLayout centers with it rather than with its own l and r
	 * arguments.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			screenWidth = this.getMeasuredWidth();
			LayoutParams lp = rlParent.getLayoutParams();
			lp.height = 160;
			rlParent.setLayoutParams(lp);
			mgv.measure(widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp1 = mgv.getLayoutParams();
			lp1.height = 160;
			lp1.width = 100;
			mgv.setLayoutParams(lp1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int top = 0;
		int childW = 0,childH = 0;
		View childView = null;
		if(childCount > 0){
			// 子view水平居中，自上而下排列
			for(int i = 0; i <childCount; i++){
				childView = getChildAt(i);
				childH = childView.getMeasuredHeight();
				childW = childView.getMeasuredWidth();
				// Example: screenWidth 720 and a 400-wide child give left (720 - 400) / 2 = 160,
				// so the child spans 160 to 560.
				int left = (screenWidth-childW)/2;
				childView.layout(left, top, left+childW, top+childH);
				top += childH;
			}
		}	
	}
	
	/**
	 * Text and color go only to the inner TextView; the gif is left untouched.
	 */
	public void setText(String mess){
		tv.setText(mess);
	}
	
	public void setTextColor(int color){
		tv.setTextColor(color);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	 
	

}
