/*
 * Fills the alert's title and message with help text and shows it with an OK button that closes
 * the dialog.
 */
package app.diagnose.core.widget.dialog;

import android.content.Context;

import com.renvenix.x431.diag.R;

/**
 * Shows a help text.
 */
public class HelpDialog extends AlertDialog {

    public HelpDialog(Context context) {
        super(context);
    }

    public void showHelp(String title, String help) {
        setTitle(title);
        setMessage(help);
        setAlphaOnClickListener(R.string.ok, true, null);
        show();
    }
}
