/*
 * Runs IActivityData.getData for one position on a background thread, then passes the same
 * position to showData on the UI thread; execute must be given at least one Integer.
 */
package com.lanrotix.mobile.util;

import android.os.AsyncTask;

public class ActivityTask extends AsyncTask<Integer, Void, Integer> {

	public IActivityData activityData;

	public ActivityTask(IActivityData activityData) {
		this.activityData = activityData;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		activityData.getData(params[0]);
		return params[0];
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (activityData != null) {
			super.onPostExecute(result);
			activityData.showData(result);
		}
	}

	public interface IActivityData {
		public void getData(int position);

		public void showData(int position);
	}
}
