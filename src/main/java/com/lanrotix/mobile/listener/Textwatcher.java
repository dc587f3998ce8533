/*
 * Text watcher that updates one view's visibility after every edit.
 */
package com.lanrotix.mobile.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示清除按钮，内容为空时隐藏。
 */
public class Textwatcher implements TextWatcher {
	private View resetView;

	public Textwatcher(View resetView) {
		this.resetView = resetView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
		resetView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
