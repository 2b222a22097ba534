/*
 * Shows the string resource with the given id as a short toast in the given context.
 */
package app.diagnose.common.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    public static void show(View view, Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
