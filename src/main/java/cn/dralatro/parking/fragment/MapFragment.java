/*
 * Map screen that reacts to location fixes: each fix recentres the Baidu map and, when online,
 * requests garages near that point. The response is parsed into ParkGarageFindGarageBean, markers
 * are redrawn for every garage, and the same list fills the RecyclerView below the map. The
 * fragment registers with the shared location service when its view is created, restarts the
 * service on each resume and unregisters when the view is destroyed.
 */
package cn.dralatro.parking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.MapGarageListAdapter;
import cn.dralatro.parking.baidu.service.LocationService;
import cn.dralatro.parking.base.BaseApplication;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.bean.ParkGarageFindGarageBean;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图：定位后查询附近车场，标在地图上并列在下方列表（首页第 3 页，也由 MapActivity 承载）
 */
public class MapFragment extends BaseFragment implements LocationService.OnLocationListener {

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private MapGarageListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        RecyclerView recyclerView = view.findViewById(R.id.rv_garage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MapGarageListAdapter(R.layout.item_map_garage_list);
        recyclerView.setAdapter(adapter);
        // Paired with the unregister in onDestroyView so a destroyed view stops receiving fixes.
        BaseApplication.locationService.registerListener(this);
        return view;
    }

    /**
     * Left empty: data loads on location fixes, not on visibility.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Started on every resume, so returning to the screen triggers a fresh fix and a fresh
        // garage query.
        BaseApplication.locationService.start();
    }

    @Override
    public void onDestroyView() {
        BaseApplication.locationService.unregisterListener(this);
        super.onDestroyView();
    }

    /**
     * 每次定位：地图移到当前位置，并查询附近车场
     */
    @Override
    public void onLocation(double latitude, double longitude, String address) {
        // Moves the map before the network check, so it still centres on the user when offline.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
            return;
        }
        // Body sent is {"parameter": {"cczbwd": latitude, "cczbjd": longitude}}.
        JSONObject params = new JSONObject();
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("cczbwd", latitude);
            parameter.put("cczbjd", longitude);
            params.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back through onSuccessHttp tagged with the same code.
        HttpMethod.findGarageMap(httpUtils, params, this, UrlConfig.GET_PARK_GARAGE_FIND_GARAGE_MAP_CODE);
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        // isAdded skips replies that arrive after detach; the code filter ignores other requests
        // sharing this callback.
        if (!isAdded() || code != UrlConfig.GET_PARK_GARAGE_FIND_GARAGE_MAP_CODE) {
            return;
        }
        LogUtils.d("地图附近车场：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A non-zero code shows the server message and keeps the old markers and list.
            if (jsonObject.optInt("code") != 0) {
                ToastUtil.makeShortText(getActivity(), jsonObject.optString("message"));
                return;
            }
            ParkGarageFindGarageBean bean = AnsynHttpRequest.parser.fromJson(result, ParkGarageFindGarageBean.class);
            // Clears old overlays first so markers from an earlier location do not pile up.
            mBaiduMap.clear();
            for (ParkGarageFindGarageBean.ResultBean garage : bean.getResult()) {
                mBaiduMap.addOverlay(new MarkerOptions()
                        .position(new LatLng(garage.getCczbwd(), garage.getCczbjd()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_entry))
                        .title(garage.getCcmc()));
            }
            // The same list backs the adapter, so row order matches marker order.
            adapter.setList(bean.getResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
