/*
 * Drives the map screen against a stubbed backend. The test stubs the garage route, opens
 * MapActivity, then feeds a location fix, and checks the query parameters, the map centre, the
 * markers and the list rows built from the reply. A second fix is answered with an error, which
 * checks that the server message is toasted while the markers already on the map stay. setUp
 * grants location and initialises the application before any activity is built, and tearDown
 * closes the backend after each test.
 */
package cn.dralatro.parking.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.baidu.MapActivity;
import cn.dralatro.parking.base.BaseApplication;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Garages near the fix on the map and in the list (MapFragment hosted by MapActivity). */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * A new stub server for each test; tearDown closes it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Granted before the activity is built, so the screen can receive the fixes sent later in
        // the test.
        HomeFragmentTest.grantLocation();
        BaseApplication.init(); // 首次运行时由 MainActivity 调用，MapActivity 只从首页打开
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void garagesNearTheFixAsMarkersAndRows() throws Exception {
        // The second garage has no address and no counts, so rows are also built from a partial
        // record; its coordinates are what marker 1 is checked against.
        backend.on("parkingGarage/findParkingGarageMap", "[{\"ccmc\":\"中心广场\",\"ccdz\":\"中心路1号\",\"cclx\":2,"
                + "\"cwkxsl\":12,\"cwsl\":40,\"cczbwd\":30.2741,\"cczbjd\":120.1551},"
                + "{\"ccmc\":\"湖滨路\",\"cclx\":1,\"cczbwd\":30.2602,\"cczbjd\":120.164}]");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap();
        RecyclerView list = activity.findViewById(R.id.rv_garage);
        // The fix comes after setup, and the assertions on the sent parameters show that this
        // fix's coordinates drive the query.
        HomeFragmentTest.fix(30.27, 120.15);
        // The reply arrives asynchronously, so the test waits until both garages reach the
        // adapter.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        JSONObject sent = backend.sent("parkingGarage/findParkingGarageMap").getJSONObject("parameter");
        assertEquals(30.27, sent.getDouble("cczbwd"), 1e-9);
        assertEquals(120.15, sent.getDouble("cczbjd"), 1e-9);
        // The map is centred on the fix latitude, 30.27, not on either garage.
        assertEquals(30.27, map.getCenter().latitude, 1e-9);
        assertEquals(2, map.getMarkers().size());
        assertEquals("湖滨路", map.getMarkers().get(1).getTitle());
        assertEquals(120.164, map.getMarkers().get(1).getPosition().longitude, 1e-9);
        // Without measure and layout no view holder is bound, and findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView free = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.residuals);
        assertEquals("12 / ", free.getText().toString());

        // 查询失败：提示服务器的消息，地图上的车场不变
        backend.answer("parkingGarage/findParkingGarageMap", "{\"code\":1001,\"message\":\"参数错误\"}");
        // A different fix starts a second query, which gets the error reply stubbed above.
        HomeFragmentTest.fix(31.0, 121.0);
        Backend.await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // Still the two markers from the first reply.
        assertEquals(2, map.getMarkers().size());
    }
}
