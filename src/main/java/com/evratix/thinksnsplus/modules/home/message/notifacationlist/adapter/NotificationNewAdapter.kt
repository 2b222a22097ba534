/*
 * Binds each notification Data item to an item_message_notification row. It formats the creation
 * time and fills or hides the title, the HTML content and the link remark, then adjusts title,
 * content and image by item.type. The type-specific block runs last, so for types 1 to 4 its
 * settings override the generic ones above it. Any other type keeps only the generic settings.
 * Cover images go into iv_image through Glide with a placeholder.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist.adapter

import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.launch.core.R as CoreR
import com.us.thinkcar.R
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.data.beans.notify.Data

import j.d.a.c.r0

class NotificationNewAdapter : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_message_notification) {
    override fun convert(holder: BaseViewHolder, item: Data) {
        // created_at is parsed as a date string in the default locale into milliseconds, then
        // shown as a friendly relative time.
        holder.setText(R.id.tv_time, TimeUtils.getTimeFriendlyNormal(TimeUtils.string2MillisDefaultLocal(item.created_at)))
        // Both branches set the title's visibility, so a recycled row never keeps the title state
        // of the item it showed before.
        if (item.msg_title.isNullOrEmpty()) {
            holder.setGone(CoreR.id.tv_title, true)
        } else {
            holder.setVisible(CoreR.id.tv_title, true)
            holder.setText(CoreR.id.tv_title, item.msg_title)
        }
        if (item.content.isNullOrEmpty()) {
            holder.setGone(CoreR.id.tv_content, true)
        } else {
            holder.setGone(CoreR.id.tv_content, false)
            // Content is parsed as HTML so its markup renders as styled text.
            holder.setText(CoreR.id.tv_content, Html.fromHtml(item.content))
        }
        if (item.link_remark.isNullOrEmpty()) {
            holder.setGone(R.id.tv_link_remark, true)
        } else {
            // The remark is shown only when link_remark is non-empty and r0.p(item.link) returns
            // true; every other case hides it.
            if (r0.p(item.link)) {
                holder.setGone(R.id.tv_link_remark, false)
                val view = holder.getView<TextView>(R.id.tv_link_remark)
                view.apply {
                    // Linkify.ALL with LinkMovementMethod makes URLs, emails and phone numbers in
                    // the remark tappable. The mask is set before setText so that links are
                    // applied to the new text.
                    autoLinkMask = Linkify.ALL
                    movementMethod = LinkMovementMethod.getInstance()
                }
                holder.setText(R.id.tv_link_remark, item.link_remark)
            } else {
                holder.setGone(R.id.tv_link_remark, true)
            }
        }

        // Types 1 and 4 force title and content visible even when empty. They set the content as
        // plain text, which replaces the HTML-parsed value set above.
        when (item.type) {
            1,
            4 -> {
                holder.setGone(R.id.iv_image, true)
                holder.setGone(CoreR.id.tv_title, false)
                holder.setGone(CoreR.id.tv_content, false)
                holder.setText(CoreR.id.tv_title, item.msg_title)
                holder.setText(CoreR.id.tv_content, item.content)
            }
            2 -> {
                // Type 2 hides the content and loads cover into iv_image; the title keeps whatever
                // state the generic code gave it.
                holder.setGone(CoreR.id.tv_content, true)
                holder.setVisible(R.id.iv_image, true)
                Glide.with(context)
                    .load(item.cover)
                    .placeholder(CoreR.drawable.picture_image_placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }
            3 -> {
                holder.setVisible(CoreR.id.tv_content, true)
                holder.setVisible(R.id.iv_image, true)
                // Type 3 first makes content visible, then collapses it again when empty, so it
                // ends up shown only when there is text.
                holder.setGone(CoreR.id.tv_content, TextUtils.isEmpty(item.content))
                if (!TextUtils.isEmpty(item.content)) {
                    holder.setText(CoreR.id.tv_content, Html.fromHtml(item.content))
                }
                Glide.with(context)
                    .load(item.cover)
                    .placeholder(CoreR.drawable.picture_image_placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }
        }
    }
}
