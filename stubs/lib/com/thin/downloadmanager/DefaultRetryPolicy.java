// Stand-in for ThinDownloadManager's DefaultRetryPolicy, which no registry serves:
// a 5 s timeout and one retry with the timeout doubled.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    int timeoutMs = 5000;
    private int retriesLeft = 1;

    boolean retry() {
        if (retriesLeft <= 0) {
            return false;
        }
        retriesLeft--;
        timeoutMs *= 2;
        return true;
    }
}
