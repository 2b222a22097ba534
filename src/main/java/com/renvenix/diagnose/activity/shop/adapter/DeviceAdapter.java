package com.renvenix.diagnose.activity.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.renvenix.data.beans.AdBean;
import com.us.thinkcar.R;

/**
 * Devices and parts on sale, two to a row in store mode.
 */
public class DeviceAdapter extends BaseQuickAdapter<AdBean.Product, BaseViewHolder> {
    public DeviceAdapter() {
        super(R.layout.shop_device_grid_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBean.Product item) {
        helper.setText(R.id.shop_name, item.getName());
        SpannableStringUtil.setUpMoneyText((TextView) helper.getView(R.id.pice), String.valueOf(item.getDiscount_price()));
    }
}
