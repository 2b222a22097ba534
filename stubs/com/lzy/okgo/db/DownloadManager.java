/* Stand-in for OkGo (not served): the downloads kept on the device. */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Held in memory only; OkGo keeps these downloads in its SQLite database.
     */
    private final List<Progress> downloads = new ArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(Progress progress) {
        delete(progress.tag);
        downloads.add(progress);
    }

    public synchronized void delete(String tag) {
        downloads.removeIf(progress -> progress.tag.equals(tag));
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(downloads);
    }

    public synchronized List<Progress> getFinished() {
        List<Progress> finished = new ArrayList<>();
        for (Progress progress : downloads) {
            if (progress.status == Progress.FINISH) {
                finished.add(progress);
            }
        }
        return finished;
    }
}
