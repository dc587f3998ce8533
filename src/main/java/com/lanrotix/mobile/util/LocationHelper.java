/*
 * Connects screens to Baidu map location updates. setUpLocation creates and starts the shared
 * BMapManager on MyApp if needed, and builds a listener that stores each new location in
 * MyApp.location and, when a map view was given, pans to it. ResumeLocation registers that
 * listener and PauseLocation removes it and stops the manager, so setUpLocation must run before
 * either of them.
 */
package com.lanrotix.mobile.util;

import android.location.Location;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapView;
import com.lanrotix.mobile.MyApp;

public class LocationHelper
{
	public String tag = LocationHelper.class.getName();
	MyApp app = null;
	LocationListener mLocationListener = null;// onResume时注册此listener， onPause时需要Remove
	MapView mMapView = null; // 地图View
	GeoPoint pt = null;

	public LocationHelper()
	{
		app = MyApp.app;
	}

	public LocationHelper(MapView mapView)
	{
		mMapView = mapView;
		app = MyApp.app;
	}

	public void setUpLocation()
	{
		if (app.mBMapMan == null)
		{// 百度地图管理器
			app.mBMapMan = new BMapManager(app.getBaseContext());
			app.mBMapMan.init(app.mStrKey, new MyApp.MyGeneralListener()); // 启动百度地图

		}
		app.mBMapMan.start();
		mLocationListener = new LocationListener()
		{// 实现百度地图定位接口

			@Override
			public void onLocationChanged(Location location)
			{// 如果位置有改变，则触发此方法

				if (null != location)
				{

					MyApp.location = location;
					if (mMapView != null && MyApp.location != null)
					{
						// GeoPoint takes microdegrees, so a latitude of 39.915 becomes 39915000
						// after the int cast.
						pt = new GeoPoint((int) (MyApp.location.getLatitude() * 1E6), (int) (MyApp.location.getLongitude() * 1E6));// 定义GeoPoint实体
						mMapView.getController().animateTo(pt);
					}
				}
			}
		};
		// Pans at once to the last stored location, so the map does not wait for the next update.
		if (mMapView != null && MyApp.location != null)
		{
			pt = new GeoPoint((int) (MyApp.location.getLatitude() * 1E6), (int) (MyApp.location.getLongitude() * 1E6));// 定义GeoPoint实体
			mMapView.getController().animateTo(pt);// 指定地图移动至该地址
		}
	}

	public void ResumeLocation()
	{
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		app.mBMapMan.start();
	}

	public void PauseLocation()
	{
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		app.mBMapMan.stop();
	}

}
