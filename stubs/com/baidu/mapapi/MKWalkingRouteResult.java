// Stand-in for the outside map SDK's walking route result: one plan from start to end.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
	private MKPlanNode start;
	private MKRoutePlan[] plans;

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		plans = new MKRoutePlan[] { new MKRoutePlan(new MKRoute(start.pt, end.pt)) };
	}

	public MKRoutePlan getPlan(int index) {
		return plans[index];
	}

	public MKPlanNode getStart() {
		return start;
	}
}
