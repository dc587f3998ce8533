/*
 * Business login screen built on the shared login logic: it sets its layout and marks the idata
 * extra as shopUI, so a successful login continues to the shop request. In onStart it prefills the
 * saved user name and attaches one LoginClick to the back button, title action, reset icons and
 * enter-shop row. Text watchers added in onStart are removed in onStop, which keeps them from
 * stacking across restarts.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.ShopStatus;

public class BusinessLoginActivity extends BaseLoginActivity {

	
	RelativeLayout atOnceEnter;
	ImageButton btn_back = null;
	TextView titleAction = null;
	Textwatcher userNameWatcher = null;
	Textwatcher passwordWatcher = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, because the base looks up views straight
		// away.
		setContentView(R.layout.activity_login_business);
		super.onCreate(savedInstanceState);
		
		// This replaces any value the caller passed, so this screen always takes the shop branch
		// after login.
		this.getIntent().putExtra(idata, ShopStatus.shopUI.toString());
		
		this.btn_back = ((ImageButton)findViewById(R.id.btn_back));
		this.titleAction = ((TextView)findViewById(R.id.titleAction));
		
		this.titleAction.setText(R.string.login_action);
		((TextView)findViewById(R.id.titleName)).setText(R.string.businessLogin_title);
		
		this.atOnceEnter = (RelativeLayout)findViewById(R.id.businessLogin_atOnceEnter_rl);
		
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		userName.setText(readUseName());
		// Reset icons are shown only for fields that already hold text when the screen starts.
		if(userName.getText().length() > 0) userName_reset.setVisibility(View.VISIBLE);
		if(password.getText().length() > 0) password_reset.setVisibility(View.VISIBLE);
		
		// setOnClickListener replaces the previous listener, so repeating this on every onStart
		// does not accumulate listeners.
		LoginClick titlelistener = new LoginClick();		

		btn_back.setOnClickListener(titlelistener);
		this.titleAction.setOnClickListener(titlelistener);
		this.userName_reset.setOnClickListener(titlelistener);
		this.password_reset.setOnClickListener(titlelistener);
		this.atOnceEnter.setOnClickListener(titlelistener);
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
		
		// Matches the watchers added in onStart; without this, each restart would add another
		// watcher to each field.
		if(userNameWatcher != null) userName.removeTextChangedListener(userNameWatcher);
		if(passwordWatcher != null) password.removeTextChangedListener(passwordWatcher);
		super.onStop();
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

}
