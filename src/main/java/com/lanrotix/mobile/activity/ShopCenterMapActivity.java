/*
 * Shows a Baidu map with a walking route from the device's last known location to one outlet
 * passed in through the intent. onCreate makes sure the application-wide BMapManager exists and is
 * started, binds the map view, registers a search listener and then issues a walking search. The
 * route arrives later in onGetWalkingRouteResult, which draws it and picks a zoom level from the
 * outlet's distance. onPause and onResume stop and restart the same shared manager.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseObj;

public class ShopCenterMapActivity extends MapActivity{
	MapView mMapView=null;	
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null;	//定位图层
	GeoPoint mypt = null;
	GeoPoint shoppt = null;
	/**
	 * Created with the activity, but usable only after init in onCreate has attached it to the map
	 * manager and the listener.
	 */
	MKSearch mSearch = new MKSearch();  // 搜索模块
	String chengdu = "成都";
	/**
	 * Outlet read from the intent extra; it may be null, and both the route request and the zoom
	 * choice are skipped when it or its data is null.
	 */
	BaseObj<NewOutletObject> outletObject = null;
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);

		outletObject = (BaseObj<NewOutletObject>)this.getIntent().getSerializableExtra(BaseListActivity.idata);
		MyApp app = (MyApp)this.getApplication();
		// The manager lives on the application object so map screens share one instance; it is
		// created and initialised with the key only the first time, then started on every create.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new MyApp.MyGeneralListener());
		}
		app.mBMapMan.start();
		// 如果使用地图SDK，请初始化地图Activity
		super.initMapActivity(app.mBMapMan);
		mMapView = (MapView)findViewById(R.id.bmapView);

		// 设置启用内置的缩放控件
		mMapView.setBuiltInZoomControls(true);
		// 缩放时绘制图层
		mMapView.setDrawOverlayWhenZooming(true);
		
		//搜索监听
		mSearch.init(app.mBMapMan, new MKSearchListener() {
			
			public void onGetPoiDetailSearchResult(int type, int error) {
				
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				
			}

			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
				
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
				// Only a successful, non-null result is drawn; any other outcome shows a not-found
				// toast. Only the first route of the first plan is used, and clearing the overlays
				// first leaves the route as the only layer.
				if(error == 0 && res != null){
					RouteOverlay routeOverlay = null;
		             routeOverlay = new RouteOverlay(ShopCenterMapActivity.this, mMapView);
		             routeOverlay.setData(res.getPlan(0).getRoute(0));
		             // 清除其他图层
		             mMapView.getOverlays().clear();
		             // 添加路线图层
		             mMapView.getOverlays().add(routeOverlay);
		             // 执行刷新使生效
		             mMapView.invalidate();
		             // 移动到路线的起点
		             mMapView.getController().animateTo(res.getStart().pt);
		             if(outletObject!=null && outletObject.getData()!=null){
		            	 // A null distance counts as 0, which falls through to the closest zoom,
		            	 // 18. Branches test ever lower thresholds, so 3000 is not above 5000 but
		            	 // is above 2000 and gets zoom 13; larger distances get smaller zoom
		            	 // numbers, down to 11.
		            	 double distance = outletObject.getData().getDistance()==null?0:outletObject.getData().getDistance();
		            	 if(distance > 10000){
		            		 mMapView.getController().setZoom(11);
		            	 }else if(distance > 5000){
		            		 mMapView.getController().setZoom(12);
		            	 }else if(distance > 2000){
		            		 mMapView.getController().setZoom(13);
		            	 }else if(distance > 1000){
		            		 mMapView.getController().setZoom(14);
		            	 }else if(distance > 500){
		            		 mMapView.getController().setZoom(15);
		            	 }else if(distance > 200){
		            		 mMapView.getController().setZoom(16);
		            	 }else if(distance > 100){
		            		 mMapView.getController().setZoom(17);
		            	 }else{
		            		 mMapView.getController().setZoom(18);
		            	 }
		             }
		             
				}
				else{
					Toast.makeText(ShopCenterMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				}
				
			}

			public void onGetAddrResult(MKAddrInfo res, int error) {
				
			}

			public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
				
			}

			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
				
			}

			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
				
			}

			public void onGetRGCShareUrlResult(String str, int error) {
				
			}
		});
		
		//画路线
		if(MyApp.location!=null && outletObject!=null && outletObject.getData()!=null){
			// Coordinates are turned from degrees into the integer micro-degrees GeoPoint takes,
			// e.g. 30.5 becomes 30500000. The result comes back asynchronously through the
			// listener registered above, which is why init must come before walkingSearch.
			MKPlanNode stNode = new MKPlanNode();
			// The start and end nodes, and both city arguments of walkingSearch, all use the same
			// chengdu string.
			stNode.name = chengdu;
			stNode.pt = new GeoPoint((int)(MyApp.location.getLatitude() * 1E6),
					(int)(MyApp.location.getLongitude() * 1E6));
			MKPlanNode enNode = new MKPlanNode();
			enNode.name = chengdu;
			enNode.pt = new GeoPoint((int)(outletObject.getData().getLatitude() * 1E6),
					(int)(outletObject.getData().getLongitude() * 1E6));
			mSearch.walkingSearch(chengdu, stNode, chengdu, enNode);
		}
		
	
	}
	@Override
	protected void onPause() {
		MyApp app = (MyApp)this.getApplication();
		// Stops the shared manager while the screen is hidden; onResume starts it again.
		app.mBMapMan.stop();
		super.onPause();
	}
	@Override
	protected void onResume() {
		MyApp app = (MyApp)this.getApplication();
		app.mBMapMan.start();
		super.onResume();

	}
}
