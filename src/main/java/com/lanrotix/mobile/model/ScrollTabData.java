/*
 * Serializable bundle of tab conditions, a title and an optional title action text. The
 * three-argument constructor fills all three fields. The no-argument constructor leaves all three
 * null.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * ScrollViewWithTitle控件需要的数据类型
 */
public class ScrollTabData implements Serializable {
	public ScrollTabData() {

	} 

	public ScrollTabData(List<ConditionObj> tabs, String titleValue,
			String titleActionText) {
		this.tabs = tabs;
		this.titleActionText = titleActionText;
		this.titleValue = titleValue;
	}

	private List<ConditionObj> tabs;
	private String titleValue;
	/**
	 * Null means no action text is set; the three-argument constructor can still pass null here.
	 */
	private String titleActionText=null;
	private boolean isBack=true;//点击标题栏中的返回按钮时是否执行activity的finish，默认true

	public List<ConditionObj> getTabs() {
		return tabs;
	}

	public void setTabs(List<ConditionObj> tabs) {
		this.tabs = tabs;
	}

	public String getTitleValue() {
		return titleValue;
	}

	public void setTitleValue(String titleValue) {
		this.titleValue = titleValue;
	}

	public String getTitleActionText() {
		return titleActionText;
	}

	public void setTitleActionText(String titleActionText) {
		this.titleActionText = titleActionText;
	}

	public boolean isBack() {
		return isBack;
	}

	/**
	 * The flag is named isBack, so its accessors are isBack() and setBack() rather than a get/set
	 * pair.
	 */
	public void setBack(boolean isBack) {
		this.isBack = isBack;
	}


	
}
