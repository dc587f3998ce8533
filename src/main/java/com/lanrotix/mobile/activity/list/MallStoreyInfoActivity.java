/*
 * Shows a mall's floors in a list beside a grid of the shops on the selected floor. initVar reads
 * the mall id and floor names from the launching intent and puts the first floor into the shared
 * param, and initView then loads that floor's shops through loadListData. Each floor tap writes
 * its floor into param and starts an ActivityTask tagged STOREY_SHOP. getData fills result only
 * while isRun is set, and setDataListAdapter wraps each fetched list in a fresh grid adapter.
 * Tapping a shop opens ShopCenterActivity with that OutletObject.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.StoreyGridAdapter;
import com.lanrotix.mobile.adapter.StoreyListAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ActivityTask;

import java.util.List;

public class MallStoreyInfoActivity extends BaseListActivity {

	public static final int STOREY = 1;
	/**
	 * Tag given to ActivityTask on a floor tap; getData ignores the tag and fetches by whatever
	 * floor param holds.
	 */
	public static final int STOREY_SHOP = 2;

	public ListView storeyList;// 楼层的数据信息

	public IShopBusi busi;

	public StoreyListAdapter storeyAdapter; // 楼层的数据信息适配器

	public TextView title;// 标题
	
	public ImageButton ibBack;// 返回

	public String outerId;// 商场的id

	public String[] floorRange;// 楼层范围

	public GridView shopGridView;// 楼层内部商铺的数据信息
	
	/**
	 * Index into floorRange of the floor last tapped, used to reset that row's look; starts at 0,
	 * the floor preselected in initVar.
	 */
	public int previousClickButton = 0;// 前一次点击事件的button
	
	/**
	 * Set only when the intent carried at least one floor; while false getData skips the fetch.
	 */
	public boolean isRun = false;// 是否可以执行

	
	public int pageSize = 10;
	/**
	 * Taken from param in initVar, where the page size is 10 at that point.
	 */
	public int realPageSize = pageSize;
	
	/** 初始化变量 */
	private void initVar() {
		busi = new ShopBusi();
		outerId = paramIntent.getStringExtra("outletId");
		floorRange = paramIntent.getStringArrayExtra("floor");
		res = getResources();
		
		param.setPage(1);
		param.setPageSize(pageSize);
		param.setOuterId(outerId);
		
		// With no floors storeyAdapter stays null and isRun false, so the floor list is empty,
		// nothing is fetched and the toast is the only feedback.
		if (floorRange != null && floorRange.length > 0) {
			param.setFloor(floorRange[0]);
			realPageSize = param.getPageSize();
			storeyAdapter = new StoreyListAdapter(MallStoreyInfoActivity.this,
					floorRange);
			isRun = true;
		} else {
			isRun = false;
			// 提示用户，没有楼层信息
			Toast.makeText(MallStoreyInfoActivity.this, getResources().getString(R.string.no_floor_data), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void initView() {
		super.initView();
		
		// Must run before the views are bound, because it creates the storeyAdapter attached
		// below.
		initVar();

		setContentView(R.layout.mall_storey_activity);
		storeyList = (ListView) findViewById(R.id.lvMallStoreyActivityStoreyInfo);
		shopGridView = (GridView) findViewById(R.id.gvMallStoreyActivityOuter);

		// storeyAdapter is null when no floors were passed, which leaves the list empty.
		storeyList.setAdapter(storeyAdapter);

		ibBack = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.titleName);

		findViewById(R.id.titleAction).setVisibility(View.GONE);
		title.setText(res.getString(R.string.storey_list_title));
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MallStoreyInfoActivity.this.finish();
			}
		});

		initLinstener();
		showProgressDialog(res.getString(R.string.loading_storey_info));
		// Raises the page size from 10 to 100 before the first load; param is shared, so later
		// floor taps keep this size.
		param.setPageSize(100);
		loadListData();// 加载数据
	}

	@Override
	public void getData(int tag) {
		if(isRun) {
			result = busi.getMallShopByStorey(param);
		}
	}

	@Override
	public void showData(int tag) {
		// Closes the dialog opened by initView or by a floor tap before the base class renders the
		// data.
		super.dismissProgressDialog();
		
		super.showData(tag);
	}

	@Override
	public void clearAnim() {
		
	}

	protected void initLinstener() {
		// 添加ListView的条目监听事件
		storeyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Child views exist only for visible rows, so the old position is shifted by the
				// first visible one: old row 5 with row 3 at the top is child 2. A row scrolled
				// out of view gives null and is skipped.
				TextView pre = (TextView)arg0.getChildAt(previousClickButton - arg0.getFirstVisiblePosition());//点击的上一次button
				if (pre != null) {
					pre.setBackgroundResource(R.drawable.bg_lvset);
					pre.setTextColor(res.getColor(android.R.color.darker_gray));
				}
				
				StoreyListAdapter s = (StoreyListAdapter) arg0.getAdapter();
				String item = (String) s.getItem(arg2);
				TextView tv = (TextView) arg1;
				tv.setBackgroundResource(R.drawable.bg_lvset_on);
				tv.setTextColor(Color.WHITE);
				// The row position maps straight into floorRange because the list adapter was
				// built from that same array.
				param.setFloor(floorRange[arg2]);
				previousClickButton = arg2;
				
				//点击不同的楼层时，重新加载数据
				if(adapter != null) {
					// Empties the grid so the old floor's shops are not shown while the new floor
					// loads; adapter is null until a first list has been set.
					adapter.clearAll();
					adapter.notifyDataSetChanged();
				}
				
				showProgressDialog(res.getString(R.string.loading_storey_info));
				ActivityTask shopTask = new ActivityTask(
						MallStoreyInfoActivity.this);// 进行启动获取数据的异步线程
				// Runs the fetch for the floor just stored in param.
				shopTask.execute(STOREY_SHOP);
			}
		});

		shopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 点击一个商店时的响应事件
				StoreyGridAdapter s = (StoreyGridAdapter) arg0.getAdapter();
				OutletObject oo = (OutletObject) s.getItem(arg2);
				
				Intent _intent = new Intent();
				// The whole OutletObject is put into the intent as an extra under the idata key.
				_intent.putExtra(MallStoreyInfoActivity.idata, oo);
				_intent.setClass(MallStoreyInfoActivity.this, ShopCenterActivity.class);
				MallStoreyInfoActivity.this.startActivity(_intent);

			}
		});

	}
	
	@Override
	public void setDataListAdapter(List list) {
		// A new grid adapter is made per load and kept in the shared adapter field, which a floor
		// tap clears before the next fetch.
		adapter = new StoreyGridAdapter<OutletObject>(MallStoreyInfoActivity.this,list);
		shopGridView.setAdapter(adapter);
	}
	
}
