// Stand-in for ThinDownloadManager, which no registry serves: downloads each request over HTTP on its own
// thread into the destination file and reports to the listener on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThinDownloadManager {

    private static final int STATUS_RUNNING = 1 << 3;
    private static final int STATUS_NOT_FOUND = 1 << 6;
    private static final int ERROR_FILE_ERROR = 1001;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_HTTP_DATA_ERROR = 1004;
    private static final int ERROR_DOWNLOAD_CANCELLED = 1008;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> mRunning = new ConcurrentHashMap<>();
    private int mNextId = 1;

    /**
     * Starts one thread per request at once, with Priority only shifting the thread priority
     * around NORM_PRIORITY (LOW 4, NORMAL 5, HIGH 6). The library instead queues requests by
     * priority for a small pool of dispatcher threads.
     */
    public synchronized int add(final DownloadRequest request) {
        request.id = mNextId++;
        mRunning.put(request.id, request);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }, "download-" + request.id);
        thread.setPriority(Thread.NORM_PRIORITY - 1 + request.priority.ordinal());
        thread.start();
        return request.id;
    }

    /**
     * Gives only RUNNING or NOT_FOUND. With no queue here, the library's pending, connecting and
     * other states never come back.
     */
    public int query(int id) {
        return mRunning.containsKey(id) ? STATUS_RUNNING : STATUS_NOT_FOUND;
    }

    public void cancelAll() {
        for (DownloadRequest request : mRunning.values()) {
            request.cancelled = true;
        }
        mRunning.clear();
    }

    // Each download runs on its own thread, which ends once its request is cancelled, so releasing
    // the manager cancels what is still running; no other thread is held.
    public void release() {
        cancelAll();
    }

    private void download(final DownloadRequest request) {
        File file = new File(request.destinationUri.getPath());
        while (true) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                conn.setConnectTimeout(request.retryPolicy.timeoutMs);
                conn.setReadTimeout(request.retryPolicy.timeoutMs);
                int code = conn.getResponseCode();
                // Every status but 200 fails at once. HttpURLConnection follows only same-protocol
                // redirects by itself, while the library's dispatcher also handles redirect codes
                // on its own.
                if (code != HttpURLConnection.HTTP_OK) {
                    fail(request, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code);
                    return;
                }
                long total = conn.getContentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    fail(request, ERROR_FILE_ERROR, "Cannot create " + parent);
                    return;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (request.cancelled) {
                            break;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(request, total, done, progress);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (request.cancelled) {
                    file.delete();
                    fail(request, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                    return;
                }
                if (total > 0 && file.length() != total) {
                    file.delete();
                    fail(request, ERROR_HTTP_DATA_ERROR, "Incomplete download");
                    return;
                }
                mRunning.remove(request.id);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.listener != null) {
                            request.listener.onDownloadComplete(request.id);
                        }
                    }
                });
                return;
            } catch (IOException e) {
                file.delete();
                if (request.cancelled) {
                    fail(request, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                    return;
                }
                if (!request.retryPolicy.retry()) {
                    fail(request, ERROR_HTTP_DATA_ERROR, String.valueOf(e.getMessage()));
                    return;
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private void progress(final DownloadRequest request, final long total, final long done, final int progress) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null && !request.cancelled) {
                    request.listener.onProgress(request.id, total, done, progress);
                }
            }
        });
    }

    private void fail(final DownloadRequest request, final int code, final String message) {
        mRunning.remove(request.id);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onDownloadFailed(request.id, code, message);
                }
            }
        });
    }
}
