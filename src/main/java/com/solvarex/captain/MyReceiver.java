/*
 * Handles JPush broadcasts, acting only while a logged-in user is stored. A custom message is
 * parsed from JSON into a Message. Its role and type raise the matching unread counters in
 * SPUtils. A notification is then shown that opens SplashActivity with source and role extras.
 * Registration, notification-received and notification-opened broadcasts are only logged.
 */
package com.solvarex.captain;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.UpdateUserInfoService;
import com.solvarex.captain.ui.login.SplashActivity;

public class MyReceiver extends BroadcastReceiver {

	/**
	 * Counter mixed into notification ids; it rises after each notification, so later ones from
	 * this receiver instance do not replace earlier ones.
	 */
	private int id = 1000;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtils.e("onReceive - " + intent.getAction());
		
		LogUtils.e("udid - " + JPushInterface.getUdid(context));
		User user = SPUtils.getUser(context);
		// Without a logged-in user the broadcast is ignored beyond the two log lines above.
		if (User.isLogined(user)) {
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				LogUtils.e("registrationID - " + JPushInterface.getRegistrationID(context));
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				String msgData = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				// Empty payloads are skipped; others must be JSON that GsonOpt maps to Message.
				if (!StringUtils.isEmpty(msgData)) {
					LogUtils.e("收到了自定义消息。消息内容是：" + msgData);
					GsonOpt<Message> gsonOpt = new GsonOpt<Message>();
					Message msg = gsonOpt.fromJson(msgData, Message.class);
					buildNotify(context, msg.getRole(), msg.getType(), msg.getTitleDescription(), msg.getContent());
				}
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				
				LogUtils.e(("收到了通知"));
		
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				LogUtils.e(("用户点击了通知"));
				
				
			} else {
				LogUtils.e("Unhandled intent - " + intent.getAction());
			}
		}
	}


	private void buildNotify(Context context, String role, String type, String title, String content) {
		// Per-type counters change only for the listed type names, but the role's total counter
		// rises for any type. Roles other than LEADER and AGENCY touch no counter yet still get a
		// notification.
		if ("LEADER".equals(role)) {
			if ("INVITE".equals(type)) {
				SPUtils.increaseLeaderInviteMsgCount(context);
			} else if ("CONFIRM".equals(type)) {
				SPUtils.increaseLeaderConfirmMsgCount(context);
			} 
			SPUtils.increaseLeaderMsgCount(context);
		} else if ("AGENCY".equals(role)) {
			if ("APPLY".equals(type)) {
				SPUtils.increaseAgencyApplyMsgCount(context);
			} else if ("CONFIRM".equals(type)) {
				SPUtils.increaseAgencyConfirmMsgCount(context);
			}
			SPUtils.increaseAgencyMsgCount(context);
		}

		// An AUDIT message of any role also starts UpdateUserInfoService.
		if ("AUDIT".equals(type)) {
			context.startService(new Intent(context, UpdateUserInfoService.class));
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setContentTitle(title)
			.setContentText(content);

		Intent resultIntent = new Intent(context, SplashActivity.class);
		resultIntent.putExtra("source", "push");
		resultIntent.putExtra("role", role);

		// The request code derives from the role, so notifications of one role share a
		// PendingIntent, and notifications of different roles keep their own role extra.
		PendingIntent resultPendingIntent =
			PendingIntent.getActivity(
			context,
			String.valueOf(role).hashCode(),
			resultIntent,
			PendingIntent.FLAG_UPDATE_CURRENT
		);

		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotifyMgr = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notif = mBuilder.build();
		// This assignment replaces all flags, leaving only auto-cancel so a tap dismisses the
		// notification.
		notif.flags = Notification.FLAG_AUTO_CANCEL;

		// Sound and vibration are each added only when enabled in the SPUtils settings.
		if (SPUtils.getMsgRing(context)) {
			notif.defaults = Notification.DEFAULT_SOUND;
		} 

		if (SPUtils.getMsgVibrate(context)) {
			// Pattern in milliseconds: start at once, vibrate 100, pause 200, vibrate 400, pause
			// 800.
			long[] vibrate = new long[5];
			vibrate[0] = 0;
			vibrate[1] = 100;
			vibrate[2] = 200;
			vibrate[3] = 400;
			vibrate[4] = 800;
		
			notif.vibrate = vibrate;
		} 

		mNotifyMgr.notify(getId(), notif);
		
		id++;
	}

	/**
	 * Receiver hash code plus the counter, so ids from this instance differ. For example, with the
	 * counter at 1000 the id is hashCode()+1000 and the counter becomes 1001.
	 */
	private int getId() {
		return hashCode() + (id++);
	}

}
