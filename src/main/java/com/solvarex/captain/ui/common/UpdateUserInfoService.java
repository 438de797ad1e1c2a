/*
 * The service registers on the EventBus when created and asks the login model to fetch the stored
 * user. It stops itself once a FetchUserEvent arrives, and saves the user only when the event's
 * status is 0.
 */
package com.solvarex.captain.ui.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.sp.SPUtils;

import de.greenrobot.event.EventBus;

/**
 * Started on an AUDIT push: fetches the user again so the stored leader and agency carry the new
 * audit status.
 */
public class UpdateUserInfoService extends Service {

	LoginModel mModel;

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		mModel = new LoginModelImpl(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mModel.fetchUserInfo(SPUtils.getUser(this));
		// The system does not restart the service if it is killed before the event arrives.
		return START_NOT_STICKY;
	}

	public void onEvent(LoginModelImpl.FetchUserEvent event) {
		if (event.getStatus() == 0) {
			SPUtils.saveUser(this, event.getUser());
		}
		// The service also stops on failure, so a failed fetch leaves the stored user as it was.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
