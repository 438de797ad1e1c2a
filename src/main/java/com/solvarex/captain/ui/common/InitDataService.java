/*
 * Background refresh run at start-up: each start reloads the signed-in user's profile and asks for
 * new init data using the version of the config stored in the database. Both requests go through
 * LoginModel, and their results arrive as EventBus events handled by the onEvent methods. For that
 * reason the service registers with the bus in onCreate and unregisters in onDestroy. A refreshed
 * user missing both identities, or the one the app is using, triggers a suspension notice and a
 * SysErrorEvent. New config is written back in TaskHelper's onBackground step.
 */
package com.solvarex.captain.ui.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.SysErrorEvent;
import com.solvarex.captain.model.db.dao.ConfigDao;
import com.solvarex.captain.model.entity.Config;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.LoginModel;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.sp.SPUtils;

import de.greenrobot.event.EventBus;

public class InitDataService extends Service {

	LoginModel mModel;

	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getDefault().register(this);
		mModel = new LoginModelImpl(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		User user = SPUtils.getUser(this);
		if(User.isLogined(user)) {
			mModel.fetchUserInfo(SPUtils.getUser(this));
		}
		final ConfigDao configDao = new ConfigDao(this);
		new TaskHelper(new TaskHelper.LightWork() {

			Config config;

			@Override
			public void onBackground() {
				try {
					// A failed query is only logged, which leaves config null so no init-data
					// request is made.
					config = configDao.queryConfig();

				} catch (Exception e) {
					LogUtils.e(e.toString());
				}
			}

			@Override
			public void onUi() {
				if(config != null)
					mModel.fetchInitData(config.getVersion());
			}
		}).doLightWork();

		// After the system kills the service, it is not recreated unless new start intents are
		// pending.
		return START_NOT_STICKY;
	}

	public void onEvent(final LoginModelImpl.FetchUserEvent event) {
		if(event.getStatus() == 0) {
			User u = event.getUser();
			// The user is saved before the checks, so stored data matches the server even when an
			// identity was suspended; non-zero statuses are ignored.
			SPUtils.saveUser(this, event.getUser());
			if(u.getAgency() == null && u.getLeader() == null) {
				ToastUtils.show(InitDataService.this, "您的账号已被挂起，请尽快联系我们的客服人员");
				EventBus.getDefault().post(new SysErrorEvent());
			} else if(u.getAgency() == null && "AGENCY".equals(SPUtils.getCurrentRole(this))){
				ToastUtils.show(InitDataService.this, "您的旅行社身份已被挂起，请尽快联系我们的客服人员");
				EventBus.getDefault().post(new SysErrorEvent());

			} else if(u.getLeader() == null && "LEADER".equals(SPUtils.getCurrentRole(this))){
				ToastUtils.show(InitDataService.this, "您的领队/导游身份已被挂起，请尽快联系我们的客服人员");
				EventBus.getDefault().post(new SysErrorEvent());
			}
		}
	}

	public void onEvent(final LoginModelImpl.InitDataEvent event) {
		if(event.getStatus() == 0) {
			final ConfigDao configDao = new ConfigDao(this);
			new TaskHelper(new TaskHelper.LightWork() {
				@Override
				public void onBackground() {
					try {
						configDao.saveConfig(event.getConfig());
					} catch (Exception e) {
						LogUtils.e(e.toString());
					}
				}

				@Override
				public void onUi() {
				}
			}).doLightWork();
		}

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
