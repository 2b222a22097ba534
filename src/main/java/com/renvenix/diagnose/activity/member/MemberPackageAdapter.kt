/*
 * Binds one membership package card per item. The checked flag switches the card between a red
 * highlighted style with white text and a white style with red text. is_hot shows or hides the hot
 * badge. type decides whether the "just one" tag appears and whether the tip shows the original
 * price or a per-month price. The month count and pay price are always written last.
 */
package com.renvenix.diagnose.activity.member

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.us.thinkcar.R
import com.evratix.common.bean.MemberHomeBean
import com.evratix.common.utils.DecimalsFormat

class MemberPackageAdapter(layoutResId:Int): BaseQuickAdapter<MemberHomeBean.MemberListDTO, BaseViewHolder>(layoutResId) {

    override fun convert(baseViewHolder: BaseViewHolder, item: MemberHomeBean.MemberListDTO) {
        val context = baseViewHolder.itemView.context
        val rl_bg=baseViewHolder.getView<RelativeLayout>(R.id.rl_bg)
        // Both branches set the same text colors and backgrounds, so a recycled holder never keeps
        // the styling of its previous item.
        if (item.isCheck){
            rl_bg.setBackgroundResource(R.drawable.bg_red_item2)
            baseViewHolder.setTextColorRes(R.id.tv_just_one, R.color.white)
                .setTextColorRes(R.id.tv_how_month1, R.color.white)
                .setTextColorRes(R.id.tv_month, R.color.white)
                .setTextColorRes(R.id.tv_money, R.color.white)
                .setTextColorRes(R.id.tv_tips, R.color.white)
                .setTextColorRes(R.id.tv_hot, R.color.color_D33E3D)
                .setBackgroundResource(R.id.tv_just_one,R.drawable.shape_just_one_select)
                .setBackgroundResource(R.id.tv_hot,R.mipmap.member_hot_check)
        }else{
            rl_bg.setBackgroundResource(R.drawable.bg_white_item2)
            baseViewHolder.setTextColorRes(R.id.tv_just_one, R.color.color_D33E3D)
                .setTextColorRes(R.id.tv_how_month1, R.color.color_D33E3D)
                .setTextColorRes(R.id.tv_month, R.color.color_D33E3D)
                .setTextColorRes(R.id.tv_money, R.color.color_D33E3D)
                .setTextColorRes(R.id.tv_tips, R.color.color_9C4F4F)
                .setTextColorRes(R.id.tv_hot, R.color.white)
                .setBackgroundResource(R.id.tv_just_one,R.drawable.shape_just_one_normal)
                .setBackgroundResource(R.id.tv_hot,R.mipmap.member_hot_normal)
        }
        // setGone with true hides the view, so only is_hot equal to 1 shows the badge and any
        // other value hides it.
        if (item.is_hot==1){
            baseViewHolder.setGone(R.id.tv_hot,false)
        }else{
            baseViewHolder.setGone(R.id.tv_hot,true)
        }
        // Type 1 shows the "just one" tag and the original total price. Any other type hides the
        // tag and shows pay_price divided by month, for example 120 over 12 months gives 10 per
        // month before formatting.
        if (item.type==1){
            baseViewHolder.setGone(R.id.tv_just_one,false)
            baseViewHolder.setText(R.id.tv_tips, context.getString(R.string.original_price)+" $"+DecimalsFormat.twoDecimals(item.getTotal_price()))
        }else{
            baseViewHolder.setGone(R.id.tv_just_one,true)
            baseViewHolder.setText(R.id.tv_tips,context.getString(R.string.as_low_as_month, DecimalsFormat.twoDecimals(item.getPay_price()/item.getMonth())))

        }

         // These two values are concatenated as they are, without the two-decimal formatting used
         // for the tips text.
         baseViewHolder.setText(R.id.tv_how_month1,""+item.month)
            .setText(R.id.tv_money, ""+item.pay_price)
    }
}
