// Stand-in for the outside map SDK's MKPoiResult (a listener parameter type only).
package com.baidu.mapapi;

public class MKPoiResult {
}
