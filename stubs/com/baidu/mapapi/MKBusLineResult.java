// Stand-in for the outside map SDK's MKBusLineResult (a listener parameter type only).
package com.baidu.mapapi;

public class MKBusLineResult {
}
