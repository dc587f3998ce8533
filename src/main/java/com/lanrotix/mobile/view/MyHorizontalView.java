/*
 * Horizontally scrolling row of radio buttons, one per ConditionObj. init builds a
 * HorizontalScrollView holding a horizontal RadioGroup. setData appends an inflated RadioButton
 * per item, tagged with that item, and installs a group listener that restyles every button on
 * each check change and reports the checked tag and index. Styling values behave by timing. Text
 * color and the text-size switch affect only buttons made by later setData calls, while padding,
 * margin, click and touch setters affect only buttons that already exist. The background field is
 * reapplied on every measure pass.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.ConditionObj;

import java.util.List;

/***
 * 横向滑动view
 * 
 *
 */
public class MyHorizontalView extends BaseViewGroup {
	
	/**
	 * When null, the group listener colors buttons itself; when set, it takes over checked and
	 * unchecked styling.
	 */
	private viewOnCheckedStateChange viewChangeListener;
	/**
	 * Receives the tag and child index of the checked button on each check change; may be null.
	 */
	private onCheckedChangeLoadData  checkChangeListener;
	private List<ConditionObj> data;
	private HorizontalScrollView hsv;
	private RadioGroup   rg;
	/**
	 * Applied to both the scroll view and the radio group in init and again in every onMeasure.
	 */
	private int  horizontalBackgroundResourceId = R.drawable.white_rectangle;
	// 由init()赋值，不能在此处初始化，否则会覆盖init()中的赋值
	private Resources res;
	private int radioButtonTextColor = res.getColor(R.color.black_color);
	/**
	 * The value itself is never applied to any button's text size; only whether it differs from
	 * -1f is read.
	 */
	private float radioButtonTextSize = -1f;//如果给该属性赋新值，则设置水平滚动条的RadioButton为一个类容的button
	
	/**
	 * Both methods are called once per button on every check change, checked or not.
	 */
	public interface viewOnCheckedStateChange{
		void checkedViewShow(RadioButton view);
		void unCheckedViewShow(RadioButton view);
	}
	
	public interface onCheckedChangeLoadData{
		/**
		 * position is the button's child index in the radio group.
		 */
		void getDataListBy(Object tag, int position);
	}
	
	public onCheckedChangeLoadData getCheckChangeListener() {
		return checkChangeListener;
	}
	
	public void setCheckChangeListener(onCheckedChangeLoadData checkChangeListener) {
		this.checkChangeListener = checkChangeListener;
	}
	
	public viewOnCheckedStateChange getViewChangeListener() {
		return viewChangeListener;
	}

	public void setViewChangeListener(viewOnCheckedStateChange viewChangeListener) {
		this.viewChangeListener = viewChangeListener;
	}

	public RadioGroup getRg() {
		return rg;
	}
	
	/**
	 * Only the reference changes; the new group is not placed in the scroll view, yet every later
	 * setter and setData acts on it.
	 */
	public void setRg(RadioGroup rg) {
		this.rg = rg;
	}
	public MyHorizontalView(Context context) {
		super(context);
	}

	public MyHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void init() {
		// res must be set here because the group listener built in setData reads colors through
		// it.
		res = this.getContext().getResources();
		hsv = new HorizontalScrollView(this.getContext());
		hsv.setHorizontalFadingEdgeEnabled(false);
		hsv.setBackgroundResource(horizontalBackgroundResourceId);
		rg = new RadioGroup(this.getContext());
		// One MATCH_PARENT params object is given to both the radio group and the scroll view.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		hsv.setPadding(0, 0, 40, 0);
		rg.setOrientation(RadioGroup.HORIZONTAL);
		rg.setBackgroundResource(horizontalBackgroundResourceId);
		rg.setGravity(Gravity.CENTER_VERTICAL);
		hsv.addView(rg, lp);
		this.addView(hsv,lp);
	}
	
	public List getData() {
		return data;
	}

	public ViewGroup.LayoutParams getHorizontalLayoutParams(){
		return hsv.getLayoutParams();
	}
	
	public void setHorizontalLayoutParams(ViewGroup.LayoutParams lp){
		hsv.setLayoutParams(lp);
	}
	
	/**
	 * 
	 * @param data
	 * @param isAddNewButton 为true时才设置数据
	 */
	public void setData(List<ConditionObj> data,boolean isAddNewButton){
		// When false, nothing changes: neither the data field nor the buttons.
		if(isAddNewButton){
		  this.setData(data);
		}
	}
	
	
	public void setData(List<ConditionObj> data) {
		this.data = data;
		// Buttons are appended, not replaced. Example: two calls with 3 items each leave 6
		// buttons, and the second list's items report positions 3 to 5. A null or empty list
		// stores nothing but still replaces the data field.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				RadioButton view = null;
				if(radioButtonTextSize != -1f){
					view = (RadioButton)LayoutInflater.from(this.getContext())
							.inflate(R.layout.adapter_horizontalview_radiobutton,null);
				}else{
					view = (RadioButton)LayoutInflater.from(this.getContext())
							.inflate(R.layout.adapter_add_subscribe_brand_name_list,null);
					
				}
				view.setTextColor(radioButtonTextColor);
				view.setText(data.get(i).getName());
				view.setTag(data.get(i));
				// The same group listener is set again on each pass; every copy behaves the same,
				// so the last one stays.
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						//已经选中的显示color_e61456字体
						int count = group.getChildCount();
			            // Every button is visited, not just checkedId, so previously checked
			            // buttons get their unchecked style back.
			            for(int i=0;i<count;i++)
			            {
			            	RadioButton r = (RadioButton)group.getChildAt(i);
			            	
			                    if (r.isChecked()) {
			                    	if (viewChangeListener == null) {
			                    		// Without a viewChangeListener the checked button takes
			                    		// the color_e61456 resource color and the others revert to
			                    		// radioButtonTextColor.
			                    		r.setTextColor(res.getColor(R.color.color_e61456));
									}else{
										viewChangeListener.checkedViewShow(r);
									}
			                    	if (checkChangeListener != null) {
			                			checkChangeListener.getDataListBy(r.getTag(), i);
			                		}
			                    	
			                    }else{
			                    	if (viewChangeListener == null) {
			                    		r.setTextColor(radioButtonTextColor);
									}else{
										viewChangeListener.unCheckedViewShow(r);
									}
			                    	
			                    }
			            }
					
				}
			});
			  rg.addView(view);
			}
			
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.LayoutParams outLp = this.getLayoutParams();
		ViewGroup.LayoutParams lp = rg.getLayoutParams();
		// The group copies this view's declared width and height, which may be pixel sizes or the
		// MATCH_PARENT or WRAP_CONTENT constants.
		lp.height = outLp.height;
		lp.width = outLp.width;
		rg.setLayoutParams(lp);
		// Reapplying here lets a value from setHorizontalBackground show at the next measure.
		hsv.setBackgroundResource(horizontalBackgroundResourceId);
		rg.setBackgroundResource(horizontalBackgroundResourceId);
		// Children are measured after the group's params are updated, so they see the copied size.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	  this.setLaylout(l, t, r, b);
	}
	/**
	 * 设置水平滚动条的背景
	 * @param resourceId
	 */
	public void setHorizontalBackground(int resourceId){
		horizontalBackgroundResourceId = resourceId;
	}
	/**
	 * 设置水平滚动条按钮的字体颜色
	 */
	public void setRoadioButtonTextColor(int colorId){
		// colorId is passed to setTextColor as a color value, not a resource id.
		radioButtonTextColor = colorId;
	}
	/**
	 * 为水平滚动条内容按钮设置padding
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setRadioButtonPadding(int left,int top,int right,int bottom){	
		// Buttons added later by setData keep the padding from their inflated layout.
		int size = rg.getChildCount();
		for(int i = 0; i < size;i++){
			rg.getChildAt(i).setPadding(left, top, right, bottom);
		}
	}
	
	/**
	 * 为水平滚动条按钮设置marge
	 */
	public void setRadioButtonMargin(int left, int top, int right, int bottom){
		int size = rg.getChildCount();
		// One WRAP_CONTENT params object is shared by every current button, which also resets any
		// earlier width or height.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(left, top, right, bottom);
		for(int i = 0; i < size;i++){
			rg.getChildAt(i).setLayoutParams(llp);
		}	
	}
	
	public void setRadioButtonChecked(int index){
		int size = rg.getChildCount();
		// Out-of-range indexes are ignored. Example: with 3 buttons, index 3 returns. A valid
		// index fires the group listener and so both callbacks.
		if(index >=size || index < 0){
			return;
		}
		((RadioButton)rg.getChildAt(index)).setChecked(true);
	}
	
	/**
	 * 如果给该属性赋新值，则设置水平滚动条的RadioButton为一个类容的button
	 */
	public void setHorizontalRadioButtonTextSize(float textSize){
		// Takes effect only for buttons created by later setData calls.
		radioButtonTextSize = textSize;
	}
	
	public int getRadioGroupChildCount(){
		return rg.getChildCount();
	}
	/**
	 * 清除所有水平滚动条的按钮
	 */
	public void clearChildRadioButton(){
		// Only the buttons go; the data field and both listeners are kept.
		if(rg != null){
			rg.removeAllViews();
		}
	}
	
	/**
	 * 为水平滚动条的RadioGroup孩子都设置一个点击监听
	 * @param listener
	 */
	public void setRadioGroupChildOnClickListener(View.OnClickListener listener){
		// Applies only to buttons present now.
		int size = rg.getChildCount();
		for(int i = 0; i<size; i++){
			rg.getChildAt(i).setOnClickListener(listener);
		}
	}
	
	/**
	 * 为水平滚动条的RadioGroup孩子都设置一个TouchListener
	 * @param listener
	 */
	public void setRadionGroupChildOnTouchEvent(View.OnTouchListener listener){
		// Applies only to buttons present now.
		int size = rg.getChildCount();
		for(int i = 0; i<size; i++){
			rg.getChildAt(i).setOnTouchListener(listener);
		}
	}
	
	/**
	 *  为水平滚动条的控件HorizontalScrollView设置TouchListener
	 * @param listener
	 */
	public void setHorizontalScrollViewOnTouchEvent(View.OnTouchListener listener){
		hsv.setOnTouchListener(listener);
	}
	
	/**
	 * 设置水平滚动条的背景
	 */
	
	public void setHorizontalScrollViewBackground(int resId){
		hsv.setBackgroundResource(resId);
	}
	

	
	public ViewGroup.LayoutParams getRadioGroupLayoutParams() {
		return rg.getLayoutParams();
	}
	
	public void setRadioGroupLayoutParams(ViewGroup.LayoutParams lp) {
		rg.setLayoutParams(lp);
	}
	/**
	 * 获取水平滚动条内的
	 * @param index 水平滚动条内RadioButton的坐标
	 * @return 下标为index的RadioButton中传递的Obj,
	 * ——如果没有找到，返回null
	 */
	public ConditionObj getRadioButtonTagObj(int index){
		// Returns null when index is past the button count.
		if(index < rg.getChildCount()) {
			// The tag is the ConditionObj that setData stored on that button.
			return (ConditionObj) rg.getChildAt(index).getTag();
		}
		return null;
	}
	
	
	/**
	 *为水平滚动条的HorizontalScrollView设置内边距
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setHorizontalScroolViewPadding(int left, int top,
			int right, int bottom) {
		hsv.setPadding(left, top, right, bottom);
	}
	
	public void setRadioGroupPadding(int left,int top,int right,int bottom){
		rg.setPadding(left, top, right, bottom);
	}


}
