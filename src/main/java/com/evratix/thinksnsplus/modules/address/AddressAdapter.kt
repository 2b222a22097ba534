/*
 * Shows each AddressBean in a row of item_address; BaseQuickAdapter calls convert for each row it
 * binds.
 */
package com.evratix.thinksnsplus.modules.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.data.beans.AddressBean
import com.us.thinkcar.R

/**
 * One row per address: name, phone and the address.
 */
class AddressAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {
    /**
     * A recycled holder comes back here, so all three views are written on every call and no text
     * is left over from the last item.
     */
    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.setText(R.id.tv_address_name, item.name)
        holder.setText(R.id.tv_address_phone, item.phone)
        holder.setText(R.id.tv_address_detail, item.address)
    }
}
