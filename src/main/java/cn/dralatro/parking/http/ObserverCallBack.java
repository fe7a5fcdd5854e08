/*
 * Declares the callbacks an HTTP request reports to: one before sending, one for upload progress,
 * and failure and success in two overloads each, one of them carrying a code or extra data; a
 * concrete implementer must define all six methods.
 */
package cn.dralatro.parking.http;

import com.lidroid.xutils.exception.HttpException;

/**
 * 网络请求观察者
 */
public interface ObserverCallBack {

    /**
     * 发起网络之前
     */
    public void onStartHttp();

    /**
     * 文件上传时
     */
    public void onLoadingHttp(long total, long current, boolean isUploading);

    /**
     * 网络请求失败
     */
    public void onFailureHttp(HttpException exception, String msg, int code);


    /**
     * 网络请求失败
     * @param exception
     * @param msg
     */
    public void onFailureHttp(HttpException exception, String msg);

    /**
     * 网络请求成功
     */
    public void onSuccessHttp(String result, int code);

    public void onSuccessHttp(String result, int code, Object data);
}
