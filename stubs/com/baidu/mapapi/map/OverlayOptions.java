// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
