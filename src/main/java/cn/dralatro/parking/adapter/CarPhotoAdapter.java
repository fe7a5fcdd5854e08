/*
 * Loads the image at each ParkRecordImageBean.ResultBean's getImgUrl into the row's image view
 * through xUtils BitmapUtils, built from the adapter's context on every bind.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.ParkRecordImageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;

public class CarPhotoAdapter extends BaseQuickAdapter<ParkRecordImageBean.ResultBean, BaseViewHolder> {

    public CarPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkRecordImageBean.ResultBean item) {

        new BitmapUtils(getContext()).display(helper.getView(R.id.image),item.getImgUrl());
    }
}
