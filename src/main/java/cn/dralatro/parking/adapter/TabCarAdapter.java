/*
 * Adapter for a strip of car cards. Each RecycleViewItemData supplies its view type through
 * getDataType and, for types 0 and 1, a CarStopingBean through getT. Type 0 inflates a parked-car
 * card, type 1 a plate card, and any other value the add-car card. setDataList swaps the whole
 * list and refreshes. The isVisitor flag, fixed at construction, sends a tap on the add-car card
 * to LoginActivity instead of MyCarActivity.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.CarVehicleCardActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.MyCarActivity;
import cn.dralatro.parking.adapter.viewholder.AddCarViewHolder;
import cn.dralatro.parking.adapter.viewholder.MyCarViewHolder;
import cn.dralatro.parking.adapter.viewholder.MyParkingCarViewHolder;
import cn.dralatro.parking.bean.CarStopingBean;
import cn.dralatro.parking.utils.RecycleViewItemData;

import java.util.List;

/**
 * 首页车辆条：类型 0 在停车辆，1 车牌，2 添加车辆
 */
public class TabCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not final, so setDataList can replace it; getItemCount and getItemViewType read it directly,
     * so it must never be null.
     */
    private List<RecycleViewItemData> dataList;
    private final Context context;
    private final boolean isVisitor;

    public TabCarAdapter(List<RecycleViewItemData> dataList, Context context, boolean isVisitor) {
        this.dataList = dataList;
        this.context = context;
        this.isVisitor = isVisitor;
    }

    public void setDataList(List<RecycleViewItemData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDataType();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than 0 or 1 falls through to the add-car card, so callers must use
        // exactly these values.
        if (viewType == 0) {
            return new MyParkingCarViewHolder(inflater.inflate(R.layout.item_my_parking_car, parent, false));
        } else if (viewType == 1) {
            return new MyCarViewHolder(inflater.inflate(R.layout.item_my_car, parent, false));
        }
        return new AddCarViewHolder(inflater.inflate(R.layout.item_add_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add-car card carries no bean, which is why it returns before the cast below. Its
        // click listener is set again on every bind.
        if (holder instanceof AddCarViewHolder) {
            holder.itemView.setOnClickListener(v -> context.startActivity(
                    new Intent(context, isVisitor ? LoginActivity.class : MyCarActivity.class)));
            return;
        }
        // Items of type 0 or 1 must hold a CarStopingBean, otherwise this cast throws.
        CarStopingBean bean = (CarStopingBean) dataList.get(position).getT();
        if (holder instanceof MyParkingCarViewHolder) {
            MyParkingCarViewHolder h = (MyParkingCarViewHolder) holder;
            h.carNumber.setText(bean.getHphm());
            // Only an rzzt of 3 shows ic_entry; resource 0 clears the image, so a recycled holder
            // does not keep an icon from an earlier bind.
            h.img_rzzt.setImageResource(bean.getRzzt() == 3 ? R.drawable.ic_entry : 0);
            h.carStatus.setText(R.string.str_tingchezhong);
            h.location.setText(bean.getCcmc() + " " + bean.getCwbh());
            h.yardType.setText(bean.getCclx());
            // The elapsed time is inserted into str_yiting already formatted, taken from tcText
            // and not from tcsc.
            h.stopTime.setText(context.getString(R.string.str_yiting, bean.getTcText()));
        } else {
            MyCarViewHolder h = (MyCarViewHolder) holder;
            h.carNumber.setText(bean.getHphm());
            // 行驶证图标：打开该车的行驶证认证页
            h.img_qurenzheng.setOnClickListener(v -> {
                // All extras are strings: cpys and rzzt are converted from ints, and type is the
                // literal "1".
                Intent intent = new Intent(context, CarVehicleCardActivity.class);
                intent.putExtra("car_num", bean.getHphm());
                intent.putExtra("cpys", String.valueOf(bean.getCpys()));
                intent.putExtra("rzzt", String.valueOf(bean.getRzzt()));
                intent.putExtra("type", "1");
                context.startActivity(intent);
            });
        }
    }
}
