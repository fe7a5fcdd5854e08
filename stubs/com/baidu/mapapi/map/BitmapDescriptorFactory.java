// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// makes marker images.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
