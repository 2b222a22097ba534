/*
 * Binds one row of an interaction list from a CommentTypeInfo.ListDTO, with the adapter's type
 * choosing how the row is filled. Type 1 shows an incoming comment with an active reply button.
 * Type 2 shows a reply the user received, with the button greyed and disabled. Any other type
 * binds nothing, so the row keeps whatever a previous bind set.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvenix.baselib.R as BaselibR
import com.us.thinkcar.R
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo

/**
 * Because convert reads type on every bind, changing it affects only rows bound afterwards.
 */
class InteractAdapter(var type: Int) :
    BaseQuickAdapter<CommentTypeInfo.ListDTO, BaseViewHolder>(R.layout.adapter_interact, null){

    override fun convert(holder: BaseViewHolder, item: CommentTypeInfo.ListDTO) {
        when (type) {
            1 -> {
                // A missing user clears the recycled row's avatar and name.
                Glide.with(context).load(item.user?.avatar).transform(CircleCrop())
                    .placeholder(com.launch.core.R.mipmap.pic_default_secret)
                    .error(com.launch.core.R.mipmap.pic_default_secret)
                    .into(holder.getView<ImageView>(R.id.iv_posts_avatar))
                holder.setText(BaselibR.id.tv_name, item.user?.name)
                holder.setText(R.id.tv_comment_content, item.content)
                // The reply button is reset to white, unreplied and enabled on each bind. A
                // recycled row may still carry the disabled styling from type 2 or from a missing
                // parent.
                holder.setTextColor(
                    R.id.tv_reply,
                    context.resources.getColor(com.launch.core.R.color.white)
                )
                holder.setBackgroundResource(R.id.tv_reply, com.zycx.video.R.drawable.shape_unreplied_25dp_bg)
                holder.setEnabled(R.id.tv_reply, true)
                // A positive comment_id selects the replied label and zero or below selects the
                // comment label. time is taken in seconds and scaled to milliseconds as a Long:
                // 1700000000 becomes 1700000000000.
                if (item.comment_id.toInt() > 0) {
                    holder.setText(
                        R.id.tv_comment_type, context.getString(
                            com.zycx.video.R.string.replied_your_post,
                            TimeUtils.getTimeFriendlyNormal(item.time.toInt() * 1000L)
                        )
                    )
                } else {
                    holder.setText(
                        R.id.tv_comment_type, context.getString(
                            com.zycx.video.R.string.comment_your_post,
                            TimeUtils.getTimeFriendlyNormal(item.time.toInt() * 1000L)
                        )
                    )
                }
                // A parent with comment_type 2 shows the case label and any other parent shows the
                // post label. A null parent shows the deleted label and disables reply, overriding
                // the enable set above.
                item.parent?.let {
                    when (it.comment_type) {
                        2 -> {
                            holder.setText(
                                R.id.tv_parent_content,
                                context.getString(com.zycx.video.R.string.case_content)
                            )
                        }
                        else -> {
                            holder.setText(
                                R.id.tv_parent_content,
                                context.getString(com.zycx.video.R.string.post_content)
                            )
                        }
                    }
                } ?: kotlin.run {
                    holder.setText(R.id.tv_parent_content, context.getString(com.zycx.video.R.string.post_delete))
                    holder.setEnabled(R.id.tv_reply, false)
                }
            }
            2 -> {
                // reply_user is read without a null check, so type 2 items must carry it.
                Glide.with(context).load(item.reply_user.avatar).transform(CircleCrop())
                    .placeholder(com.launch.core.R.mipmap.pic_default_secret)
                    .error(com.launch.core.R.mipmap.pic_default_secret)
                    .into(holder.getView<ImageView>(R.id.iv_posts_avatar))
                holder.setText(BaselibR.id.tv_name, item.reply_user.name)
                // The reply text goes in the main slot and item.content moves to the parent slot,
                // the reverse of type 1.
                holder.setText(R.id.tv_comment_content, item.reply_comments?.content)
                holder.setText(R.id.tv_parent_content, item.content)
                holder.setTextColor(
                    R.id.tv_reply, context.resources.getColor(R.color.color_66)
                )
                holder.setBackgroundResource(R.id.tv_reply, com.zycx.video.R.drawable.shape_replied_25dp_bg)
                holder.setEnabled(R.id.tv_reply, false)
                // Only the friendly time is shown here, with no label wrapped around it.
                holder.setText(
                    R.id.tv_comment_type,
                    TimeUtils.getTimeFriendlyNormal(item.time.toInt() * 1000L)
                )
            }
            else -> {
            }
        }
    }
}
