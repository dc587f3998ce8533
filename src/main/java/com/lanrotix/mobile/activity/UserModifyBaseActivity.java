/*
 * Abstract base for screens that edit the user profile. initView wires the title bar and a back
 * button that finishes. It also builds a User parameter from the user id, access token and shop
 * status in MyApp.token, plus a validation filter and a business object for subclasses' tasks.
 * showMessage shows a one-button dialog that only dismisses itself. The dialog is closed and
 * dropped in onPause and rebuilt in onResume.
 */
package com.lanrotix.mobile.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityMessageDialog;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.IValidationFilter;
import com.lanrotix.mobile.util.ValidationFilter;

public abstract class UserModifyBaseActivity extends BaseActivity implements
		View.OnFocusChangeListener, ActivityTask.IActivityData {
	public String title, dialogButtonText;
	public TextView tvTitle, tvAction;
	public ImageButton mBack;
	public IValidationFilter filter;

	public User param;
	public IUserBusi busi;
	public BaseObj<UserProfileObject> result;

	public ActivityMessageDialog dialog;

	@Override
	public void initView() {
		super.initView();
		mBack = (ImageButton) findViewById(R.id.btn_back);
		tvTitle = (TextView) findViewById(R.id.titleName);
		tvAction = (TextView) findViewById(R.id.titleAction);

		filter = new ValidationFilter();
		busi = new UserBusi();
		param = new User();
		// With no token, param keeps no user id, token or shop status.
		if (MyApp.token != null) {
			param.setUserId(MyApp.token.getUser_id());
			param.setToken(MyApp.token.getAccess_token());
			param.setShopstatus(MyApp.token.getShopstatus().toString());
		}
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		dialog = new ActivityMessageDialog(this);

		// Default button label that subclasses can pass to showMessage.
		dialogButtonText = res.getString(R.string.commit);
	}

	public void showMessage(String message, String buttonText) {
		dialog.setMessage(message);
		dialog.setPositiveStr(buttonText);
		dialog.setPositiveListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	protected void onDestroy() {
		super.onDestroy();
		res = null;
		filter = null;
		busi = null;
		param = null;
		if (dialog != null) {
			dialog.closeDialog();
			dialog = null;
		}
		dialogButtonText = null;
	}

	/**
	 * The dialog is discarded here and recreated in onResume, so showMessage relies on onResume
	 * having run since the last pause.
	 */
	protected void onPause() {
		super.onPause();
		dialog.closeDialog();
		dialog = null;
	};

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dialog = new ActivityMessageDialog(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Assumes only EditText views register this listener; any other view fails the cast.
		EditText editText = (EditText) v;
		if (hasFocus) {
			String hintText = editText.getHint().toString();
			// Saves the hint in the tag when the hint is non-empty or no tag exists yet. For
			// example, hint "Name" becomes tag "Name" and hint "". On a later focus the hint is ""
			// and the tag is set, so "Name" is kept.
			if (hintText.length() > 0 || editText.getTag() == null) {
				editText.setTag(hintText);
			}
			editText.setHint("");
		} else {
			// Restores the saved hint only when the field was left empty; typed text keeps the
			// hint blank.
			if ("".equalsIgnoreCase(editText.getText().toString())) {
				editText.setHint(editText.getTag().toString());
			}
		}
	}
}
