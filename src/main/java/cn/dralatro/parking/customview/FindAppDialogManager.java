/*
 * Dialog that shows one banner image and forwards clicks on chosen views to a listener. onCreate
 * inflates dialog_find_app, starts loading mBannerUrl into the banner view and registers this
 * dialog as click handler on every id in mIds. The dialog does not close itself on those clicks;
 * the listener receives the dialog and decides.
 */
package cn.dralatro.parking.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.dralatro.parking.R;

import com.bumptech.glide.Glide;

/**
 * 发现页推荐弹窗：显示 bannerUrl 的图片，ids 中的控件可点击，点击交给 OnCenterItemClickListener。
 */
public class FindAppDialogManager extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(FindAppDialogManager dialog, View view);
    }

    private final int[] mIds;
    private final String mBannerUrl;
    private OnCenterItemClickListener mListener;

    public FindAppDialogManager(Context context, int[] ids, String bannerUrl, String webUrl) {
        super(context, R.style.dialogTransparent);
        mIds = ids;
        mBannerUrl = bannerUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_app);
        // Outside taps do not close it, so only the registered views or the back key can.
        setCanceledOnTouchOutside(false);
        ImageView banner = findViewById(R.id.imagv_dialog);
        // Glide loads the image asynchronously; the banner stays empty until it arrives.
        Glide.with(getContext()).load(mBannerUrl).into(banner);
        // Every id must exist in dialog_find_app, since findViewById would return null and the
        // setOnClickListener call would throw.
        for (int id : mIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing.
        if (mListener != null) {
            mListener.OnCenterItemClick(this, v);
        }
    }
}
