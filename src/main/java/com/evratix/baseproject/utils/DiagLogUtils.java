/*
 * One shared instance serializes writes with a lock, so concurrent entries land as whole lines. It
 * runs the caller's callback after the writer has closed.
 */
package com.evratix.baseproject.utils;

import com.evratix.common.base.BaseApplication;
import com.evratix.common.bean.LogInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the diagnosis log, one JSON entry a line, to diag/event.log in the app's files.
 */
public class DiagLogUtils {
    private static final DiagLogUtils INSTANCE = new DiagLogUtils();

    public static DiagLogUtils getInstance() {
        return INSTANCE;
    }

    public File getLogFile() {
        return new File(BaseApplication.getContext().getFilesDir(), "diag/event.log");
    }

    public synchronized void writeLogFile(LogInfo logInfo, Runnable onWritten) {
        File file = getLogFile();
        // Creates the diag folder on first use; an existing folder is left as is.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new Gson().toJson(logInfo) + "\n");
        } catch (IOException e) {
            // A failed write throws, and onWritten is not run.
            throw new IllegalStateException("cannot write the diagnosis log", e);
        }
        if (onWritten != null) {
            onWritten.run();
        }
    }
}
