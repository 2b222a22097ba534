/*
 * Binds each PhysicalInfo.Info entry to one row of the adapter_physucak layout, filling in its
 * time and events text and picking a pair of icons by the row's position in the list.
 */
package com.renvenix.diagnose.activity.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.thinkcar.R
import com.evratix.thinksnsplus.data.beans.PhysicalInfo

class PhysicalAdapter : BaseQuickAdapter<PhysicalInfo.Info, BaseViewHolder>(R.layout.adapter_physucak) {

    override fun convert(holder: BaseViewHolder, item: PhysicalInfo.Info) {
        // The first entry gets the "in" icons, all later entries the "out" icons
        if (holder.layoutPosition == 0) {
            // The icon drawables come from com.zycx.video.R, while the view ids come from
            // com.us.thinkcar.R.
            holder.setImageResource(R.id.iv_physical, com.zycx.video.R.mipmap.ic_physical_in)
            holder.setImageResource(R.id.iv_physical_line, com.zycx.video.R.mipmap.ic_physical_line_in)
        } else {
            holder.setImageResource(R.id.iv_physical, com.zycx.video.R.mipmap.ic_physical_out)
            holder.setImageResource(R.id.iv_physical_line, com.zycx.video.R.mipmap.ic_physical_line_out)
        }
        // Both text fields are set for every row, whatever its position.
        holder.setText(R.id.tv_time, item.time)
        holder.setText(R.id.tv_event, item.events)
    }
}
