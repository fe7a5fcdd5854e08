// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// the map shown by a TextureMapView.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final TextureMapView view;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }
}
