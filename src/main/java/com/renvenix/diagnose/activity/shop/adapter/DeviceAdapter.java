package com.renvenix.diagnose.activity.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.renvenix.data.beans.AdBean;
import com.us.thinkcar.R;

import java.util.function.Function;

/**
 * Devices and parts on sale, two to a row in store mode; a tap on a device does what the store
 * page's device click gives for it.
 */
public class DeviceAdapter extends BaseQuickAdapter<AdBean.Product, BaseViewHolder> {
    private final Function<AdBean.Product, View.OnClickListener> deviceClick;

    public DeviceAdapter(Function<AdBean.Product, View.OnClickListener> deviceClick) {
        super(R.layout.shop_device_grid_item);
        this.deviceClick = deviceClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBean.Product item) {
        helper.setText(R.id.shop_name, item.getName());
        SpannableStringUtil.setUpMoneyText(helper.getView(R.id.pice), String.valueOf(item.getDiscount_price()));
        View.OnClickListener onClickListener = deviceClick.apply(item);
        helper.itemView.setOnClickListener(onClickListener);
        helper.getView(R.id.pice).setOnClickListener(onClickListener);
    }
}
