/*
 * Shows a product's full description in a WebView. onCreate reads the product from the idata
 * extra, and onStart sets zoom, caching and viewport, then loads a URL made from a string resource
 * with the product ID appended.
 */
package com.lanrotix.mobile.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.util.ActivityUtil;

/**
 * 商品页面
 */
public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener {

	ImageButton btn_back;
	WebView myCommodityDetail;
	
	NewCommodityObjectByDetail commodityObject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commoditydetail);
		commodityObject = (NewCommodityObjectByDetail) getIntent().getSerializableExtra(idata);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) findViewById(R.id.titleName)).setText(R.string.tmh_detailtitle);
		myCommodityDetail = (WebView) findViewById(R.id.myCommodityDetail);
	}

	/**
	 * Runs on every onStart, so the settings are applied again and the page reloads each time the
	 * screen returns.
	 */
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onStart() {
		super.onStart();
		btn_back.setOnClickListener(this);
		WebSettings webSettings = myCommodityDetail.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// Offline, cached content is used when present and the network otherwise; online uses the
		// default cache policy.
		if (!ActivityUtil.isNetAvailable(CommodityDetailActivity.this)) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		myCommodityDetail.getSettings().setLoadWithOverviewMode(true);
		myCommodityDetail.getSettings().setUseWideViewPort(true);
		
		// 设置初始加载页面的大小
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density picks the initial zoom: 120–159 dpi CLOSE, 160–239 MEDIUM, 240 and up FAR, e.g.
		// 320 dpi gives FAR; below 120 keeps the WebView default.
		int mDensity = metrics.densityDpi;
		if (mDensity >= 120 && mDensity < 160) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity >= 160 && mDensity < 240) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity >= 240) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		// The ID is appended directly to the resource string with no separator.
		StringBuffer urls = new StringBuffer(
				res.getString(R.string.tmhCommodity_detail_url));
		urls.append(commodityObject.getId());
		myCommodityDetail.loadUrl(urls.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
