/*
 * Shows the given labels as tags in a bottom popup; tapping one marks only that label selected,
 * hands it to the callback and closes the popup.
 */
package com.evratix.thinksnsplus.community.dialog

import android.view.View
import app.community.label.tags.adapter.LabelTagAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.us.thinkcar.R
import com.evratix.baseproject.baselib.app.SwipeBackActivity
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 标签选择 dialog
 */
class LabelDialog(
    val context: SwipeBackActivity,
    var label: List<TopLabelBean>,
    val callBack: (TopLabelBean) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.comment_label_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tagFlow = findViewById<TagFlowLayout>(R.id.fl_tags)
        // The adapter and the click handler use the same label list, so changes to its isSelect
        // flags affect both.
        val labelAdapter = LabelTagAdapter(label, context)
        tagFlow.adapter = labelAdapter
        //设置label 的点击事件
        tagFlow.setOnTagClickListener { _: View, position: Int, _: FlowLayout ->
            label.forEach { s ->
                s.isSelect = false
            }
            // Every flag is cleared first, so only the tapped label stays selected.
            label[position].isSelect = true
            callBack.invoke(label[position])
            // The callback runs before the popup closes.
            dismiss()
            false
        }
    }
}
