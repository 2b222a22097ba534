/*
 * Binds privilege entries by setting the title and content text, then choosing the icon from the
 * holder's layout position rather than from the item.
 */
package com.renvenix.diagnose.activity.member

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.thinkcar.R
import com.evratix.common.bean.MemberHomeBean

class MemberTipsAdapter(layoutResId:Int): BaseQuickAdapter<MemberHomeBean.PrivilegedDTO, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MemberHomeBean.PrivilegedDTO) {
        holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_small_title,item.getContent())
        // Only positions 0 to 5 have an icon. For any later position the image view is not touched
        // and keeps whatever drawable it already holds.
        when (holder.layoutPosition) {
            0 -> holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips0)
            1 -> holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips1)
            2 -> holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips2)
            3 -> holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips3)
            4 -> holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips4)
            5 -> {
                holder.setImageResource(R.id.iv_icon,R.mipmap.member_tips5)
            }
        }

    }
}
