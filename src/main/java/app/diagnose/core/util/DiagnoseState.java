package app.diagnose.core.util;

/**
 * The menu entry chosen last, -2 when another was chosen since.
 */
public class DiagnoseState {
    public static int lastSelectedIndex = -1;
}
