/*
 * The constructor builds and shows the dialog at once, so callers need not keep a reference.
 */
package lib.car.diag.helper;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.us.thinkcar.R;

/**
 * Asks before opening bought software; shows as soon as it is made.
 */
public class SoftOpenDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public SoftOpenDialog(Fragment fragment, UserInfoBean user, OnConfirmListener listener) {
        // requireContext throws when the fragment is not attached; cancel has no listener and only
        // closes the dialog, while confirm calls onConfirm.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.soft_open_tip)
                .setPositiveButton(R.string.soft_open, (d, w) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
