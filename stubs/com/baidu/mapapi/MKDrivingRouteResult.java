// Stand-in for the outside map SDK's MKDrivingRouteResult (a listener parameter type only).
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
