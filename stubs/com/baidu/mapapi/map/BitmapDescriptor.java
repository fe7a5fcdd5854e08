// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// a marker image, kept as the resource it came from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
