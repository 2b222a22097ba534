/*
 * Binds one child row of a report tree list. convert fills the name, VIN and date texts and styles
 * a type badge from the node's type code. onClick toggles that row's expansion through the owning
 * node adapter. Both methods cast the node to ReportChildNode, so the adapter must hand this
 * provider only nodes of that class.
 */
package app.diagnose.report;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.baselib.R;
import com.evratix.common.utils.TimeUtils;

import org.jetbrains.annotations.NotNull;

public class ReportChildProvider extends BaseNodeProvider {

    /**
     * The returned value is the item type that links rows of this kind to this provider among the
     * adapter's view types.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return com.us.thinkcar.R.layout.item_obd_report_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
        ReportChildNode childNode = (ReportChildNode) data;
        helper.setText(R.id.tv_name, childNode.getTitle());
        helper.setText(com.us.thinkcar.R.id.tv_vin, childNode.getVin());
        // The date string holds seconds and is multiplied up to milliseconds before formatting, so
        // "1000" becomes 1000000 ms. A null or non-numeric string makes Long.parseLong throw
        // NumberFormatException, and that aborts the bind.
        helper.setText(com.us.thinkcar.R.id.tv_date, TimeUtils.millis2StringMDY(Long.parseLong(childNode.getDate()) * 1000));
        // Codes "1", "2" and "3" pick the fault-code, freeze-frame and live-data styling, and each
        // case sets icon, badge background, label and label color together. Any other code sets
        // none of the four, so a reused holder keeps the badge of the row it showed before. A null
        // code throws NullPointerException from the string switch.
        switch (childNode.getType()) {
            case "1":
                helper.setImageResource(com.us.thinkcar.R.id.iv_type_icon, com.launch.core.R.mipmap.icon_report_list_type_dtc);
                helper.setBackgroundResource(com.us.thinkcar.R.id.ll_type, com.us.thinkcar.R.drawable.shape_bg_3766d3_r_10);
                helper.setText(com.us.thinkcar.R.id.tv_type_name, com.zycx.video.R.string.fault_code);
                helper.setTextColor(com.us.thinkcar.R.id.tv_type_name, Color.parseColor("#FF3766D3"));
                break;
            case "2":
                helper.setImageResource(com.us.thinkcar.R.id.iv_type_icon, com.launch.core.R.mipmap.icon_report_list_type_freeze_frame);
                helper.setBackgroundResource(com.us.thinkcar.R.id.ll_type, com.us.thinkcar.R.drawable.shape_bg_00966b_r_10);
                helper.setText(com.us.thinkcar.R.id.tv_type_name, com.zycx.video.R.string.freeze_frame);
                helper.setTextColor(com.us.thinkcar.R.id.tv_type_name, Color.parseColor("#FF00966B"));
                break;
            case "3":
                helper.setImageResource(com.us.thinkcar.R.id.iv_type_icon, com.launch.core.R.mipmap.icon_report_list_type_live_data);
                helper.setBackgroundResource(com.us.thinkcar.R.id.ll_type, com.us.thinkcar.R.drawable.shape_bg_c03e3b_r_10);
                helper.setText(com.us.thinkcar.R.id.tv_type_name, com.zycx.video.R.string.live_data_qty);
                helper.setTextColor(com.us.thinkcar.R.id.tv_type_name, Color.parseColor("#FFC03E3B"));
                break;
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        ReportChildNode entity = (ReportChildNode) data;
        // An open row is collapsed. A closed one is expanded through expandAndCollapseOther, which
        // also folds the other open nodes.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
