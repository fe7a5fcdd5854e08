/*
 * Caches the car-number text view and the img_qurenzheng image view from a RecyclerView item. Both
 * are looked up once when the holder is built, so an adapter can set them directly on each bind.
 */
package cn.dralatro.parking.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;

public class MyCarViewHolder extends RecyclerView.ViewHolder {
    public TextView carNumber;
    public ImageView img_qurenzheng;

    public MyCarViewHolder(@NonNull View itemView) {
        super(itemView);

        carNumber=itemView.findViewById(R.id.carNumber);
        img_qurenzheng=itemView.findViewById(R.id.img_qurenzheng);
    }
}
