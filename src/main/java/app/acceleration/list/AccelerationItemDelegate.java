/*
 * Binds one acceleration-ranking row into item_acceleration_list as one view type of a multi-type
 * list. isForViewType claims the first position and any item whose data type is 0, and convert
 * then fills the rank badge, VIN, make, model/year and time. Rows are reused, so each branch sets
 * the visibility and the text or background of every view it touches. When the record has no make,
 * the signed-in user's name from AppApplication's auth bean is used instead.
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

public class AccelerationItemDelegate implements ItemViewDelegate<AccelerationTimerInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_acceleration_list;
    }

    /**
     * Position 0 is claimed whatever its data type, so the top row always uses this layout; any
     * other row matches only when getDataType() is 0.
     */
    @Override
    public boolean isForViewType(AccelerationTimerInfo item, int position) {
        return (position==0 || item.getDataType() == 0);
    }

    /**
     * Only the first item argument is read; the second item and itemCounts are not used.
     */
    @Override
    public void convert(ViewHolder holder, AccelerationTimerInfo accelerationTimerInfo, AccelerationTimerInfo accelerationTimerInfo1, int position, int itemCounts) {
        // The first three positions show an image badge with empty text. From the fourth on, the
        // background is cleared to 0 and the one-based rank is printed, so position 3 shows "4".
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
            holder.setBackgroundRes(R.id.tv_acceleration_icon, 0);
            holder.setText(R.id.tv_acceleration_icon,String.valueOf(position+1));
        }

        if(!TextUtils.isEmpty(accelerationTimerInfo.getVin())){
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_vin,View.VISIBLE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,accelerationTimerInfo.getVin());
        }else{
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_vin,View.GONE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_vin,"");
        }

        // With no make on the record, the signed-in user's name is shown instead; the view is
        // hidden when there is no auth bean, no user or an empty name.
        if(!TextUtils.isEmpty(accelerationTimerInfo.getCar_make())){
            holder.setVisible(com.us.smartdiag.mini.R.id.tv_car_make,View.VISIBLE);
            holder.setText(com.us.smartdiag.mini.R.id.tv_car_make,accelerationTimerInfo.getCar_make());
        }else{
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

        // Model and year are joined with a single backslash, so model Civic and year 2018 show
        // Civic\2018. A year alone is prefixed with two apostrophes, giving ''2018, and when both
        // are empty the view is hidden and cleared.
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
        // Data type 1 reads getSpeed_time() and any other type reads getSpeed(); the value is
        // concatenated with "s", so 5.2 shows as 5.2s.
        if(accelerationTimerInfo.getDataType() == 1){
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed_time()+"s");
        }else{
            holder.setText(R.id.tv_acceleration_time, accelerationTimerInfo.getSpeed()+"s");
        }
    }
}
