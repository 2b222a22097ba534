/*
 * Binds OrderInfo rows into the order list layout and turns taps into actions. convert casts each
 * item and hands it to bindItem, which sets the status, icon, name, VIN, time and price. Delete
 * taps go to the OrderHandler passed to the constructor. Pay taps go to a PayListener, which is
 * set later through setPayListener. Both tap paths check the order number and drop rapid repeat
 * taps.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.renvenix.diagnose.Common.DateUtil;
import com.us.thinkcar.R;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyOrderListAdapter extends CommonAdapter {
    OrderHandler orderHandler;
    PayListener payListener;
    /**
     * Cached once so that each bind can look up icon resources by name in this app's package.
     */
    String packageName;

    public interface PayListener {
        void pay(OrderInfo orderInfo);
    }

    public MyOrderListAdapter(Context context, List<OrderInfo> data, OrderHandler orderHandler) {
        super(context, R.layout.item_order_list, data);
        this.orderHandler = orderHandler;
        packageName=mContext.getPackageName();
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (OrderInfo) o, position);
    }

    protected void bindItem(ViewHolder holder, final OrderInfo orderInfo, int position) {
        // Only status 1 counts as completed and hides the delete and pay buttons; every other
        // value is shown as unpaid with both buttons visible.
        if (orderInfo.getStatus() == 1) {//1 成功
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_status_completed));
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(getContext(), com.launch.core.R.color.important_for_content));
            holder.setVisible(R.id.tv_order_delete, View.GONE);//已完成不能删除
            holder.setVisible(R.id.vehicle_purchase_ok, View.GONE);
        } else {//未付款
            holder.setText(R.id.tv_order_state, getContext().getResources().getString(R.string.order_status_unpaid));
            holder.setTextColor(R.id.tv_order_state, ContextCompat.getColor(getContext(), R.color.themeColor));
            holder.setVisible(R.id.tv_order_delete, View.VISIBLE);
            holder.setVisible(R.id.vehicle_purchase_ok, View.VISIBLE);
        }
        String car_name;
        // getCar_make must be non-null here. For a RESET make, the icon is the mipmap whose name
        // is the make in lower case, so "RESET_X" looks up "reset_x"; getIdentifier returns 0 when
        // no such resource exists.
        if(orderInfo.getCar_make().startsWith("RESET")){
            String car_make=orderInfo.getCar_make().toLowerCase();
            int resId= mContext.getResources().getIdentifier(car_make,"mipmap",packageName);
            holder.setImageResource(R.id.iv_order_icon,resId);
            car_name= orderInfo.getCar_make();
        }else {
            holder.setImageResource(R.id.iv_order_icon,R.mipmap.order_vin_success);
            car_name= mContext.getString(R.string.vehicle_purchase_full_system);
        }
        holder.setText(R.id.tv_order_name, car_name);
        holder.setText(R.id.tv_order_vin, "VIN：" + orderInfo.getVin());
        // The time view is only written when a create time is present, and it uses the hour:minute
        // then month/day/year pattern.
        if (!TextUtils.isEmpty(orderInfo.getCreate_time())) {
            String data_str = DateUtil.formatDate(orderInfo.getCreate_time(), "HH:mm MM/dd/yyyy");
            holder.setText(R.id.tv_order_time, data_str);//时间
        }
        holder.setText(R.id.tv_order_price, "$" + orderInfo.getPay_price());
        holder.setOnClickListener(R.id.tv_order_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs both a handler and an order number; the fast-click check makes a
                // second quick tap return without calling delOrder.
                if (orderHandler != null && orderInfo.getOrder_no() != null) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    orderHandler.delOrder(orderInfo.getOrder_no(), true);
                }
            }
        });
        holder.setOnClickListener(R.id.vehicle_purchase_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//支付
                // If setPayListener was never called, a pay tap does nothing.
                if (orderInfo.getOrder_no() != null) {
                    if (payListener != null) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        payListener.pay(orderInfo);
                    }

                }
            }
        });
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
}
