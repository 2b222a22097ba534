/*
 * Adapter for a single-layout acceleration ranking list: every row inflates
 * item_acceleration_list, and convert writes the rank badge, make, model/year, VIN and time from
 * one AccelerationTimerInfo. Unlike the delegate classes it only sets text and never toggles
 * visibility. Empty fields are therefore written as empty strings rather than hidden, and there is
 * no fallback to the user's name for the make.
 */
package app.acceleration.list;

import android.content.Context;
import android.text.TextUtils;

import com.us.thinkcar.R;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

import java.util.List;

public class AccelerationListAdapter extends CommonAdapter<AccelerationTimerInfo> {

    /**
     * The layout id is fixed here, and the given list is passed to CommonAdapter as the row data.
     */
    public AccelerationListAdapter(Context context,
                                   List<AccelerationTimerInfo> datas) {
        super(context, R.layout.item_acceleration_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, int position) {
        // Positions 0 to 2 get image badges with blank text; the rest print position+1, so the
        // fifth row (position 4) reads 5.
        if(position==0){
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.zycx.video.R.mipmap.acceleration_item_icon1);
            holder.setText(R.id.tv_acceleration_icon,"");
        }else if(position==1){
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.zycx.video.R.mipmap.acceleration_item_icon2);
            holder.setText(R.id.tv_acceleration_icon,"");
        }else if(position==2){
            holder.setBackgroundRes(R.id.tv_acceleration_icon, com.zycx.video.R.mipmap.acceleration_item_icon3);
            holder.setText(R.id.tv_acceleration_icon,"");
        }else{
            // clear a top-three icon left on a recycled view
            holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
            holder.setText(R.id.tv_acceleration_icon,String.valueOf(position+1));
        }

        // Each text field is assigned on every bind, blank when the record's value is empty, so a
        // recycled row never keeps the previous row's text.
        if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_make())){
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_make,accelerationTimerInfo.getCar_make());
        }else{
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_make,"");
        }

        // Uses the same joining as the delegates: Civic and 2018 give Civic\2018, a year alone
        // gives ''2018, and when both are missing the text is an empty string.
        if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_model())){
            if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,accelerationTimerInfo.getCar_model()+"\\"+accelerationTimerInfo.getCar_year());
            }else{
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,accelerationTimerInfo.getCar_model());
            }
        }else{
            if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,"''"+accelerationTimerInfo.getCar_year());
            }else{
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,"");
            }
        }

        if(!TextUtils.isEmpty(accelerationTimerInfo.getVin())){
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,accelerationTimerInfo.getVin());
        }else{
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,"");
        }

        // Data type 1 selects getSpeed_time() and any other value selects getSpeed(), with "s"
        // appended.
        if(accelerationTimerInfo.getDataType() == 1){
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed_time()+"s");
        }else{
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed()+"s");
        }
    }
}
