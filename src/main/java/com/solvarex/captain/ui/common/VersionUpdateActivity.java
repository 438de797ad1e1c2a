/*
 * Shows a new-version prompt and downloads the APK when the user confirms. The VersionCheck passed
 * in the intent supplies the title, message, download URL and file name, and its result decides
 * the behaviour: "FORCE" hides cancel, blocks the back key and resets any download on each start,
 * while "OPTION" closes the screen once the download completes. updataNowClick queues one
 * ThinDownloadManager request at a time, tracked by mDownloadId. Its listener reports progress to
 * the bar and, on completion, passes the file to the installer. onDestroy cancels the queue and
 * releases the manager.
 */
package com.solvarex.captain.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.VersionCheck;
import com.solvarex.captain.model.sp.SPUtils;

import java.io.File;
import java.io.IOException;

public class VersionUpdateActivity extends BaseActivity {

    @InjectView(R.id.tvUpdateTitle)
    TextView tvUpdateTitle;
    @InjectView(R.id.tvMsg)
    TextView tvMsg;
    @InjectView(R.id.pbUpdateVersion)
    ProgressBar pbUpdateVersion;
    @InjectView(R.id.llProgress)
    LinearLayout llProgress;
    @InjectView(R.id.tvProgress)
    TextView tvProgress;

    /**
     * Created in onCreate and released in onDestroy; every download this screen starts goes
     * through it.
     */
    ThinDownloadManager mDownloadManager;

    /**
     * Read from the "version_detail" extra in onCreate; the code never checks it for null, so the
     * intent must carry it.
     */
    VersionCheck vc;


    /**
     * -1 means no download is tracked; updataNowClick sets it to the id returned by add, and
     * onStart resets it under "FORCE".
     */
    int mDownloadId = -1;

    @OnClick(R.id.tvCancel)
    public void cancelClick() {
        // Both buttons store -1 as the saved cancel count before doing anything else.
        SPUtils.saveVersionCancelCount(VersionUpdateActivity.this, -1);
        // Set before finish so that a download failure reported after the user cancels shows no
        // error toast.
        cancelClicked = true;
        finish();
    }

    boolean cancelClicked;

    @OnClick(R.id.tvUpdataNow)
    public void updataNowClick() {
        SPUtils.saveVersionCancelCount(VersionUpdateActivity.this, -1);
        // Only a positive id is queried; a download whose status is anything other than 8 is
        // forgotten, and a new request replaces it.
        if (mDownloadId > 0) {
            int status = mDownloadManager.query(mDownloadId);
            // 8: download still running
            if (8 == status) {
                ToastUtils.show(this, getResources().getString(R.string.downloading_version));
                return;
            } else {
                mDownloadId = -1;
            }
        }

        File cacheRoot = CommonUtils.getCacheDir(this);
        // A null cache dir aborts the update with a toast, and no request is queued.
        if (null == cacheRoot) {
            ToastUtils.show(this, getResources().getString(R.string.disk_cache_full));
        } else {
            final Uri downloadUri = Uri.parse(vc.getUrl());
            // Example: cache root "/x/cache" with version "2.1" gives "/x/cache/2.1_portal.apk".
            final String cacheFileName = cacheRoot.getAbsolutePath() + File.separator
                    + vc.getVersion() + "_portal.apk";
            // The version string becomes part of the path, so the resolved file is checked to stay
            // under the cache root before anything is written.
            if (!isInsideDir(cacheRoot, new File(cacheFileName))) {
                ToastUtils.show(this, getResources().getString(R.string.download_version_error));
                return;
            }
            Uri destinationUri = Uri.parse(cacheFileName);
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            CommonUtils.installApk(VersionUpdateActivity.this, cacheFileName);
                            // Only an optional update closes the screen; under "FORCE" it stays
                            // open behind the installer.
                            if ("OPTION".equals(vc.getResult())) {
                                VersionUpdateActivity.this.finish();
                            }
                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            //文件下载异常
                            if (!cancelClicked) {
                                ToastUtils.show(VersionUpdateActivity.this, getResources().getString(R.string.download_version_error));
                            }

                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downlaodedBytes, int progress) {
                            // The progress value is shown both as text, e.g. "42%", and on the
                            // bar.
                            tvProgress.setText(progress + "%");
                            pbUpdateVersion.setProgress(progress);
                        }
                    });

            // The returned id lets a second tap detect the running download instead of queuing a
            // duplicate.
            mDownloadId = mDownloadManager.add(downloadRequest);
            pbUpdateVersion.setProgress(0);
            tvProgress.setText("0%");
            // The message is swapped for the progress row; onStart swaps them back under "FORCE".
            tvMsg.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The separator is appended so that a
     * sibling shares no prefix: base "/a/cache" becomes "/a/cache/", so "/a/cache2/x.apk" is
     * rejected while "/a/cache/x.apk" passes. A canonical-path IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ButterKnife.inject(this);
        setTitle("");
        vc = getIntent().getParcelableExtra("version_detail");
        tvUpdateTitle.setText("有新版本啦(" + vc.getVersion() + ")");
        tvMsg.setText(vc.getMsg());
        // A forced update offers no way to dismiss the screen.
        if ("FORCE".equals(vc.getResult())) {
            tvCancel.setVisibility(View.GONE);
        }

        mDownloadManager = new ThinDownloadManager();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time a forced-update screen starts, any running download is cancelled and the view
        // returns to the message, so the user must tap update again.
        if ("FORCE".equals(vc.getResult())) {
            mDownloadId = -1;
            mDownloadManager.cancelAll();
            pbUpdateVersion.setProgress(0);
            tvProgress.setText("0%");
            tvMsg.setVisibility(View.VISIBLE);
            llProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDownloadManager.cancelAll();
        mDownloadManager.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first press of the back key, not its auto-repeats.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ("FORCE".equals(vc.getResult())) {
                // Returns false without calling super, so a forced update is neither dismissed
                // here nor passed on to the default back handling.
                return false;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Hidden in onCreate when the update is forced.
     */
    @InjectView(R.id.tvCancel)
    TextView tvCancel;
    @InjectView(R.id.tvUpdataNow)
    TextView tvUpdataNow;
}
