/*
 * Runs a version check for a logged-in user and acts on the result, which arrives as an EventBus
 * event. onCreate builds the login model and registers for events. onStartCommand records whether
 * the check was asked for by hand and starts the check. A result of "NO" means the app is current,
 * "OPTION" opens the update screen only once a stored skip counter reaches zero, and any other
 * result opens it at once. isHandle decides whether a toast is shown for "up to date" or for a
 * failure.
 */
package com.solvarex.captain.ui.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.entity.VersionCheck;
import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.sp.SPUtils;

import de.greenrobot.event.EventBus;

/**
 * 服务开启 -> VersionUpdateActivity
 *
 * 版本检测启动服务
 */
public class VersionCheckService extends Service {

    /**
     * Overwritten by each start command and read when the result event arrives, so a later start
     * changes how an earlier check is reported.
     */
    boolean isHandle;

    LoginModel mModel;

    @Override
    public void onCreate() {
        super.onCreate();
        mModel = new LoginModelImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isHandle = intent.getBooleanExtra("handle", false);
        // Any failure here is only logged, and the service keeps running.
        try {
            // 用户未登录时不检查版本
            User user = SPUtils.getUser(this);
            if (User.isLogined(user)) {
                mModel.checkVersion(user, CommonUtils.getAppVersionName(this));
            }
        } catch (Exception e) {
            LogUtils.i(e);
        }
        // The service is not restarted after its process is killed.
        return START_NOT_STICKY;
    }

    /**
     * EventBus finds this handler by the onEvent name and its parameter type.
     */
    public void onEvent(LoginModelImpl.VersionCheckEvent event) {
        // Any status other than 0 is treated as a failed check.
        if (event.getStatus() == 0) {
            VersionCheck vc = event.getVersionCheck();
            if (!"NO".equals(vc.getResult())) {
                // 更新
                if ("OPTION".equals(vc.getResult())) {// 推荐更新
                    // 5次
                    // 默认文件SharedPreferences中记录版本检查忽略次数
                    int cancelCount = SPUtils.getVersionCancelCount(this);
                    // A negative count means no count has been stored yet, so 5 is saved. The
                    // local value stays negative, so this call still goes on to the decrement
                    // branch.
                    if (cancelCount < 0) {
                        // 如果是第一次升级
                        SPUtils.saveVersionCancelCount(this, 5);
                    }
                    // The count is not reset here, so once it reaches 0 every later optional
                    // update opens the screen.
                    if (cancelCount == 0) { // 忽略次数为0,即忽略次数达到5次
                        startUpdateVersionActivity(event);
                    } else {
                        SPUtils.decreaseVersionCancelCount(this);
                    }
                } else {// 强制更新
                    // Any result other than "NO" and "OPTION" is treated as a forced update.
                    startUpdateVersionActivity(event);
                }
            } else {
                if (isHandle) {
                    ToastUtils.show(this, getResources().getString(R.string.last_version));
                }
            }
        } else {
            if (isHandle) {
                ToastUtils.show(this, getResources().getString(R.string.check_version_error));
            }
        }
    }

    private void startUpdateVersionActivity(LoginModelImpl.VersionCheckEvent event) {
        Intent intent = new Intent(this, VersionUpdateActivity.class);
        intent.putExtra("version_detail", event.getVersionCheck());
        // Starting an activity from a service context needs NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started and does not allow binding.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed service.
        EventBus.getDefault().unregister(this);
    }

}
