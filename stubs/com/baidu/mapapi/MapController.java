// Stand-in for the outside map SDK's map controller: keeps the centre and zoom it is given.
package com.baidu.mapapi;

public class MapController {
	private GeoPoint center;
	private int zoom;

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setZoom(int level) {
		zoom = level;
	}
}
