// Stand-in for the outside map SDK's manager: holds the context and hands out the location manager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context);
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
