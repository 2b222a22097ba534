/* Stand-in for OkServer (not served): the download tasks, by tag, and their listeners. */
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    public interface DownloadListener {
        void onProgress(Progress progress);
    }

    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, Progress> tasks = new LinkedHashMap<>();
    /**
     * Listeners are only kept and counted, and nothing calls onProgress, whereas OkServer reports
     * running downloads to their listeners.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** Takes the kept downloads back as tasks. */
    public static synchronized void restore(List<Progress> progressList) {
        for (Progress progress : progressList) {
            INSTANCE.tasks.put(progress.tag, progress);
        }
    }

    public synchronized Map<String, Progress> getTaskMap() {
        return new LinkedHashMap<>(tasks);
    }

    public synchronized void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public synchronized void clearListener() {
        listeners.clear();
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }
}
