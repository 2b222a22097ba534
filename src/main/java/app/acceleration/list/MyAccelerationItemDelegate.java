/*
 * Binds the user's own acceleration records into item_my_acceleration_list as the view type for
 * items whose data type is 1. convert shows a header block only on the record whose index is 0. It
 * then fills the VIN, the make (falling back to the signed-in user's name), model/year, time and a
 * formatted creation date. Every field branch sets visibility and text, so a recycled row shows
 * nothing from the row it held before.
 */
package app.acceleration.list;

import android.text.TextUtils;
import android.view.View;

import com.us.thinkcar.R;
import com.evratix.baseproject.recyclerview.base.ItemViewDelegate;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import app.util.DateUtils;

public class MyAccelerationItemDelegate implements ItemViewDelegate<AccelerationTimerInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_acceleration_list;
    }

    /**
     * Only data type 1 matches, whatever the position; AccelerationItemDelegate takes data type 0
     * and position 0.
     */
    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        return item.getDataType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, AccelerationTimerInfo accelerationTimerInfo1, int position, int itemCounts) {
        // The ll_my_record block is shown only when getIndex() is 0 and hidden otherwise, so
        // reused rows drop it.
        if(accelerationTimerInfo.getIndex() == 0){
            holder.setVisible(R.id.ll_my_record,View.VISIBLE);
        }else{
            holder.setVisible(R.id.ll_my_record,View.GONE);
        }
        if(!TextUtils.isEmpty(accelerationTimerInfo.getVin())){
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_vin,View.VISIBLE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,accelerationTimerInfo.getVin());
        }else{
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_vin,View.GONE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,"");
        }

        if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_make())){
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_make,View.VISIBLE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_make,accelerationTimerInfo.getCar_make());
        }else{
            // With no make on the record, the signed-in user's name is used; the view is hidden
            // when the auth bean, its user or the name is missing.
            AuthBean authBean = AppApplication.getAuthBean();
            if(authBean!=null && authBean.getUser()!=null){
                String username = authBean.getUser().getName();
                if(!TextUtils.isEmpty(username)){
                    holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_make,View.VISIBLE);
                    holder.setText(com.us.smartdiag.mini.R.id.tv_car_make,username);
                }else{
                    holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_make,View.GONE);
                }
            }else{
                holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_make,View.GONE);
            }
        }

        // Model and year join with one backslash (Civic\2018), a year alone shows as ''2018, and
        // with neither the view is hidden and cleared.
        if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_model())){
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_model,View.VISIBLE);
            if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,accelerationTimerInfo.getCar_model()+"\\"+accelerationTimerInfo.getCar_year());
            }else{
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,accelerationTimerInfo.getCar_model());
            }
        }else{
            if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_year())){
                holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_model,View.VISIBLE);
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,"''"+accelerationTimerInfo.getCar_year());
            }else{
                holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_model,View.GONE);
                holder.setText(com.us.smartdiag.mini.R.id.tv_car_model,"");
            }
        }
        // Rows routed here by isForViewType have data type 1, so the time normally comes from
        // getSpeed_time(); for example, 4.8 becomes 4.8s.
        if(accelerationTimerInfo.getDataType() == 1){
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed_time()+"s");
        }else{
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed()+"s");
        }
        // A non-empty create_time is passed to DateUtils.formatDate with the month/day/year
        // hour:minute pattern. An empty one clears the text so that an old date is not left on a
        // reused row.
        if(!TextUtils.isEmpty(accelerationTimerInfo.getCreate_time())){
            holder.setText(R.id.tv_create_time, DateUtils.formatDate(accelerationTimerInfo.getCreate_time(),"MM/dd/yyyy HH:mm"));
        }else{
            holder.setText(R.id.tv_create_time,"");
        }
    }
}
