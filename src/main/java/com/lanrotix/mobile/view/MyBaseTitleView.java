/*
 * Base title bar with a back button, a title and a right-hand action TextView. initTitleView binds
 * these from an inflated view, so it must run before the other accessors. The right button's tag
 * is a free slot that MyBaseSlideLayout uses as its "0"/"1" state. Back clicks go to whichever
 * OnBackClickListener is set at the moment of the click.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;

/**
 * 该View为实现listview标题栏布局，
 * 左右2个左右左上为标题BACK、标题名称、右右左上为Select(选择按钮）
 */
public abstract class MyBaseTitleView extends BaseViewGroup {

	public RelativeLayout rlParent;
	public ImageButton mBack;
	public TextView title;
	public TextView rightButton;
	/**
	 * Read when the back button is clicked, not when initTitleView runs, so it can be set before
	 * or after initialization.
	 */
	public OnBackClickListener onBackClick;
	
	public OnBackClickListener getOnBackClick() {
		return onBackClick;
	}

	public void setOnBackClick(OnBackClickListener onBackClick) {
		this.onBackClick = onBackClick;
	}

	public MyBaseTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyBaseTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBaseTitleView(Context context) {
		super(context);
	}

	public Object getTitleButtonTag() {
		// Returns whatever object was stored; MyBaseSlideLayout stores the strings "0" and "1".
		return rightButton.getTag();
	}
	
	public void setSelectButtonTextValue(String textValue) {
		rightButton.setText(textValue);
	}
	
	public String getRightButtonText(){
		return rightButton.getText().toString();
	}
	
	public void setRightButtonTextColor(int colorId){
		// TextView.setTextColor(int) treats the int as a packed color value, not as a resource ID.
		rightButton.setTextColor(colorId);
	}
	
	public void setTitleButtonTag(Object tag) {
		rightButton.setTag(tag);
	}
	public void setTitle(String titleValue) {
		title.setText(titleValue);
	}
	
	public void setTitleButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public int getTitleButtonVisibility() {
		return rightButton.getVisibility();
	}
	public void setTitleButtonOnClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
	public void setTitleButtonClickable(boolean isClickable) {
		rightButton.setClickable(isClickable);
	}
	
	/**
	 * 设置标题栏是否可见
	 */
	public void setTitleBarVisibility(int visibility){
		rlParent.setVisibility(visibility);
	}
	public void initTitleView(View view,Context mContext){
		rlParent = (RelativeLayout) view.findViewById(R.id.rlTitleParent);
		mBack = (ImageButton) view.findViewById(R.id.btn_back);
		title = (TextView) view.findViewById(R.id.titleName);
		rightButton = (TextView) view.findViewById(R.id.titleAction);
		//设置右侧默认是“选择”按钮
		rightButton.setText(R.string.list_title_bar_select);//默认是筛选
		rightButton.setVisibility(View.VISIBLE);
		//设置标题名称的宽度
		title.setMaxWidth(MyApp.width *2 / 5);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onBackClick != null){
					onBackClick.onBackClickListener();
				}
			}
		});
	}
	
	public interface OnBackClickListener{
		public void onBackClickListener();
	}
	
	


	public ImageButton getmBack() {
		return mBack;
	}

	public void setmBack(ImageButton mBack) {
		this.mBack = mBack;
	}

	public TextView getTitle() {
		return title;
	}

	public void setTitle(TextView title) {
		// Only swaps the field reference; the view hierarchy still holds the originally bound
		// title.
		this.title = title;
	}

	public TextView getRightButton() {
		return rightButton;
	}

	public void setRightButton(TextView rightButton) {
		// Like setTitle(TextView), this changes which view later calls affect, not what is on
		// screen.
		this.rightButton = rightButton;
	}
	
}
