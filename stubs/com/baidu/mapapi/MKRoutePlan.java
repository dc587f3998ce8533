// Stand-in for the outside map SDK's route plan: one route.
package com.baidu.mapapi;

public class MKRoutePlan {
	private MKRoute[] routes;

	MKRoutePlan(MKRoute route) {
		routes = new MKRoute[] { route };
	}

	public MKRoute getRoute(int index) {
		return routes[index];
	}
}
