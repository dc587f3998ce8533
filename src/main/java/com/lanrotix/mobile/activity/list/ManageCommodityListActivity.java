/*
 * Lists the logged-in merchant's commodities with checkboxes and deletes the selected ones on top
 * of BaseCheckListActivity's list and task flow. getData serves two tags: the list load, filtered
 * by the current user's id, and DELETE, which sends the adapter's selected objects for deletion
 * and hands them and the reply to the base class. The title button opens PublicCommodityActivity
 * to add a commodity.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.PublicCommodityActivity;
import com.lanrotix.mobile.adapter.ManageCommodityListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.baselist.BaseCheckListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;

import java.util.List;

/**
 * 用于商家对自己所有商品进行查看和删除。
 */
public class ManageCommodityListActivity extends BaseCheckListActivity {

	/**
	 * Task tag for deletion; getData tests LIST first, so this value must differ from LIST.
	 */
	private static final int DELETE = 2;
	
	
	private List<MicroCommodityObject> deleteObjs;// 要删除的数据
	
	private IShopBusi busi;
	
	private BaseObj deleteResults;
	
	@Override
	public void initView() {
		super.initView();
		
		String title = res.getString(R.string.manage_commodity_list_title);
		busi = new ShopBusi();
		
		setActivityValue(title, res.getString(R.string.add_new_commodity), View.VISIBLE,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 添加新商品的click事件
				Intent _intent = new Intent(ManageCommodityListActivity.this,
						PublicCommodityActivity.class);
				startActivity(_intent);
			}
		});
		
		// 设置总的数据显示区域的长宽
		ViewGroup.LayoutParams lp = mtslv.getListViewLayoutParams();
		
		// Tall screens give the list a larger share: a height of 1280 yields 1024 (80 percent),
		// while 800 yields 608 (76 percent).
		if(MyApp.height > 1000) {
			lp.height = (int)(MyApp.height*0.80);
		}else {
			lp.height = (int)(MyApp.height*0.76);
		}
		
		mtslv.setListViewParamLayouts(lp);
		
	}

	/**
	 * 获取信息
	 */
	@Override
	public void getData(int tag) {
		if (LIST.intValue() == tag) {
			param.setShopUserId(MyApp.token.getUser_id());
			result = busi.getShopCommodityList(param);
		} else if (DELETE == tag) {
			// createAdapter always builds a ManageCommodityListAdapter, so this cast holds once a
			// list has loaded.
			deleteObjs = ((ManageCommodityListAdapter)adapter).getSelectedObjects();
			deleteResults = busi.deleteShopCommodityList(param, deleteObjs);
			// Copies the selection and reply into the base class's fields of the same names, which
			// these private fields hide.
			super.deleteObjs = deleteObjs;
			super.deleteResults = deleteResults;
		}
	}

	@Override
	public MyBaseAdapter createAdapter(List list) {
		return new ManageCommodityListAdapter<MicroCommodityObject>(ManageCommodityListActivity.this, list);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void clearAnim() {
		// Stops the loading animation of the check list view held by the base class.
		mtslv.getmCheckListView().stopLoadingAnim();
	}
	
}
