/*
 * Subclasses override initView for their setup, and it runs after res and paramIntent are filled.
 * initTitleBar finds the title views through the window's decor view, so it must be called after
 * the page's layout is set. One indeterminate ProgressDialog is made on first use and then reused
 * for every show and dismiss call. The static isNeedShowProgress flag is shared by every activity;
 * only dismissProgressDialog(true) clears it here.
 */
package com.lanrotix.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrotix.mobile.util.TitleViewUtil;

/**
 * 所有页面的基类：onCreate 里取得 res、paramIntent，再调用 initView()。
 */
public class BaseActivity extends Activity {
	/** 通用的 Intent 参数键 */
	public static final String idata = "idata";
	public static final String from = "from";
	public static final String IS_FROM_SHOP = "isFromShop";
	public static final String activityFromWhere = "activityFromWhere";
	/** 第三方登录离开本页时保留进度框 */
	public static boolean isNeedShowProgress = false;

	/**
	 * Null until onCreate runs; set before initView so overrides can use it.
	 */
	public Resources res;
	public Intent paramIntent;
	public TextView tvAllTitle;
	public TextView tvAllAction;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = getResources();
		paramIntent = getIntent();
		// Called last, after both fields are assigned, so an override never sees them null.
		initView();
	}

	/**
	 * Empty by default; pages that need no setup leave it alone.
	 */
	public void initView() {
	}

	/** 绑定标题栏，返回键关闭本页 */
	public void initTitleBar() {
		// The title views are looked up in the whole window, so they only exist once a layout
		// containing them has been set.
		View v = getWindow().getDecorView();
		// The returned button is not kept here.
		TitleViewUtil.getTitleBackImageButton(v);
		tvAllTitle = TitleViewUtil.getTitleTextView(v);
		tvAllAction = TitleViewUtil.getTitleActionView(v);
	}

	/**
	 * Convenience launch with an empty Intent; no extras are added.
	 */
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showLoadingProgressDialog() {
		showProgressDialog(getString(R.string.loading_text));
	}

	public void showProgressDialog(String message) {
		// The dialog is made once per activity and reused, but the message is replaced on every
		// call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Checks isShowing so that dismiss is only called while the dialog is visible.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void dismissProgressDialog(boolean isReset) {
		// With true, the shared static flag is also cleared for every activity before the dialog
		// is hidden; with false, only the dialog is hidden.
		if (isReset) {
			isNeedShowProgress = false;
		}
		dismissProgressDialog();
	}

	public boolean isProgressDialogShowing() {
		// False before the first show, because the dialog does not exist yet.
		return progressDialog != null && progressDialog.isShowing();
	}
}
