/*
 * Holds the add-car image view found once in a RecyclerView item, so an adapter can bind each row
 * without looking it up again.
 */
package cn.dralatro.parking.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;

public class AddCarViewHolder extends RecyclerView.ViewHolder {
    public ImageView img_add_car;

    public AddCarViewHolder(@NonNull View itemView) {
        super(itemView);

        img_add_car=itemView.findViewById(R.id.img_add_car);
    }
}
