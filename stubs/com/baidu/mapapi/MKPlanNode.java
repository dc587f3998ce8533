// Stand-in for the outside map SDK's route search node.
package com.baidu.mapapi;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
