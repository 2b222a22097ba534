/*
 * Inflates the dialog_diag_alert layout at construction, so the setters below can fill the
 * message, the title and the single button before or after show.
 */
package app.diagnose.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

/**
 * A diagnosis message with one button.
 */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_diag_alert);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
    }

    /**
     * Only this method makes the title view visible, so a dialog with no title keeps whatever
     * visibility the layout gives it.
     */
    public void setTitle(String title) {
        TextView view = findViewById(R.id.tv_dialog_title);
        view.setText(title);
        view.setVisibility(View.VISIBLE);
    }

    /** The button's text, whether it closes the dialog, and what it does. */
    public void setAlphaOnClickListener(int text, boolean dismiss, View.OnClickListener listener) {
        TextView button = findViewById(R.id.tv_dialog_button);
        button.setText(text);
        // Dismisses first when asked, then runs the listener; with a null listener the button only
        // closes the dialog, or does nothing.
        button.setOnClickListener(v -> {
            if (dismiss) {
                dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
