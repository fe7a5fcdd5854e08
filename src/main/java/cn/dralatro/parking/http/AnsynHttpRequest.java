/*
 * Sends one request through the given HttpUtils and passes its outcome to an ObserverCallBack,
 * tagged with the caller's request code so that one callback can tell several requests apart.
 * Before sending, it adds the saved login key to the JSON body and calls onStartHttp.
 */
package cn.dralatro.parking.http;

import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StringUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步网络请求：发起前回调 onStartHttp，结果在主线程按请求码回调 onSuccessHttp / onFailureHttp
 */
public class AnsynHttpRequest {

    public static Gson parser = new Gson();

    /**
     * @param type 1 为 POST（JSON 请求体），其他为 GET
     */
    public static void requestGetOrPosts(int type, String url, JSONObject json, final ObserverCallBack callBack,
                                         HttpUtils httpUtils, final int code) {
        // 请求体未带 authKey 时补上本地保存的 authkey
        String authKey = SPUtil.getStringData("authkey", "");
        // json must not be null. The saved key is read as "authkey" but written into the body as
        // "authKey". A body that already has "authKey" keeps its own value, and nothing is added
        // when no key is saved.
        if (!json.has("authKey") && !StringUtil.isEmpty(authKey)) {
            try {
                json.put("authKey", authKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on the calling thread before the request is handed to send.
        callBack.onStartHttp();
        // Any type other than 1 becomes GET, and the same JSON text is passed as the body either
        // way.
        httpUtils.send(type == 1 ? "POST" : "GET", url, json.toString(), new HttpUtils.RequestCallBack() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccessHttp(result, code);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callBack.onFailureHttp(error, msg, code);
            }
        });
    }
}
