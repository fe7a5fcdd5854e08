/*
 * Transparent, non-cancellable-by-outside-tap dialog showing a spinning loading image.
 */
package cn.dralatro.parking.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import cn.dralatro.parking.R;

/**
 * 加载中对话框：透明背景上一个转动的圈。
 */
public class YWLoadingDialog extends Dialog {

    public YWLoadingDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        // Started in onCreate, so the animation runs from the first show.
        findViewById(R.id.iv_loading).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading));
    }

    /**
     * 关闭正在显示的加载框
     */
    public void dismissLoading(YWLoadingDialog dialog) {
        // Checks both null and showing, so repeated calls or calls before show do nothing; it acts
        // on the argument, not on this dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
