/*
 * Gives tab fragments the same Class-based launch and loading dialog as BaseActivity. Each
 * fragment keeps its own dialog.
 */
package com.lanrotix.mobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 各标签页 Fragment 的基类，提供与 BaseActivity 相同的跳转和进度框方法。
 */
public class BaseFragment extends Fragment {
	private ProgressDialog progressDialog;

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(getActivity(), cls));
	}

	public void showLoadingProgressDialog() {
		// The message is set only once, when the dialog is created, so every show displays the
		// loading text. BaseActivity, by contrast, can change the message on each call.
		if (progressDialog == null) {
			// getActivity() is null unless the fragment is attached, so call this only while it is
			// added.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(getString(R.string.loading_text));
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
