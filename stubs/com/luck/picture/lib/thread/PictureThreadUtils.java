// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served: runs a task's
// doInBackground on an IO thread and hands its result to onSuccess on the main thread, unless the task was cancelled.
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PictureThreadUtils {

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "picture-io");
        thread.setDaemon(true);
        return thread;
    });

    private PictureThreadUtils() {
    }

    public static <T> void executeByIo(final SimpleTask<T> task) {
        task.future = IO_POOL.submit(() -> {
            try {
                final T result = task.doInBackground();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!task.cancelled) {
                        task.onSuccess(result);
                    }
                });
            } catch (Throwable e) {
                Log.e("PictureThreadUtils", "task failed", e);
            }
        });
    }

    public static void cancel(SimpleTask<?> task) {
        task.cancelled = true;
        Future<?> future = task.future;
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * The library's SimpleTask also has onFail and onCancel callbacks that a task can override;
     * this stub has neither, so an error is only logged and a cancel reports nothing.
     */
    public abstract static class SimpleTask<T> {

        private volatile boolean cancelled;
        private volatile Future<?> future;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);
    }
}
