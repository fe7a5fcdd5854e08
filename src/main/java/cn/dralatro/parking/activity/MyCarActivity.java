/*
 * Manages the user's plates. It lists them, adds one from the plate field and color spinner,
 * deletes one after confirmation, toggles auto-pay per plate, and opens CarVehicleCardActivity
 * either to verify a licence or to reclaim a plate bound elsewhere. All requests go through
 * getCarList or postCar, and onSuccessHttp tells their answers apart by request code. The cars
 * list is the shared state: the list answer rebuilds it, and CarAdapter renders it. Every add,
 * delete or auto-pay answer ends by requesting the list again, so the rows follow the server.
 */
package cn.dralatro.parking.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆：车牌列表（未认证通过的车牌打码）、添加车牌、删除、自动支付开关、行驶证认证入口。
 * 每次改动后重新加载列表。
 */
public class MyCarActivity extends BaseActivity implements View.OnClickListener {

    /** 车牌已被其他账号绑定，可上传行驶证找回 */
    private static final int CODE_PLATE_TAKEN = 8001;

    private RelativeLayout back;
    private EditText etPlate;
    private Spinner spColor;
    private Button btnAdd;
    private TextView tvHelp, tvEmpty;
    private ListView lvCar;
    /**
     * Raw plate objects from the server; CarAdapter reads hphm, cpys, rzzt, zdzf and id straight
     * from them.
     */
    private final List<JSONObject> cars = new ArrayList<>();
    private final CarAdapter adapter = new CarAdapter();
    /**
     * The spinner position is sent as cpys, and getView indexes colors by cpys and states by rzzt.
     */
    private String[] colors, states;
    /** 正在添加的车牌和颜色，被他人绑定时带去找回 */
    private String addPlate;
    private int addColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        etPlate = findViewById(R.id.et_plate);
        spColor = findViewById(R.id.sp_color);
        btnAdd = findViewById(R.id.btn_add);
        tvHelp = findViewById(R.id.tv_help);
        tvEmpty = findViewById(R.id.tv_empty);
        lvCar = findViewById(R.id.lv_car);
        // Loaded here before the adapter is attached, since getView indexes both arrays.
        colors = getResources().getStringArray(R.array.car_colors);
        states = getResources().getStringArray(R.array.car_rzzt);
        spColor.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, colors));
        lvCar.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // First load; onRestart repeats it on each return.
        getCarList();
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从行驶证认证页回来时认证状态可能已变
        getCarList();
    }

    private void getCarList() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            HttpMethod.findLicensePlate(httpUtils, new JSONObject(), this, UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * 添加、删除、自动支付：请求体为 {"parameter":{...}}
     */
    private void postCar(int code, JSONObject parameter) {
        // When offline nothing is sent; a switch flipped offline keeps its new position until the
        // list is reloaded.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Chooses the endpoint from the request code; any code other than add or delete is sent as
        // the auto-pay call.
        if (code == UrlConfig.CAR_ADD_CODE) {
            HttpMethod.AppUsergetAddCars(httpUtils, jsonObject, this, code);
        } else if (code == UrlConfig.CAR_DELETE_CODE) {
            HttpMethod.AppUsergetDeleteCars(httpUtils, jsonObject, this, code);
        } else {
            HttpMethod.AppUseIsOpenAutoPay(httpUtils, jsonObject, this, code);
        }
    }

    /**
     * Copies only id, hphm and cpys, and a missing id is sent as 0; the auto-pay caller adds zdzf
     * to the returned object.
     */
    private JSONObject carParameter(JSONObject car) throws JSONException {
        return new JSONObject().put("id", car.optLong("id")).put("hphm", car.optString("hphm"))
                .put("cpys", car.optInt("cpys"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_help:
                startActivity(new Intent(this, AddCarHelpActivity.class));
                break;
            case R.id.btn_add:
                // Stored in fields before the empty check so that a CODE_PLATE_TAKEN answer can
                // forward the same plate and color; an empty plate stops here without a request.
                addPlate = etPlate.getText().toString().trim().toUpperCase();
                addColor = spColor.getSelectedItemPosition();
                if (StringUtil.isEmpty(addPlate)) {
                    ToastUtil.makeShortText(this, getString(R.string.str_qingshuruchepai));
                    return;
                }
                try {
                    postCar(UrlConfig.CAR_ADD_CODE, new JSONObject().put("hphm", addPlate).put("cpys", addColor));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessHttp(String result, int type) {
        super.onSuccessHttp(result, type);
        LogUtils.d(getString(R.string.str_wodecheliangliebiao) + type + "：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message", "");
            // 1002 and 1003 open the login prompt and return, so no reload follows.
            if (code == 1002 || code == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
                return;
            }
            if (type == UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE) {
                if (code == 0) {
                    // Cleared only on success, so a failed reload keeps the previous rows.
                    cars.clear();
                    JSONArray jArray = jsonObject.optJSONArray("result");
                    for (int i = 0; jArray != null && i < jArray.length(); i++) {
                        cars.add(jArray.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                    // Attached on each successful load; from then on the ListView shows tvEmpty
                    // whenever cars is empty.
                    lvCar.setEmptyView(tvEmpty);
                } else if (!StringUtil.isEmpty(message)) {
                    ToastUtil.makeShortText(this, message);
                }
                return;
            }
            // For add, delete and auto-pay, any non-empty server message is shown whatever the
            // code.
            if (!StringUtil.isEmpty(message)) {
                ToastUtil.makeShortText(this, message);
            }
            if (type == UrlConfig.CAR_ADD_CODE && code == 0) {
                // Clears the field only after a successful add, so a rejected plate can still be
                // corrected.
                etPlate.setText("");
            } else if (type == UrlConfig.CAR_ADD_CODE && code == CODE_PLATE_TAKEN) {
                Intent intent = new Intent(this, CarVehicleCardActivity.class);
                intent.putExtra("car_num", addPlate);
                // cpys travels as a string and type "2" marks this reclaim path; the licence label
                // below sends type "1" with rzzt instead.
                intent.putExtra("cpys", String.valueOf(addColor));
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            // Reloads after every add, delete or auto-pay answer, success or not, so rows and
            // switch positions are redrawn from the server.
            getCarList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class CarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cars.size();
        }

        @Override
        public JSONObject getItem(int position) {
            return cars.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no stable key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled row is given; every field and listener below is
                // set again for each position.
                convertView = getLayoutInflater().inflate(R.layout.item_car_manage, parent, false);
            }
            final JSONObject car = cars.get(position);
            final String hphm = car.optString("hphm");
            final int cpys = car.optInt("cpys");
            final int rzzt = car.optInt("rzzt");
            // 认证通过(rzzt 为 3)才显示完整车牌
            String plate = rzzt == 3 ? hphm : StringUtil.replaceHphm2Star(hphm, 3, 1);
            ((TextView) convertView.findViewById(R.id.tv_plate))
                    .setText(plate + "  " + (cpys >= 0 && cpys < colors.length ? colors[cpys] : ""));
            TextView tvLicence = convertView.findViewById(R.id.tv_licence);
            // rzzt from 1 to states.length - 1 picks its own label, while 0, negative or too-large
            // values fall back to states[0]; the color lookup above likewise shows nothing for an
            // out-of-range cpys.
            tvLicence.setText(rzzt > 0 && rzzt < states.length ? states[rzzt] : states[0]);
            tvLicence.setOnClickListener(v -> {
                Intent intent = new Intent(MyCarActivity.this, CarVehicleCardActivity.class);
                intent.putExtra("car_num", hphm);
                intent.putExtra("cpys", String.valueOf(cpys));
                intent.putExtra("rzzt", String.valueOf(rzzt));
                intent.putExtra("type", "1");
                startActivity(intent);
            });
            Switch swAutoPay = convertView.findViewById(R.id.sw_auto_pay);
            // Removing the listener before setChecked keeps a recycled row's old listener from
            // firing and sending an auto-pay request for another car.
            swAutoPay.setOnCheckedChangeListener(null);
            swAutoPay.setChecked(car.optInt("zdzf") == 1);
            swAutoPay.setOnCheckedChangeListener((button, checked) -> {
                try {
                    // Sends the car's id, hphm and cpys, plus zdzf 1 when switched on and 0 when
                    // off.
                    postCar(UrlConfig.CAR_ISAUTOPAY_CODE, carParameter(car).put("zdzf", checked ? 1 : 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            // Deletion goes through a confirmation dialog; cancel does nothing, and confirm sends
            // the car's id, hphm and cpys.
            convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> new AlertDialog.Builder(MyCarActivity.this)
                    .setMessage(R.string.str_quedingshanchucheliang)
                    .setNegativeButton(R.string.str_quxiao, null)
                    .setPositiveButton(R.string.str_queding, (dialog, which) -> {
                        try {
                            postCar(UrlConfig.CAR_DELETE_CODE, carParameter(car));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).show());
            return convertView;
        }
    }
}
