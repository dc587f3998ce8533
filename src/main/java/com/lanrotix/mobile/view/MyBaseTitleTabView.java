/*
 * Title bar with a row of radio-button tabs. A subclass must assign rlTabParent and tabs; every
 * method indexes tabs directly with no bounds check. An out-of-range index throws
 * ArrayIndexOutOfBoundsException, and the array setters loop over tabs.length, so their input
 * arrays must be at least that long.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 该View为实现listview标题栏布局，
 * 左右2个右右左上为标题BACK、标题名称、右右右上为Select(选择按钮）,
 * 中间为TAB类似Radio布局
 */
public abstract class MyBaseTitleTabView extends MyBaseTitleView {

	public RadioGroup rlTabParent;
	public RadioButton[] tabs;
	private final String TAG = "MyBaseTitleTabView";
	public String outOfBoundsExceptionStr;

	public MyBaseTitleTabView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyBaseTitleTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyBaseTitleTabView(Context context) {
		super(context);
	}

	public int getTabsNum() {
		// Throws NullPointerException if the subclass never assigned tabs.
		return tabs.length;
	}
	
	public void setTabClickListener(OnClickListener listener,int index) {
		tabs[index].setOnClickListener(listener);
	}
	
	/**
	 * Listens on the whole group for checked changes, whereas the indexed overload above attaches
	 * a plain click listener to one tab.
	 */
	public void setTabClickListener(RadioGroup.OnCheckedChangeListener listener){
		rlTabParent.setOnCheckedChangeListener(listener);
	}
	
	public void setTabsImage(int tabIndex,int resouceId){
	
		tabs[tabIndex].setButtonDrawable(resouceId);
		
	}

	public void setTabsImage(int resouceId[]){
		for(int i=0;i<tabs.length;i++){
			// resouceId[i] must be a drawable resource ID, used as the radio button's check image.
			tabs[i].setButtonDrawable(resouceId[i]);
		}
	}

	
	public void setTabsText(String[] textValue){
		for(int i=0;i<tabs.length;i++){
			tabs[i].setText(textValue[i]);
		}
	
	}
	/**
	 * @param tabIndex
	 * @param checked
	 */
	public void setTabSelected(int tabIndex,boolean checked) {
		tabs[tabIndex].setChecked(checked);
	}

}
