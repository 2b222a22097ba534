package com.evratix.thinksnsplus.widget.popwindow;

import android.content.Context;
import android.view.LayoutInflater;

import com.lxj.xpopup.core.BasePopupView;
import com.us.thinkcar.R;

/**
 * Tells a new Mini's owner that reset software comes with a bought car software.
 */
public class IsNewMiniNotBuyCarShowClickResetDialog extends BasePopupView {
    public IsNewMiniNotBuyCarShowClickResetDialog(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_new_mini_reset, this, true);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
