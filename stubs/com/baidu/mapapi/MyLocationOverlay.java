// Stand-in for the outside map SDK's my-location layer (only declared by the app).
package com.baidu.mapapi;

public class MyLocationOverlay extends Overlay {
}
