/*
 * Shows a completed parking order. The plate number and an information block are built entirely
 * from Intent extras. The record's photos are then requested using the id and rwsj extras. A
 * successful reply with at least one photo fills a horizontal strip and makes it and its title
 * visible. The cost-detail button opens CostDetailedActivity, passing the same id as ddid.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.CarPhotoAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.ParkRecordImageBean;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成订单详情，字段来自 CompletedFragment 的 extras(只对 rzzt 3 打开)，照片来自停车记录照片接口
 */
public class RecordCompletedDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_hphm;
    private TextView tv_info;
    private RecyclerView rv_photo;
    private CarPhotoAdapter mAdapter;
    /**
     * Read from the extras in initData, with 0 when the extra is missing. It is used in the photo
     * request and passed on as ddid.
     */
    private long id;
    /**
     * Needed twice: once formatted as entry time in the info text, and once as a field of the
     * photo request.
     */
    private long rwsj;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        tv_hphm = findViewById(R.id.tv_hphm);
        tv_info = findViewById(R.id.tv_info);
        rv_photo = findViewById(R.id.rv_photo);
        rv_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CarPhotoAdapter(R.layout.item_car_photo);
        rv_photo.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, so the photo request would then carry id 0 and rwsj 0.
        id = intent.getLongExtra("id", 0);
        rwsj = intent.getLongExtra("rwsj", 0);
        tv_hphm.setText(intent.getStringExtra("hphm"));
        // The ten arguments fill str_completed_info in order, so their order must match its
        // placeholders. The four amounts are in fen and are converted to yuan. tcsc is a duration
        // in seconds, formatted with secondToTime.
        tv_info.setText(getString(R.string.str_completed_info, intent.getStringExtra("ccmc"), intent.getStringExtra("cwbh"),
                DateUtils.timeStamp2Date(String.valueOf(rwsj), ""),
                DateUtils.timeStamp2Date(String.valueOf(intent.getLongExtra("lwsj", 0)), ""),
                DateUtils.secondToTime(intent.getLongExtra("tcsc", 0)), intent.getStringExtra("ddbh"),
                StringUtil.convertFentoYuan(intent.getIntExtra("ddje", 0)), StringUtil.convertFentoYuan(intent.getIntExtra("zkje", 0)),
                StringUtil.convertFentoYuan(intent.getIntExtra("zfje", 0)), StringUtil.convertFentoYuan(intent.getIntExtra("qkje", 0))));
        // Called after id and rwsj are read, because getPhotos sends both.
        getPhotos();
    }

    /**
     * 获取停车记录照片
     */
    private void getPhotos() {
        // When offline, the photo strip simply stays as the layout left it.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("id", id);
            parameter.put("rwsj", rwsj);
            jsonObject.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is routed back by CAR_PARK_RECORD_IMAGE_URL_CODE.
        HttpMethod.GetParkRecordImage(httpUtils, jsonObject, this, UrlConfig.CAR_PARK_RECORD_IMAGE_URL_CODE);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cost_detail).setOnClickListener(this);
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        // Replies for other request codes are ignored.
        if (requestCode != UrlConfig.CAR_PARK_RECORD_IMAGE_URL_CODE) {
            return;
        }
        LogUtils.d("停车记录照片：" + result);
        // Stays null when the code is not 0 or parsing fails, so the strip is left untouched.
        List<ParkRecordImageBean.ResultBean> photos = null;
        try {
            if (new JSONObject(result).optInt("code") == 0) {
                // The whole reply is parsed a second time, this time with Gson into
                // ParkRecordImageBean.
                photos = AnsynHttpRequest.parser.fromJson(result, ParkRecordImageBean.class).getResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The strip and its title are made visible only when there is at least one photo. Nothing
        // here hides them again.
        if (photos != null && !photos.isEmpty()) {
            mAdapter.setList(photos);
            rv_photo.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_photo_title).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cost_detail) {
            // The order id goes to the cost-detail screen under the key "ddid".
            startActivity(new Intent(this, CostDetailedActivity.class).putExtra("ddid", id));
        } else {
            // Any other registered view, which is only iv_back, closes the screen with finish()
            // rather than through ActivityStack.
            finish();
        }
    }
}
