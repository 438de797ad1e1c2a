/*
 * Registers this device with JPush under an alias derived from its UUID and stops itself when
 * nothing is left to do. Each start reads the "push" preferences. It skips registration when an
 * earlier attempt succeeded with the same alias, and otherwise posts the request through a
 * main-thread Handler. The callback stores the success flag and alias on code 0 and retries a
 * timeout after one minute.
 */
package com.solvarex.captain.ui.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.sp.SpExecutor;
import com.solvarex.captain.model.sp.SpManager;

import java.util.Set;

public class LoginSuccService extends Service {

    private Handler mHandler;
    /**
     * Code 0 stores the flag and alias and stops the service. Code 6002 re-posts the same alias
     * after 60000 ms. Any other code is only logged, and the service stays running.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, final String alias, Set<String> tags) {
            String logs;

            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    SpManager.initializeInstance(getApplicationContext().getSharedPreferences("push", Context.MODE_PRIVATE));
                    SpManager.getInstance().executeQuery(new SpExecutor(){
                        @Override
                        public void run(SharedPreferences sp) {
                            sp.edit().putBoolean("setAliasSuccessed", true).putString("alias", alias).apply();
                        }
                    });
                    stopSelf();
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if(mHandler != null) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            LogUtils.e(logs);
        }

    };

    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancels any pending retry and replaces the handler, so at most one retry chain is
        // queued.
        if(mHandler != null){
            mHandler.removeMessages(MSG_SET_ALIAS);
            mHandler = null;
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                        break;
                    default:
                }
            }
        };
        SpManager.initializeInstance(getApplicationContext().getSharedPreferences("push", Context.MODE_PRIVATE));
        SpManager.getInstance().executeQuery(new SpExecutor(){
            @Override
            public void run(SharedPreferences sp) {
                // The "unknow" default only matters once setAliasSuccessed is true, which also
                // writes a real alias.
                String aliasLocal = sp.getString("alias", "unknow");
                boolean setAliasSuccessed = sp.getBoolean("setAliasSuccessed", false);
                String alias = UUIDFactory.getInstance(getApplicationContext()).getUUID();
                if(!StringUtils.isEmpty(alias)) {
                    // The alias is the absolute value of the UUID string's hashCode in decimal,
                    // e.g. a UUID of "abc" hashes to 96354 and gives "96354".
                    alias = String.valueOf(Math.abs(alias.hashCode()));
                    LogUtils.e("alias--->" + alias);
                    if (!setAliasSuccessed) {
                        setAlias(alias);
                    } else {
                        // Registered before: send again only when the stored alias differs from
                        // the newly derived one, else stop.
                        if (!StringUtils.isEmpty(alias) && !aliasLocal.equals(alias)) {
                            setAlias(alias);
                        } else {
                            stopSelf();
                        }
                    }
                } else {
                    stopSelf();
                }
            }
        });
        // If the process is killed, the service is not restarted until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Posting a message, rather than calling JPush directly, lets the retry path and the first
     * attempt share the same handler.
     */
    private void setAlias(String alias){
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
