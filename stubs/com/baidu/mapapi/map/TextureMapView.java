// Stand-in for the Baidu map SDK (com.baidu.mapapi, a native renderer not served here):
// a view usable in XML showing a plain placeholder for the map while resumed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private static final int LAND = Color.rgb(0xf2, 0xef, 0xe9);
    private final BaiduMap map = new BaiduMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        setBackgroundColor(LAND);
    }
}
