// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// the coordinate system the map works in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
