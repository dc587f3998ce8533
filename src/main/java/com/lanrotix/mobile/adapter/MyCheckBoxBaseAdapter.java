/*
 * Shows a list of items, each with a checkbox, and tracks which items are checked through two
 * parallel structures: a Boolean flag per position in isThisChecked and a list of the checked
 * items themselves in selectedObj. Subclasses call setCheckBoxValueAndListener from getView, and
 * the listener it installs updates both structures and then notifies an optional
 * OnCheckBoxChangedListener with whether every row is now checked. Bulk methods set or clear every
 * flag, and addAll, clearAll and removeAll keep the flags lined up with list indices.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public abstract class MyCheckBoxBaseAdapter<T> extends MyBaseAdapter<T> {
	
	/**
	 * Set by the last bulk call: true after setAllCheckBoxSelected, false after
	 * setAllCheckBoxNotSelected, which sets the other flag instead.
	 */
	public boolean isSelectAllAction = false;
	
	public boolean isNotSelectAllAction  = false;
	// true CheckBox is checked false notChecked
	public List<Boolean> isThisChecked;


	/**
	 * Holds the items whose checkbox is on, in the order they were checked; individual toggles add
	 * or remove an item only once, so an item never appears twice.
	 */
	public List selectedObj;

	public OnCheckBoxChangedListener onCheckboxChange;//checbox改变接口


	public MyCheckBoxBaseAdapter(Context context, List<T> list, int imageType) {
		super(context, imageType);

		this.list = list;
		this.isThisChecked = new ArrayList<Boolean>();
		this.selectedObj = new ArrayList();

		// Builds one false flag per item, so a list of three items starts as [false, false, false]
		// with nothing selected.
		this.setAllCheckBoxNotSelected();
	}

	public OnCheckBoxChangedListener getOnCheckboxChange() {
		return onCheckboxChange;
	}

	public void setOnCheckboxChange(OnCheckBoxChangedListener onCheckboxChange) {
		this.onCheckboxChange = onCheckboxChange;
	}

	
	public void setAllCheckBoxSelected() {
		this.isSelectAllAction = true;
		this.isNotSelectAllAction = false;
			
		this.selectedObj.clear();
		for (int i = 0; i < this.list.size(); i++) {
			// Grows the flag list when it is shorter than the item list and overwrites existing
			// entries otherwise; flags beyond the item count are left as they are.
			if(this.isThisChecked.size() - 1 < i) {
				this.isThisChecked.add(true);
			} else {
				this.isThisChecked.set(i, true);
			}
			
			this.selectedObj.add(this.list.get(i));
		}
		
	};


	public void setAllCheckBoxNotSelected() {
		this.isSelectAllAction = false;
		this.isNotSelectAllAction = true;
		
		for (int i = 0; i < this.list.size(); i++) {
			if(this.isThisChecked.size() - 1 < i) {
				this.isThisChecked.add(false);
			} else {
				this.isThisChecked.set(i, false);
			}
		}

		this.selectedObj.clear();
	}

	
	public boolean  isButtonAvailable;
	
	/**
	 * Returns true as soon as any flag is set and stores the answer in the field of the same name;
	 * with no flags it returns false.
	 */
	public boolean isButtonAvailable() {
		for (int i=0; i < isThisChecked.size(); i ++) {
			if(isThisChecked.get(i)) {
				isButtonAvailable = true;
				return isButtonAvailable;
			}
		}
		isButtonAvailable = false;
		
		return isButtonAvailable;
	};

 
	@Override
	public int getCount() {

		int s = this.list.size();
		return s;
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Boolean> getIsThisChecked() {
		return isThisChecked;
	}

	public void setIsThisChecked(List<Boolean> isThisChecked) {
		this.isThisChecked = isThisChecked;
	}

	
	public void clearAll() {
		
		super.clearAll();
		// Flags and selection are emptied together so no stale selection survives after the base
		// data is cleared.
		this.isThisChecked.clear();
		this.selectedObj.clear();
	}
	
	
	/**
	 * 覆盖基类addAll方法，同时循环添加checkbox的状态，
	 * 新增加的checkbox的状态全部设为false
	 */

	public void addAll(List list) {
		super.addAll(list);
		// Appends one false flag per element of the argument, so newly added rows start unchecked
		// and keep the same indices as their items.
		for (int i=0 ; i < list.size(); i++) {
			this.isThisChecked.add(false);
		}
		
	}
	
	
	public boolean isSelectAll() {
		
		boolean exist = false;
		
		// An empty or null flag list counts as "not all selected", so the listener receives false
		// for an empty list.
		if(this.isThisChecked == null || this.isThisChecked.size() <= 0) {
			
			return exist;
			
		}
		
		for (int i=0 ; i < this.isThisChecked.size(); i++) {
			// Stops at the first unchecked flag; for [true, false, true] it returns false at index
			// 1.
			exist = this.isThisChecked.get(i);
			if(exist == false) {
				return exist;
			} 
		}
		
		return exist;
		
	}

	
	/**
	 * 设置checkbox的选中状态，以position作为tag，并绑定选中状态改变的监听
	 */

	public void setCheckBoxValueAndListener(CheckBox cb, Object obj, int position) {
	
		// The position tag must be set before setChecked, because setChecked can fire the listener
		// left over from a recycled row, and that listener compares this tag with its own
		// position.
		cb.setTag(position);
		
		cb.setChecked(this.isThisChecked.get(position));

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			
				checkBoxCheckedAction(buttonView, isChecked, position);
				postCheckeChangeAction();

				
			}
			
		});

		
	}

	protected void postCheckeChangeAction() {

	}


	protected void checkBoxCheckedAction(CompoundButton buttonView,
			boolean isChecked, int position) {
		
		// Ignores a callback whose captured position no longer matches the row's tag; this happens
		// when a reused view is rebound and setChecked fires the old listener before it is
		// replaced.
		int p =  (Integer)buttonView.getTag();
		if(p == position) {
		
			T co = this.list.get(position);
			
			isThisChecked.set(
					position, isChecked);
			
			if (isChecked ) {
				if(!this.selectedObj.contains(co)) {
					this.selectedObj.add(co);
				}
			} else {
				
				if(this.selectedObj.contains(co)) {
					this.selectedObj.remove(co);
				}
			}

		
			/*
			 *  CheckBox改变事件绑定高级接口
			 */
			if (onCheckboxChange!=null)
			{
				// The listener receives whether every row is checked, not the state of the single
				// box that changed.
				boolean isAll = isSelectAll();
				this.onCheckboxChange.onCheckBoxChanged(isAll);
			}
		
			
		}
	}

	/**
	 * 各个adapter集成这个内部类
	 * 用来处理选中状态改变或监听事件的处理
	 * 采用匿名类的方式只会让某个resource的监听事假只能进求一个地方
	 * 集成这个类可以在多个地方进行监听
	 */
	public class MyCheckboxListener implements CompoundButton.OnCheckedChangeListener {
		private int index;
		/**
		 * Bound to a fixed index and with no tag check, so this listener suits views that are not
		 * recycled to other positions.
		 */
		public MyCheckboxListener(int index) {
			this.index = index;
		}
		

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			T co = list.get(index);
			
			isThisChecked.set(index, isChecked);
			
			if (isChecked ) {
				if(!selectedObj.contains(co)) {
					selectedObj.add(co);
				}
			} else {
				
				if(selectedObj.contains(co)) {
					selectedObj.remove(co);
				}
			}
	
			
			/*
			 *  CheckBox改变事件绑定高级接口
			 */
			if (onCheckboxChange!=null)
			{
				boolean isAll = isSelectAll();
				onCheckboxChange.onCheckBoxChanged(isAll);
			}
			
		}
		

	}
	

	public List getSelectedObjects() {
		return this.selectedObj;
	}
	public void removeAll(List l) {
		if(l != null) {
			for (int i = 0; i < l.size(); i++) {
				// The flag is removed at the item's index before the item itself is removed,
				// because indexOf stops finding the item once it has been removed.
				this.isThisChecked.remove(this.list.indexOf(l.get(i)));
				this.list.remove(l.get(i));
			}
			
			
			// Every remaining row keeps its flag, but the selected-object list is emptied.
			this.selectedObj.clear();


		}
		

	}
	
	/*
	 *  CheckBox改变事件绑定高级接口
	 */
	public static interface OnCheckBoxChangedListener {

		/**
		 * @param isChecked true:全部选中 false:未全部选中
		 */
		abstract void onCheckBoxChanged(boolean isChecked);
	}
}
