/*
 * Shows a vehicle's plate number and its stored driving-license photo, and lets the user upload a
 * new photo for that vehicle. initData reads the plate, colour, rzzt and type extras, sets the
 * plate text and button visibility from rzzt, and calls vehicleCardInfo, whose response loads the
 * stored photo into ivDrivingLicense. Tapping btn_go opens an ActionSheet; the chosen title leads,
 * after any runtime permission request, to the camera or gallery picker. The picker result is
 * decoded into the shared field head and sent as Base64 by upIMGpostData or upIMGpostData2, chosen
 * by type. Every request shows a new mDialog, and onSuccessHttp or onFailureHttp dismisses it,
 * with responses routed by request code.
 */
package cn.dralatro.parking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.VehicleCardInfoBean;
import cn.dralatro.parking.customview.ActionSheet;
import cn.dralatro.parking.customview.YWLoadingDialog;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.GlideEngine;
import cn.dralatro.parking.utils.GsonUtil;
import cn.dralatro.parking.utils.ImageUtils;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.exception.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarVehicleCardActivity extends BaseActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {

    RelativeLayout back;
    Button btn_go;
    TextView tv_car_num;
    /**
     * All four are set from intent extras in initData. rzzt picks the plate display and whether
     * btn_go shows; type picks the upload call: "1" goes to upIMGpostData, "2" to upIMGpostData2,
     * and any other value uploads nothing.
     */
    String str_num, cpys, rzzt, type;

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult matches on them to
     * resume the right picker.
     */
    private static final int OPEN_CAMERA_PERMISSIONS = 1;
    private static final int OPEN_GALLERY_PERMISSIONS = 2;
    /**
     * Holds the most recently decoded photo; both picker callbacks overwrite it, and onDestroy
     * recycles it.
     */
    private Bitmap head;

    private ImageView ivDrivingLicense;

    /**
     * Each request method replaces this with a new dialog, so the response handlers dismiss only
     * the latest one.
     */
    private YWLoadingDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carvehiclecard;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        tv_car_num = findViewById(R.id.tv_car_renzheng);
        btn_go = findViewById(R.id.btn_go);
        ivDrivingLicense = findViewById(R.id.iv_driving_license);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        try {
            str_num = intent.getStringExtra("car_num");
            cpys = intent.getStringExtra("cpys");
            rzzt = intent.getStringExtra("rzzt");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only rzzt "3" shows the plate as passed; any other value, or a missing extra, sends it
        // through StringUtil.replaceHphm2Star with 3 and 1.
        if (rzzt != null) {
            if (rzzt.equals("3")) {
                tv_car_num.setText("" + str_num);
            } else {
                tv_car_num.setText(StringUtil.replaceHphm2Star("" + str_num, 3, 1));
            }
        } else {
            tv_car_num.setText(StringUtil.replaceHphm2Star("" + str_num, 3, 1));
        }

        // The upload button shows for rzzt "1", "4" or a missing rzzt, and is hidden for every
        // other value.
        if (rzzt != null) {
            if (rzzt.equals("1") || rzzt.equals("4")) {
                btn_go.setVisibility(View.VISIBLE);
            } else {
                btn_go.setVisibility(View.GONE);
            }
        } else {
            btn_go.setVisibility(View.VISIBLE);
        }

        // Runs on every initData; the stored photo appears only when the VEHICLE_CARD_INFO_CODE
        // response arrives.
        vehicleCardInfo();

    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
        btn_go.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_go:
                // The listener gets the chosen button's title string, and onOtherButtonClick
                // switches on these exact literals, so renaming a title here means changing its
                // case label too.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")//设置取消按钮的标题
                        .setOtherButtonTitles("拍照", "从手机相册中选择")//设置选项
                        .setCancelableOnTouchOutside(true)//设置点击屏幕是否取消
                        .setListener(this).show();//设置回调监听并且显示出来
                break;
        }

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, String str) {
        // Matches on the titles set in onClick; the cancel button does not reach this method.
        switch (str) {
            case "拍照":
                // Before API 23, permissions are granted at install time, so the picker opens at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If either check fails, the picker is not opened here;
                    // onRequestPermissionsResult opens it once both requested permissions are
                    // granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                OPEN_CAMERA_PERMISSIONS);
                    } else {
                        startChooser();
                    }
                } else {
                    startChooser();
                }
                break;
            case "从手机相册中选择":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both storage permissions must be held; otherwise they are requested under
                    // OPEN_GALLERY_PERMISSIONS and the gallery opens from the permission callback.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                OPEN_GALLERY_PERMISSIONS);
                    } else {
                        startGallery();
                    }
                } else {
                    startGallery();
                }
                break;
        }
    }

    /**
     * Closing the sheet needs no handling; the work happens in onOtherButtonClick.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Opens the gallery for a single item with cropping and compression at quality 90, and
     * delivers the pick to the callback below. imageFormat gets a MIME type on API 29 and up and a
     * ".png" extension below that.
     */
    private void startGallery() {
        PictureSelector.create(CarVehicleCardActivity.this)
                .openGallery(PictureMimeType.ofAll()).loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(90)
                .minimumCompressSize(0)
                .synOrAsy(true)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "image/png" : ".png")
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each iteration overwrites head, so with several items only the last is
                        // uploaded. A cropped item is read from its compressed path, and any other
                        // item from its original path.
                        for (LocalMedia media : result) {
                            if (media.isCut()) {
                                head = BitmapFactory.decodeFile(media.getCompressPath());
                            } else {
                                head = BitmapFactory.decodeFile(media.getPath());
                            }
                        }

                        // The upload runs once, after the loop, with whatever bitmap head holds at
                        // that point.
                        if (type.equals("1")) {
                            upIMGpostData(head);
                        } else if (type.equals("2")) {
                            upIMGpostData2(head);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same options as startGallery, but opens the camera for images only.
     */
    private void startChooser() {
        PictureSelector.create(CarVehicleCardActivity.this)
                .openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(90)
                .minimumCompressSize(0)
                .synOrAsy(true)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "image/png" : ".png")
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            if (media.isCut()) {
                                head = BitmapFactory.decodeFile(media.getCompressPath());
                            } else {
                                head = BitmapFactory.decodeFile(media.getPath());
                            }

                            // Unlike startGallery, the upload call sits inside the loop, so it
                            // runs once for each returned item.
                            if (type.equals("1")) {
                                upIMGpostData(head);
                            } else if (type.equals("2")) {
                                upIMGpostData2(head);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     *  执行根据号牌号码和车牌颜色查询车辆认证信息接口数据
     */
    private void vehicleCardInfo() {
        // isFinishing is checked because showing a dialog on an activity that is closing can fail.
        mDialog = new YWLoadingDialog(CarVehicleCardActivity.this);
        if (!this.isFinishing()) {
            mDialog.show();
        }

        if (NetWorkUtil.isNetworkConnected(this)) {
            // Sends {"parameter":{"yhid":...,"hphm":...,"cpys":...}}, with yhid read from stored
            // "id" and defaulting to 0. The reply comes to onSuccessHttp under
            // VEHICLE_CARD_INFO_CODE.
            JSONObject parameterObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                parameterObject.put("yhid", SPUtil.getLongData("id", 0L));
                parameterObject.put("hphm", str_num);
                parameterObject.put("cpys", cpys);
                jsonObject.put("parameter", parameterObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.vehicleCardInfo(httpUtils, jsonObject, this, UrlConfig.VEHICLE_CARD_INFO_CODE);
        } else {
            // Offline, no request is sent: the dialog goes and a toast is shown.
            mDialog.dismissLoading(mDialog);
            ToastUtil.makeShortText(CarVehicleCardActivity.this, getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     *  执行车辆认证接口
     *
     * @param head
     */
    private void upIMGpostData(Bitmap head) {
        // Dialog handling matches vehicleCardInfo; the dialog stays up until a response callback
        // dismisses it.
        mDialog = new YWLoadingDialog(CarVehicleCardActivity.this);
        if (!this.isFinishing()) {
            mDialog.show();
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            // Sends {"parameter":{"hphm":...,"cpys":...,"xsztp":Base64 image}} with no yhid field,
            // unlike vehicleCardInfo.
            JSONObject parameterObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                parameterObject.put("hphm", str_num);
                parameterObject.put("cpys", cpys);
                parameterObject.put("xsztp", ImageUtils.bitmapToBase64(head));
                jsonObject.put("parameter", parameterObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses Car_Vehiclecard_CODE, the same code as upIMGpostData2, so one branch of
            // onSuccessHttp handles the reply from either upload.
            HttpMethod.CarVehiclecard(httpUtils, jsonObject, this, UrlConfig.Car_Vehiclecard_CODE);
        } else {
            mDialog.dismissLoading(mDialog);
            ToastUtil.makeShortText(CarVehicleCardActivity.this, getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     *  执行车辆认证接口
     *
     * @param head
     */
    private void upIMGpostData2(Bitmap head) {
        // Builds the same body as upIMGpostData and differs only in calling
        // HttpMethod.CarVehiclecard2.
        mDialog = new YWLoadingDialog(CarVehicleCardActivity.this);
        if (!this.isFinishing()) {
            mDialog.show();
        }
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject parameterObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                parameterObject.put("hphm", str_num);
                parameterObject.put("cpys", cpys);
                parameterObject.put("xsztp", ImageUtils.bitmapToBase64(head));
                jsonObject.put("parameter", parameterObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.CarVehiclecard2(httpUtils, jsonObject, this, UrlConfig.Car_Vehiclecard_CODE);
        } else {
            mDialog.dismissLoading(mDialog);
            ToastUtil.makeShortText(CarVehicleCardActivity.this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void onSuccessHttp(String result, int requestCode) {
        super.onSuccessHttp(result, requestCode);

        // The request code given when the call was sent decides which branch parses the body.
        switch (requestCode) {
            case UrlConfig.Car_Vehiclecard_CODE:
                if (mDialog != null) {
                    mDialog.dismissLoading(mDialog);
                }
                LogUtils.d("上传行驶证成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when "code" is missing or not numeric, so such a body takes
                    // the success path.
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message", "");
                    // On success MyCarActivity is started before this screen is finished, so the
                    // user lands there and not on the screen below this one.
                    if (code == 0) {
                        ToastUtil.makeShortText(CarVehicleCardActivity.this, "上传成功");
                        startActivity(new Intent(CarVehicleCardActivity.this, MyCarActivity.class));
                        ActivityStack.getInstance().finishActivity(CarVehicleCardActivity.this);
                    } else if (code == 1002 || code == 1003) {
                        JieKouDiaoYongUtils.loginTanKuan(CarVehicleCardActivity.this);

                    } else {
                        if (!StringUtil.isEmpty(message)) {
                            ToastUtil.makeShortText(CarVehicleCardActivity.this, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case UrlConfig.VEHICLE_CARD_INFO_CODE:
                if (mDialog != null) {
                    mDialog.dismissLoading(mDialog);
                }
                LogUtils.d("根据hphm和cpys查询车辆认证信息：" + result);
                try {
                    // The broad catch also covers a body that parses to null or has no result
                    // object, so such replies leave the sample image in place.
                    VehicleCardInfoBean vehicleCardInfoBean = GsonUtil.GsonToBean(result, VehicleCardInfoBean.class);
                    if (vehicleCardInfoBean.getCode() == 0) {
                        VehicleCardInfoBean.ResultBean resultBean = vehicleCardInfoBean.getResult();
                        // The placeholder and error image are the same sample, so the sample also
                        // stays on screen when xsztp is empty or fails to load.
                        Glide.with(this).load(resultBean.getXsztp())
                                .placeholder(R.mipmap.iv_shili_renzheng)
                                .error(R.mipmap.iv_shili_renzheng)
                                .into(ivDrivingLicense);
                    } else {
                        ToastUtil.show(this, vehicleCardInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the loading dialog; the rest goes to the base class.
     */
    @Override
    public void onFailureHttp(HttpException e, String msg, int requestCode) {
        super.onFailureHttp(e, msg, requestCode);
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case OPEN_CAMERA_PERMISSIONS:
                // Indices 0 and 1 match the two permissions in the array passed to
                // requestPermissions. The action starts only when both are granted; an interrupted
                // request has no results.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startChooser();
                } else {
                    ToastUtil.makeShortText(CarVehicleCardActivity.this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            // Needs two grant results at indices 0 and 1, in the order used by requestPermissions,
            // just as the camera case does.
            case OPEN_GALLERY_PERMISSIONS:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startGallery();
                } else {
                    ToastUtil.makeShortText(CarVehicleCardActivity.this, "很遗憾你把获取存储禁用了。请务必开启存储权限享受我们提供的服务吧。");
                }
                break;
            default:
                // Request codes that are not this screen's are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory at once; head must not be drawn or uploaded after this.
        if (head != null) {
            head.recycle();
        }
    }

}
