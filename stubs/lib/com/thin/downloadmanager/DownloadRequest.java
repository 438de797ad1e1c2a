// Stand-in for ThinDownloadManager's DownloadRequest, which no registry serves: what to fetch, where to, who to tell.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    public enum Priority {
        LOW, NORMAL, HIGH
    }

    int id;
    final Uri uri;
    Uri destinationUri;
    Priority priority = Priority.NORMAL;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    DownloadStatusListener listener;
    volatile boolean cancelled;

    /**
     * Any Uri is accepted here, including null or non-HTTP ones, unlike ThinDownloadManager, which
     * throws unless the scheme is http or https.
     */
    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
