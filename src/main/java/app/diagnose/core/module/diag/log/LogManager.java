/*
 * Keeps one shared instance whose recording flag starts false, is written by setLogState and is
 * read by isLogging from anywhere in the process.
 */
package app.diagnose.core.module.diag.log;

import android.app.Activity;

/**
 * Whether the diagnosis log is being recorded.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private boolean logging;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setLogState(Activity activity, boolean logging) {
        this.logging = logging;
    }

    public boolean isLogging() {
        return logging;
    }
}
