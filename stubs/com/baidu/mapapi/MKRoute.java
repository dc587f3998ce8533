// Stand-in for the outside map SDK's route: the straight way between two points.
package com.baidu.mapapi;

public class MKRoute {
	private GeoPoint start;
	private GeoPoint end;

	MKRoute(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
	}
}
