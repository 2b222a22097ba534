/*
 * Inflates dialog_diag_progress, sets whether back cancels the dialog and shows the message; the
 * caller drives the progress through the bar that getProgressBar returns.
 */
package app.diagnose.core.widget.dialog;

import android.content.Context;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

/**
 * A message with a progress bar (0 to 100).
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar progressBar;

    public ProgressDialog(Context context, boolean cancelable, String title, String message, boolean showProgress) {
        super(context);
        setContentView(R.layout.dialog_diag_progress);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        // Kept in a field so callers can update the bar after the dialog is shown.
        progressBar = findViewById(R.id.pb_dialog);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
