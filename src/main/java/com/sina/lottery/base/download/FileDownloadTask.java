package com.sina.lottery.base.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files on a pool of threads ("fixed": threadCount threads, otherwise one), one task a
 * URL, each done by the subclass's downloadFile. The listener hears of each task and, once every
 * added task has ended, of the whole batch, on the main thread.
 */
public abstract class FileDownloadTask {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadListener2 listener;
    private int added;
    private int ended;
    private boolean cancelled;

    /** One thread. */
    public FileDownloadTask() {
        this(null, 1);
    }

    public FileDownloadTask(String mode, int threadCount) {
        pool = "fixed".equals(mode) ? Executors.newFixedThreadPool(Math.max(1, threadCount)) : Executors.newSingleThreadExecutor();
    }

    /** Downloads url; true when the file was stored. Runs on a pool thread. */
    protected abstract Boolean downloadFile(String url);

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void addTask(final String url) {
        if (cancelled) {
            return;
        }
        added++;
        pool.execute(() -> {
            boolean ok;
            try {
                ok = Boolean.TRUE.equals(downloadFile(url));
            } catch (RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            main.post(() -> ended(url, success));
        });
    }

    private void ended(String url, boolean success) {
        if (cancelled) {
            return;
        }
        ended++;
        if (listener != null) {
            if (success) {
                listener.onTaskSuccess(url, url);
            } else {
                listener.onTaskFailed(url, url);
            }
            if (ended == added) {
                listener.onAllFinished();
            }
        }
    }

    /** Drops the tasks not yet started; the listener hears nothing more. */
    public void cancel() {
        cancelled = true;
        pool.shutdownNow();
    }

    public interface DownloadListener2 {
        void onAllFinished();

        <T> void onTaskSuccess(String successTaskName, T data);

        <T> void onTaskFailed(String failedTaskName, T data);
    }
}
