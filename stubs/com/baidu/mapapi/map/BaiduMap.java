// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// the map shown by a TextureMapView; it keeps its centre and markers so a run can read them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final TextureMapView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng center;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
        }
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public LatLng getCenter() {
        return center;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
