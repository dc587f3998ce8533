// Stand-in for the outside map SDK's MKTransitRouteResult (a listener parameter type only).
package com.baidu.mapapi;

public class MKTransitRouteResult {
}
