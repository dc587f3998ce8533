/*
 * Lists membership cards, with a header that greets the logged-in user or invites a guest to
 * register. Tapping a card opens AssociateDetailListActivity for it. The register action opens a
 * dialog offering phone or mail registration, each started for a result, and a successful
 * registration closes this screen. A single AssociateActivityAction instance handles both the
 * register clicks and the list item clicks, and shares the lazily built dialog with the lifecycle
 * methods that dismiss it.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.RegisteInMailActivity;
import com.lanrotix.mobile.activity.RegisterInPhoneActivity;
import com.lanrotix.mobile.adapter.AssociateListAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.AssociateView;

import java.util.List;

public class AssociateListActivity extends BaseListActivity {
	private AssociateView av;
	private IUserBusi busi;
	private Dialog dialog;
	private AssociateActivityAction action;
	private final int REQUEST_REGISTER = 111;

	/**
	 * Logged in: the header shows the formatted text with the login id and hides the register
	 * button. Otherwise it shows the generic text and shows and wires the register button.
	 */
	private void initUserInfo() {
		if (MyApp.userinfo != null) {
			av.setTextMessage(String.format(res
					.getString(R.string.associate_text1),
					MyApp.userinfo.getData().getLoginId()));
			av.setRegisterActionHideOrShow(View.GONE);
		} else {
			av.setTextMessage(R.string.associate_text);
			av.setRegisterActionHideOrShow(View.VISIBLE);
			av.setRegisterAction(action);
		}
	}

	@Override
	public void initView() {
		super.initView();
		busi = new UserBusi();
		av = new AssociateView(this);
		av.setOnBackClick(this);
		action = new AssociateActivityAction();
		setContentView(av);
		initUserInfo();
		av.setTitle(res.getString(R.string.associate_title));
		av.setTitleButtonVisibility(View.GONE);
		av.setListOnItemClickListener(action);
		av.setOnLoadListener(this);
		av.setRegisterAction(action);
		// Avoids opening a second progress indicator when one is already showing.
		if (!isProgressDialogShowing()) {
			showFirstLoadingProgress();
		}
		super.loadListData();
	}

	@Override
	public void getData(int tag) {
		// The tag is ignored; every load fetches the card list with the current param.
		result = busi.getMembershipCardList(param);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setDataListAdapter(List list) {
		adapter = new AssociateListAdapter<MembershipCardObject>(
				AssociateListActivity.this, list);
		av.setListAdapter(adapter, result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful registration closes this list; a cancelled one returns the user to it.
		if (REQUEST_REGISTER == requestCode) {
			if (RESULT_OK == resultCode) {
				finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The dialog is dismissed when the screen stops but kept, so it can be shown again later
		// without being rebuilt.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-runs the header logic so a login made on another screen appears on return.
		initUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void showData(int tag) {
		// Closes the first-load progress dialog before the list is shown.
		if (isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		clearAnim();
		super.showData(tag);
	}

	private class AssociateActivityAction implements View.OnClickListener,
			AdapterView.OnItemClickListener {
		@Override
		public void onClick(View v) {
			// The dialog and its listener are created once, on the first register click, and
			// reused afterwards.
			if (dialog == null) {
				RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						Intent intent;
						switch (checkedId) {
						// Each registration choice is started for a result with the setResult
						// flag. The check is then cleared because a RadioGroup does not report a
						// change for a button that is already checked, so the same option could
						// not be chosen again.
						case R.id.alert_rb_camera:
							intent = new Intent(AssociateListActivity.this,
									RegisterInPhoneActivity.class);
							intent.putExtra("setResult", true);
							startActivityForResult(intent, REQUEST_REGISTER);
							dialog.dismiss();
							group.clearCheck();
							break;
						case R.id.alert_rb_pic:
							intent = new Intent(AssociateListActivity.this,
									RegisteInMailActivity.class);
							intent.putExtra("setResult", true);
							startActivityForResult(intent, REQUEST_REGISTER);
							dialog.dismiss();
							group.clearCheck();
							break;
						// The quit option only closes the dialog and resets the selection.
						case R.id.alert_rb_quite:
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							group.clearCheck();
							break;
						}
					}
				};
				dialog = ActivityUtil.getActionDialog(
						AssociateListActivity.this,
						res.getString(R.string.user_register_in_phone),
						res.getString(R.string.user_register_in_mail), listener);
			}
			dialog.show();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(AssociateListActivity.this,
					AssociateDetailListActivity.class);
			// The tapped card is passed to the detail screen under the idata key.
			MembershipCardObject oo = (MembershipCardObject) parent
					.getAdapter().getItem(position);
			intent.putExtra(idata, oo);
			startActivity(intent);
		}
	}

	@Override
	public void clearAnim() {
		// The first call only clears isFirstEnter without stopping the animation; every later call
		// stops the list's loading animation.
		if (!isFirstEnter) {
			av.stopLoadingAnim();
		} else {
			isFirstEnter = false;
		}
	}
}
