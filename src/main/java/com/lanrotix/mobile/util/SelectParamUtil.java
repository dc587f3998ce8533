/*
 * Turns a tap on a child row of an expandable selection list into a parameter change. The tapped
 * ConditionObj is tagged with its group index and stored in the SelectAdapter as that group's new
 * value. The adapter then reports whether the selection differs, the group collapses, and an
 * optional listener receives the result with the group index.
 */
package com.lanrotix.mobile.util;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.SelectAdapter;
import com.lanrotix.mobile.model.ConditionObj;

public class SelectParamUtil implements ExpandableListView.OnChildClickListener {
	private boolean isParamChange = false;// 参数是否改变
	private ConditionObj newValue;
	private OnParamChangeListener onChange;
	
	public interface OnParamChangeListener {
		public void onParamChange(boolean isParamChange, int positon);
	}
	

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The view passed in must contain this id, or the lookup yields null.
		TextView text = (TextView) v.findViewById(R.id.tvCouponListActivitySelectAdapterChild);
		// Every list this handler is attached to must use a SelectAdapter, otherwise the cast
		// throws ClassCastException.
		SelectAdapter sa = (SelectAdapter) parent.getExpandableListAdapter();
		newValue = (ConditionObj) sa.getChild(groupPosition, childPosition);
		// type 记录所属分组的位置
		newValue.setType(groupPosition+"");
		sa.setHasSelectChild(true);
		sa.setNewValue(newValue);
		sa.setChildValues(groupPosition, newValue);
		//判断参数是否改变
		isParamChange = sa.compareValues();
		parent.collapseGroup(groupPosition);
		//通知监听者
		if(onChange != null){
			onChange.onParamChange(isParamChange, groupPosition);
		}
		// Returning false leaves the click unconsumed, so the list's own default child-click
		// handling still runs.
		return false;
	}
	
	public OnParamChangeListener getOnParamChangeListener() {
		return onChange;
	}
	
	public void setOnParamChangeListener(OnParamChangeListener onChange) {
		this.onChange = onChange;
	}
	
	/**
	 * 指定分组的参数是否改变
	 * @param index
	 * @param elv 
	 * @return
	 */
	public boolean isGivenParamChange(int index,ExpandableListView elv){
		SelectAdapter sa = (SelectAdapter) elv.getExpandableListAdapter();
		return sa.isGivenParamChagne(index);
	}

}
