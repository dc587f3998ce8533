/*
 * Lists Soulabi records in two tabs for the account from MyApp.token: tab 0 is filled by
 * getSoulabiRecords and tab 1 by getSoulabiConsumeRecords. Loading goes through getData by tab
 * tag, and setDataListAdapter binds a SoulaRecordeListAdapter to whichever tab is current. The tab
 * bar stays hidden until the first showData call, and a title button opens
 * SoulabiDuihuanListActivity.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.SoulaRecordeListAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.view.MySoulaView;

import java.util.List;

public class MySoulabiListActivity extends BaseTabListActivity {

	private MySoulaView masv;
	private IUserBusi uBusi;
	private String tele;
	private Dialog dialog;

	@Override
	public void initView() {
		super.initView();
		this.mttcv = new MySoulaView(this);
		// Tabs stay hidden until data arrives; showData makes them visible.
		this.mttcv.setTabVisibility(View.INVISIBLE);
		this.masv = (MySoulaView) this.mttcv;
		this.masv.setListViewLoadMoreDataListener(this);
		this.setContentView(this.mttcv);
		this.uBusi = new UserBusi();
		// init() runs initView(2) before the params entries are set on the next lines.
		this.init();
		// Both tabs query with the same user id.
		this.params[0].setSoulabiAccount(MyApp.token.getUser_id());
		this.params[1].setSoulabiAccount(MyApp.token.getUser_id());
		this.setViewValue(res.getString(R.string.my_soula_list_title), false);
		this.mttcv.setTitleButtonVisibility(View.VISIBLE);
		this.mttcv.setTitleButtonText(res
				.getString(R.string.my_soula_bi_get_prize));
		this.mttcv.setTitleButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(MySoulabiListActivity.this,
						SoulabiDuihuanListActivity.class);
				MySoulabiListActivity.this.startActivity(_intent);
			}
		});
	}

	@Override
	public void getData(int tag) {
		// The tag is compared with the stored tab ids; any other tag fetches nothing.
		if (tag == this.tabs[0]) {
			results[0] = uBusi.getSoulabiRecords(this.params[0]);
		} else if (tag == this.tabs[1]) {
			results[1] = uBusi.getSoulabiConsumeRecords(this.params[1]);
		}
	}

	@Override
	public void setTabTextValue() {
		this.mttcv.setTabTextValue(new String[] {
				res.getString(R.string.my_soula_bi_get_record),
				res.getString(R.string.my_soula_bi_get_duihuan_recorde) });
	}

	@Override
	public void setDataListAdapter(List list) {
		for (int i = 0; i < this.tabs.length; i++) {
			// Only currentTab decides which slot is filled; both tabs use the same adapter type
			// over the loaded list.
			if (currentTab == this.tabs[0]) {
				adapters[0] = new SoulaRecordeListAdapter(this, list);
				mttcv.setDataListAdapter(adapters[0], 0, results[0]);
			} else if (currentTab == this.tabs[1]) {
				adapters[1] = new SoulaRecordeListAdapter(this, list);
				mttcv.setDataListAdapter(adapters[1], 1, results[1]);
			}
		}
	}

	private void init() {
		this.initView(2);
		this.tele = this.res.getString(R.string.tele);
		this.initViewValue();
	}

	@Override
	public void showData(int tag) {
		// The first result makes the tab bar visible before the base class shows the data.
		this.mttcv.setTabVisibility(View.VISIBLE);
		super.showData(tag);
	}
}
