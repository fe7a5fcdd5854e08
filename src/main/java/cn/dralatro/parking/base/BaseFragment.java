/*
 * Shared base for the app's fragments. Each fragment gets an HttpUtils client at construction, the
 * same visitor check as the activity base and empty ObserverCallBack handlers. Lazy loading hangs
 * off setUserVisibleHint: whenever the fragment becomes visible to the user, isVisible is set and
 * lazyLoad runs through onVisible.
 */
package cn.dralatro.parking.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import cn.dralatro.parking.http.ObserverCallBack;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StringUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

public abstract class BaseFragment extends Fragment implements ObserverCallBack {
    protected HttpUtils httpUtils;
    protected boolean isVisible;

    public BaseFragment() {
        httpUtils = new HttpUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the default Fragment view, so no layout is inflated here and subclasses supply
        // their own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 获取资源字符
     */
    public String getResString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**
     * 是否游客
     */
    public boolean isVisitor() {
        // A user counts as a visitor when either stored value is empty, matching the activity
        // base.
        String authkey = SPUtil.getStringData("authkey", "");
        String sjh = SPUtil.getStringData("sjh", "");
        return StringUtil.isEmpty(authkey) || StringUtil.isEmpty(sjh);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs on every change to visible, not just the first. A fragment shown
        // repeatedly loads again each time unless the subclass checks for that itself.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    /**
     * Subclasses can override this to add work around lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    @Override
    public void onStartHttp() {

    }

    @Override
    public void onLoadingHttp(long count, long current, boolean isUploading) {

    }

    @Override
    public void onSuccessHttp(String result, int code) {

    }

    @Override
    public void onSuccessHttp(String result, int code, Object data) {

    }

    @Override
    public void onFailureHttp(HttpException e, String result) {

    }

    @Override
    public void onFailureHttp(HttpException e, String msg, int code) {

    }
}
