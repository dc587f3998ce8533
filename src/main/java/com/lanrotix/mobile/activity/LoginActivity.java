/*
 * Logs in a personal user through the fields and helpers of BaseLoginActivity. onCreate sets the
 * layout and marks the intent with userUI. onStart restores the saved user name, wires one
 * listener to every button and link, and attaches watchers to the two input fields. onStop removes
 * those watchers. onResume returns RESULT_OK at once when MyApp.token is already set.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.ShopStatus;

public class LoginActivity extends BaseLoginActivity {
	ImageButton btn_back;
	TextView titleAction, forget_pwd;
	ImageView login_with_qq, login_with_sina;
	RelativeLayout phoneregister, emailregister;
	Textwatcher userNameWatcher = null;
	Textwatcher passwordWatcher = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place while the base
		// class's onCreate runs.
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		// This same intent is handed back by setResult in onResume, so the caller receives the
		// userUI value under idata.
		getIntent().putExtra(idata, ShopStatus.userUI.toString());
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		titleAction = (TextView) findViewById(R.id.titleAction);
		titleAction.setText(R.string.login_action);
		((TextView) findViewById(R.id.titleName)).setText(R.string.login_title_persion);
		forget_pwd = (TextView) findViewById(R.id.forget_pwd);
		login_with_qq = (ImageView) findViewById(R.id.login_with_qq);
		login_with_sina = (ImageView) findViewById(R.id.login_with_sina);
		phoneregister = (RelativeLayout) findViewById(R.id.login_actionll_phoneregister_rl);
		emailregister = (RelativeLayout) findViewById(R.id.login_actionll_emailregister_rl);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A reset icon is made visible only when its field already holds text.
		userName.setText(readUseName());
		if (userName.getText().length() > 0)
			userName_reset.setVisibility(View.VISIBLE);
		if (password.getText().length() > 0)
			password_reset.setVisibility(View.VISIBLE);
		LoginClick titlelistener = new LoginClick();
		btn_back.setOnClickListener(titlelistener);
		titleAction.setOnClickListener(titlelistener);
		userName_reset.setOnClickListener(titlelistener);
		password_reset.setOnClickListener(titlelistener);
		login_with_qq.setOnClickListener(titlelistener);
		login_with_sina.setOnClickListener(titlelistener);
		phoneregister.setOnClickListener(titlelistener);
		emailregister.setOnClickListener(titlelistener);
		forget_pwd.setOnClickListener(titlelistener);
		// New watchers are created on each onStart and removed in onStop, so repeated start and
		// stop cycles never stack watchers on a field.
		userNameWatcher = new Textwatcher(userName_reset);
		passwordWatcher = new Textwatcher(password_reset);
		userName.addTextChangedListener(userNameWatcher);
		password.addTextChangedListener(passwordWatcher);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Already logged in: return to the caller
		if (MyApp.token != null) {
			setResult(RESULT_OK, getIntent());
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (userNameWatcher != null) userName.removeTextChangedListener(userNameWatcher);
		if (passwordWatcher != null) password.removeTextChangedListener(passwordWatcher);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
