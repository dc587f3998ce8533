// Stand-in for the outside map SDK's map layer.
package com.baidu.mapapi;

public class Overlay {
}
