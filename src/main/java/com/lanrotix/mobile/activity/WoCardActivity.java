/*
 * Shows a web description page for one of three card types named by the intent extra idata.
 * onCreate matches the type against WoCardDescType names to choose the URL resource, the title,
 * and whether the title action is shown. onStart configures the WebView and loads the chosen URL
 * with the user id appended. Clicks finish the screen or open either the associate list or
 * WoCarddoActivity.
 */
package com.lanrotix.mobile.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.enums.WoCardDescType;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.NewAssociateListActivity;
import com.lanrotix.mobile.util.ActivityUtil;

public class WoCardActivity extends BaseActivity implements View.OnClickListener {

	WebView mWoCardWap;

	ImageButton btn_back;

	String mWoCardType;

	/**
	 * Remains empty if the extra matches none of the three types.
	 */
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditydetail);
		mWoCardType = getIntent().getStringExtra(BaseActivity.idata);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		TextView titleAction = (TextView) findViewById(R.id.titleAction);
		TextView titleName = (TextView) findViewById(R.id.titleName);
		mWoCardWap = (WebView) findViewById(R.id.myCommodityDetail);

		mWoCardWap.setWebViewClient(new WebViewClient() {
			// Keeps followed links inside this WebView instead of handing them to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// Compared case-insensitively against enum names; a null extra matches no branch.
		if (WoCardDescType.SPECIAL_POWER.name()
				.equalsIgnoreCase(mWoCardType)) {
			url = res.getString(R.string.special_power_url);
			titleName.setText(R.string.individualcenter_woCard);
			// Users whose profile already holds a card user object get no action button; others
			// get one leading to the apply screen.
			if (MyApp.userinfo != null && MyApp.userinfo.getData() != null
					&& MyApp.userinfo.getData().getWocardUserObject() != null) {
				titleAction.setVisibility(View.GONE);
			} else {
				titleAction.setText(R.string.woCarddoiwill);
				titleAction.setOnClickListener(this);
			}
		} else if (WoCardDescType.WOCARD_MONEY_COUPON.name().equalsIgnoreCase(
				mWoCardType)) {
			url = res.getString(R.string.wocard_money_coupon_url);
			titleName.setText(R.string.woCardMoneyCoupon);
			titleAction.setText(R.string.woCardshopCheck);
			titleAction.setOnClickListener(this);
		} else if (WoCardDescType.SHOPPING_COUPON.name().equalsIgnoreCase(
				mWoCardType)) {
			url = res.getString(R.string.shopping_coupon_url);
			titleName.setText(R.string.woCardShoppingCoupon);
			titleAction.setVisibility(View.GONE);
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onStart() {

		super.onStart();
		btn_back.setOnClickListener(this);

		WebSettings webSettings = mWoCardWap.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// When offline, cached copies are preferred over the network.
		if (!ActivityUtil.isNetAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// The user id is concatenated directly onto the URL; without a token the bare URL is
		// loaded.
		mWoCardWap.loadUrl(url + (MyApp.token != null ? MyApp.token.getUser_id() : ""));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.titleAction:
			// Only the money-coupon type opens the associate list; the special-power type, the
			// other one with a listener, opens WoCarddoActivity.
			if (WoCardDescType.WOCARD_MONEY_COUPON.name().equalsIgnoreCase(
					mWoCardType)) {
				startActivity(NewAssociateListActivity.class);
			} else {
				startActivity(WoCarddoActivity.class);
			}
			break;

		default:
			break;
		}

	}
}
