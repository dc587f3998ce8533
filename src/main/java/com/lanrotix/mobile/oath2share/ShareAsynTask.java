/*
 * Runs the share-success callback off the UI thread. onPostExecute, which runs on the UI thread,
 * then wraps the callback's result in a Bundle for the handler.
 */
package com.lanrotix.mobile.oath2share;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrotix.mobile.model.BaseObj;

/**
 * 分享成功后在后台加灵币，结果以 what=1002、"addCoinResult" 发给 handler。
 */
public class ShareAsynTask extends AsyncTask<ShareInfo, Void, BaseObj> {
	private Oath2Util.OnShareSuccess listener;
	private Handler handler;

	public ShareAsynTask(Oath2Util.OnShareSuccess listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	protected BaseObj doInBackground(ShareInfo... params) {
		// Only the first ShareInfo passed to execute is used.
		return listener.afterShareInfoSuccessful(params[0]);
	}

	@Override
	protected void onPostExecute(BaseObj result) {
		// A null result is sent as well, and the receiver treats it as a failure.
		Message msg = handler.obtainMessage(1002);
		Bundle data = new Bundle();
		data.putSerializable("addCoinResult", result);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
