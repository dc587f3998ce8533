/*
 * Shows the card application web page with a title action that opens the sale commodity list.
 * onCreate configures the WebView, chooses the cache mode from network availability, and reads the
 * URL array. onStart attaches the click listeners and loads the page.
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

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;
import com.lanrotix.mobile.util.ActivityUtil;

public class WoCarddoActivity extends BaseActivity implements View.OnClickListener {

	WebView mWoCardWap;

	String[] urls;

	ImageButton btn_back;

	TextView titleAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wocarddo);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		titleAction = (TextView) findViewById(R.id.titleAction);
		TextView titleName = (TextView) findViewById(R.id.titleName);
		titleAction.setText(R.string.woCarddoOnline);
		titleName.setText(R.string.woCarddo);
		mWoCardWap = (WebView) findViewById(R.id.woCardWap);
		WebSettings webSettings = mWoCardWap.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// Network availability is checked once, at creation; when offline, cached pages are
		// preferred.
		if (!ActivityUtil.isNetAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		mWoCardWap.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// Only the first entry of this array is ever loaded.
		urls = res.getStringArray(R.array.wocarddo_url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onStart() {

		super.onStart();
		btn_back.setOnClickListener(this);
		titleAction.setOnClickListener(this);
		// Runs on every onStart, so the page reloads each time the screen becomes visible again.
		mWoCardWap.loadUrl(urls[0]);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleAction:
			startActivity(SaleCommodityListActivity.class);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}
}
