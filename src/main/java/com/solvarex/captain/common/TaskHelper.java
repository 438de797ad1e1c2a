/*
 * Runs one LightWork's background step on a single worker thread, then its UI step on the main
 * thread through TaskHandler. It must be built on the main thread; otherwise the constructor
 * throws IllegalArgumentException.
 */
package com.solvarex.captain.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskHelper {
    /**
     * A single thread per helper, so repeated doLightWork calls run onBackground one after another
     * in call order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private LightWork mLightWork;

    private TaskHandler handler;

    public TaskHelper(LightWork lightWork) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw
                    new IllegalArgumentException(
                            "must call in UI thread, you possible wrong use this class.");
        }

        this.mLightWork = lightWork;
        handler = new TaskHandler(lightWork);
    }

    public void doLightWork() {
        executor.submit(new Runnable(){

            @Override
            public void run() {
                mLightWork.onBackground();
                // Sent only after onBackground returns normally; if it throws, submit keeps the
                // exception in the discarded Future and onUi never runs.
                handler.sendEmptyMessage(0);
            }
        });
    }

    public interface LightWork {
        public void onBackground();

        public void onUi();
    }

    static class TaskHandler extends Handler {
        private LightWork lightWork;

        public TaskHandler(LightWork lightWork) {
            super(Looper.getMainLooper());
            this.lightWork = lightWork;
        }

        @Override
        public void handleMessage(Message msg) {
            lightWork.onUi();
        }
    }
}
