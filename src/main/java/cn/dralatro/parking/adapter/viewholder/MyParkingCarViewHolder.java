/*
 * Looks up, once per inflated row, the five text views for car number, status, stop time, location
 * and yard type, plus the img_rzzt image, so an adapter can fill a parked-car row on each bind.
 * Any id missing from the row's layout leaves its field null, because findViewById returns null.
 */
package cn.dralatro.parking.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;

public class MyParkingCarViewHolder extends RecyclerView.ViewHolder {

    public TextView carNumber;
    public TextView carStatus;
    public TextView stopTime;
    public TextView location;
    public TextView yardType;
    public ImageView img_rzzt;

    public MyParkingCarViewHolder(@NonNull View itemView) {
        super(itemView);

        carNumber=itemView.findViewById(R.id.carNumber);
        carStatus=itemView.findViewById(R.id.carStatus);
        stopTime=itemView.findViewById(R.id.stopTime);
        location=itemView.findViewById(R.id.location);
        yardType=itemView.findViewById(R.id.yardType);
        img_rzzt=itemView.findViewById(R.id.img_rzzt);
    }
}
