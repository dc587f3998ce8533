/*
 * Full-screen base: hides the title and sets the fullscreen flag, then runs BaseActivity's setup.
 */
package com.lanrotix.mobile;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏页面（启动页、引导页）的基类。
 */
public class BaseFullActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before any content is added. super.onCreate calls
		// initView, which may add content, so both window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}
}
