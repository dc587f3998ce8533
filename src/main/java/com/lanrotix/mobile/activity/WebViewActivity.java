/*
 * Opens a full-screen WebView on the URL passed in the intent extra keyed by htmlURL. The public
 * constants are page addresses that callers can put in that extra. JavaScript and zoom are
 * enabled, and the default text encoding is UTF-8.
 */
package com.lanrotix.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.mobile.R;

public class WebViewActivity extends Activity {

	/**
	 * Intent extra key holding the URL to load.
	 */
	public static final String htmlURL = "moreweb";
	public final static  String help = "http://test.portal.example/des_test/include/android/help.html";
	public final static String about_sale = "http://test.portal.example/des_test/include/android/about_sale.html";
	public final static String joinus = "http://test.portal.example/des_test/include/android/joinus.html";
	public final static String registerContract ="http://test.portal.example/des_test/include/android/user_agreement.html";
	public final static String sign_in ="http://test.portal.example/des_test/include/android/sign_in.html";
	public final static String responsibility ="http://test.portal.example/des_test/include/android/responsibility.html";
	public final static String feedback ="http://www.mall.example/feedback";
	public final static String dync ="";
	WebView mWebView = null;
	OutletNewsObject outletNewsObject = null;
	String news = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_webview);

		mWebView = (WebView) findViewById(R.id.amwv_wv_more);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");

		// news starts null and onCreate never assigns it, so the intent URL is loaded here; a
		// missing extra passes null to loadUrl.
		if (news == null) {
			mWebView.loadUrl(getIntent().getStringExtra(htmlURL));
		}
	}
}
