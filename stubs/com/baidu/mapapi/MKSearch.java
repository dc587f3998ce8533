// Stand-in for the outside map SDK's search: a walking search answers, on the main thread, a route between the two points.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(new MKWalkingRouteResult(start, end), 0);
			}
		});
		return 0;
	}
}
