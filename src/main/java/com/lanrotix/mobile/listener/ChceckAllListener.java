/*
 * Checked-change listener for a select-all box. It selects or clears every item of the
 * MyCheckBoxBaseAdapter behind either a ListView or a MyBaseAbsListView. Each constructor sets
 * only one of these two views. The flag decides whether checked changes reach the adapter at all.
 * The setter can turn it off, so a change made while the flag is false leaves the adapter
 * untouched.
 */
package com.lanrotix.mobile.listener;

import android.widget.CompoundButton;
import android.widget.ListView;

import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.view.MyBaseAbsListView;

/**
 * 全选事件监听类
 * 
 * @ClassName: ChceckAllListener
 */
public class ChceckAllListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * 是否执行全选操作
	 */
	private boolean isInvokeCheckAllListener;

	/**
	 * 列表内容组件
	 */
	private ListView listView;

	/**
	 * 网格内容组件
	 */
	private MyBaseAbsListView mav;

	/**
	 * 全选事件监听类的构造方法
	 * 
	 * @param isAction
	 *            是否执行全选操作
	 * @param listView
	 *            内容组件
	 */
	public ChceckAllListener(boolean isAction, ListView listView) {
		this.isInvokeCheckAllListener = isAction;
		this.listView = listView;
	}

	/**
	 * 全选事件监听类的构造方法
	 * 
	 * @param isAction
	 *            是否执行全选操作
	 * @param mav
	 *            内容组件
	 */
	public ChceckAllListener(boolean isAction, MyBaseAbsListView mav) {
		this.isInvokeCheckAllListener = isAction;
		this.mav = mav;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
	 * (android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isInvokeCheckAllListener) {
			MyCheckBoxBaseAdapter adapter = null;
			// The adapter is cast straight to MyCheckBoxBaseAdapter. If the view holds any other
			// adapter type, a ClassCastException is thrown.
			if (listView != null) {
				adapter = (MyCheckBoxBaseAdapter) listView.getAdapter();
			}

			if (mav != null) {
				adapter = (MyCheckBoxBaseAdapter) mav.getAdapter();
			}

			// A missing or empty adapter is skipped. After the selection changes,
			// notifyDataSetChanged makes the rows redraw with their new check state.
			if (adapter != null && adapter.getCount() > 0) {
				if (isChecked) {
					adapter.setAllCheckBoxSelected();
				} else {
					adapter.setAllCheckBoxNotSelected();
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 获取是否执行全选操作
	 * 
	 * @return 是否执行全选操作
	 */
	public boolean isInvokeCheckAllListener() {
		return isInvokeCheckAllListener;
	}

	/**
	 * 设置是否执行全选操作
	 * 
	 * @param isInvokeCheckAllListener
	 *            是否执行全选操作
	 */
	public void setInvokeCheckAllListener(boolean isInvokeCheckAllListener) {
		this.isInvokeCheckAllListener = isInvokeCheckAllListener;
	}
}
