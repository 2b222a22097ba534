/*
 * Tells whether a path is non-null, non-empty and names an existing file or directory.
 */
package app.diagnose.core.util;

import java.io.File;

public class DiagnoseLibUtil {
    public static boolean isPathExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
