/*
 * Lists membership cards in two tabs, WOW members on tab 0 and NORMAL members on tab 1, with a
 * search per tab and a dialog offering phone or mail registration. Normal loads use each tab's
 * params, while a search uses a shared searchParam under the SEARCH tag and writes its hits into
 * the current tab's result slot. The last search key of each tab is stored in searchWord and
 * handed to every adapter built for that tab. Tapping a card opens AssociateDetailListActivity.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanrotix.data.enums.MemberType;
import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.RegisteInMailActivity;
import com.lanrotix.mobile.activity.RegisterInPhoneActivity;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewAssociateListAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MyTitleTabContentView;

import java.util.List;

public class NewAssociateListActivity extends BaseTabListActivity implements
		AdapterView.OnItemClickListener {

	private IUserBusi uBusi;
	private Dialog dialog;
	/**
	 * Request code under which both registration screens are started.
	 */
	private final int REQUEST_REGISTER = 111;
	private IShopBusi sBusi;
	/**
	 * Task tag that switches getData and showData from the normal list load to the search.
	 */
	private final int SEARCH = 13;
	private BaseListParam searchParam;
	/**
	 * Last search key per tab: slot 0 for WOW, slot 1 for NORMAL.
	 */
	private String[] searchWord;

	@Override
	public void initView() {
		super.initView();
		uBusi = new UserBusi();
		sBusi = new ShopBusi();
		this.mttcv = new MyTitleTabContentView(this, 2);
		this.initView(2);
		((MyTitleTabContentView) this.mttcv).setListViewRefreshable(false);
		this.setViewValue(res.getString(R.string.associate_title), false);

		((MyTitleTabContentView) this.mttcv)
				.setDataListOnItemClickListener(this);
		// The member type is placed in each tab's params through setNewsType.
		params[0].setNewsType(MemberType.WOW.name());
		params[1].setNewsType(MemberType.NORMAL.name());
		this.initViewValue();

		searchParam = new BaseListParam();
		// A search asks for page 1 with 3 cards, and nothing here moves it past the first page.
		searchParam.setPage(1);
		searchParam.setPageSize(3);

		searchWord = new String[2];
	}

	@Override
	public void getData(int tag) {
		// Both branches write into results[currentTab], so search hits replace the tab's regular
		// list.
		if (SEARCH != tag) {
			this.results[currentTab] = this.uBusi
					.getMembershipCardList(this.params[currentTab]);
		} else {
			this.results[currentTab] = this.uBusi
					.searchMembershipCardList(searchParam);
		}
	}

	@Override
	public void setTabTextValue() {

		this.mttcv.setTabTextValue(new String[] {
				res.getString(R.string.associate_member_woka),
				res.getString(R.string.associate_member_general) });
	}

	@Override
	public void setDataListAdapter(List list) {
		// The tab 0 adapter gets false and the tab 1 adapter true, each with that tab's last
		// search key.
		if (tabs[0] == this.currentTab) {
			adapters[currentTab] = new NewAssociateListAdapter(this, list,
					false, this.searchWord[0]);
		}
		if (tabs[1] == this.currentTab) {
			adapters[currentTab] = new NewAssociateListAdapter(this, list,
					true, this.searchWord[1]);
		}
		this.mttcv.setDataListAdapter(adapters[currentTab], currentTab,
				results[currentTab]);
	}

	@Override
	public void showData(int tag) {
		if (this.isProgressDialogShowing()) {
			this.dismissProgressDialog();
		}
		if (this.isFirstEnter) {
			this.isFirstEnter = false;
		} else {
			// Both tabs' loading animations are stopped, whichever tab started the load.
			mttcv.stopLoadingAnim(0);
			mttcv.stopLoadingAnim(1);
		}
		if (SEARCH == tag) {
			// With hits, the current tab's adapter is dropped and showResult gets the raw list
			// from the BaseList; with none a toast appears and nothing in the tab is changed.
			if (ActivityUtil.isResultContainListData(results[currentTab])) {
				if(this.currentTab == tabs[0]){
					this.adapters[0] = null;
				}
				if(this.currentTab == tabs[1]){
					this.adapters[1] = null;
				}
				
				this.showResult(adapters[currentTab],
						((BaseList) results[currentTab].getData())
								.getDataList());
			} else {
				Toast.makeText(this, R.string.associate_search_no_data,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			this.showResult(adapters[currentTab], results[currentTab]);
		}
	}

	@Override
	public MyBaseAdapter getCurrentAdapter(int tab) {
		// The tab argument is ignored; the selected tab's adapter is returned.
		return this.adapters[this.currentTab];
	}

	public void nonAssociateMemberReigsterAction() {
		if (dialog == null) {
			RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Each choice ends with clearCheck so the same option fires again next time;
					// the -1 id that clearCheck reports matches no case.
					switch (checkedId) {
					case R.id.alert_rb_camera: {
						Intent _intent = new Intent(
								NewAssociateListActivity.this,
								RegisterInPhoneActivity.class);
						// Both registration screens get the "setResult" extra set to true.
						_intent.putExtra("setResult", true);
						NewAssociateListActivity.this.startActivityForResult(
								_intent, REQUEST_REGISTER);
						NewAssociateListActivity.this.dialog.dismiss();
						group.clearCheck();
						break;
					}
					case R.id.alert_rb_pic: {
						Intent _intent = new Intent(
								NewAssociateListActivity.this,
								RegisteInMailActivity.class);
						_intent.putExtra("setResult", true);
						NewAssociateListActivity.this.startActivityForResult(
								_intent, REQUEST_REGISTER);
						NewAssociateListActivity.this.dialog.dismiss();
						group.clearCheck();
						break;
					}
					case R.id.alert_rb_quite: {
						if (NewAssociateListActivity.this.dialog != null
								&& NewAssociateListActivity.this.dialog
										.isShowing()) {
							NewAssociateListActivity.this.dialog.dismiss();
						}
						group.clearCheck();
						break;
					}
					}
				}

			};

			// The dialog is built once and kept; later calls only show it again.
			dialog = ActivityUtil.getActionDialog(
					NewAssociateListActivity.this,
					res.getString(R.string.user_register_in_phone),
					res.getString(R.string.user_register_in_mail), listener);
		}
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MembershipCardObject oo = (MembershipCardObject) parent.getAdapter()
				.getItem(position);
		clickAdapterItemAction(oo);
	}

	public void clickAdapterItemAction(MembershipCardObject oo) {
		// The tapped card is passed under idata.
		Intent _intent = new Intent(this, AssociateDetailListActivity.class);
		_intent.putExtra(idata, oo);
		startActivity(_intent);
	}

	public void searchAction(String searchKey, boolean isGeneralTab) {
		// The flag picks both the member type and the searchWord slot, e.g. true gives NORMAL and
		// slot 1; the hits still land in the currentTab slot in getData.
		if (isGeneralTab) {
			this.searchWord[1] = searchKey;
			searchParam.setMemberType(MemberType.NORMAL.name());
		} else {
			this.searchWord[0] = searchKey;
			searchParam.setMemberType(MemberType.WOW.name());
		}
		searchParam.setMemberName(searchKey);
		// The task runs with the SEARCH tag, which getData and showData check.
		ActivityTask at = new ActivityTask(this);
		at.execute(SEARCH);
	}
}
