// Stand-in for the outside map SDK's MKAddrInfo (a listener parameter type only).
package com.baidu.mapapi;

public class MKAddrInfo {
}
