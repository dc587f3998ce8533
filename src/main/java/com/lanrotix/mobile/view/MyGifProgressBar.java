/*
 * Loading indicator. init inflates a spinner with a text label and adds it as the only child. On
 * each measure pass, the inner layout is stretched to this view's width and centered, this view's
 * own height is fixed at 120 px, and then the children are measured. The text, color and layout
 * animations are all applied to the inner views rather than to this group.
 */
package com.lanrotix.mobile.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotix.mobile.R;

public class MyGifProgressBar extends BaseViewGroup {

	private ProgressBar pb;//显示旋转按钮(GIF图标)
	private TextView tv;
	private LinearLayout llParent;
	
	public MyGifProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGifProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGifProgressBar(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.my_gif_progressbar_text_view, null);
		pb = (ProgressBar)view.findViewById(R.id.pbGif);
		tv = (TextView)view.findViewById(R.id.tvProgressbarText);
		llParent = (LinearLayout)view.findViewById(R.id.llProgressbar);
		
		// These LinearLayout params describe the inflated view inside this group, matching its
		// width and wrapping its height.
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view,lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		int pWidth = width;
		
		//更改父view的宽度
		ViewGroup.LayoutParams lp1 = pb.getLayoutParams();
		lp1 = llParent.getLayoutParams();
		// The inner layout is made as wide as this view, so the centered spinner and text sit in
		// the middle horizontally.
		lp1.width = pWidth;
		llParent.setLayoutParams(lp1);//整个布局的宽度为父控件的宽度
		llParent.setGravity(Gravity.CENTER);
		
		//更改父控件的高度
		int setH = 120;
		ViewGroup.LayoutParams lp2 = getLayoutParams();
		lp2.height = setH;
		setLayoutParams(lp2);
		
		// Children are measured after the inner width is updated, so their measurement uses the
		// new layout params.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child placement is handed to BaseViewGroup's shared layout routine.
		super.setLaylout(l, t, r, b);
	}

	public void setText(String text){
		tv.setText(text);
	}
	
	public void setTextColor(int textColorId) {
		tv.setTextColor(textColorId);
	}
	
	//animation
	public void setLayoutAnimationController(LayoutAnimationController layoutApc) {
		llParent.setLayoutAnimation(layoutApc);
    }
	
	//animation
	 @Override  
	 public void setLayoutTransition(LayoutTransition transition) {  
		 // Redirected to the inner layout, so this group itself never receives a layout
		 // transition.
		 llParent.setLayoutTransition(transition);  
	 }
	 
}
