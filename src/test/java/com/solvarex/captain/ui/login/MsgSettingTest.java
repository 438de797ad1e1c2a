/*
 * Checks the message settings screen reached from settings. All three switches start on, the
 * message switch stops and resumes push through JPushInterface, and the ring switch is stored
 * through SPUtils. A push received afterwards must give a notification with no default sound but
 * with a vibration pattern. Reopening the screen must show the stored switch states.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvarex.captain.MyReceiver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MsgSettingTest {

    /**
     * A view of another type under that id throws ClassCastException.
     */
    static ShSwitchView sw(MsgSettingActivity m, int id) {
        return (ShSwitchView) m.findViewById(id);
    }

    @Test
    public void switchesStopPushAndSilenceTheRingThatPushNotificationsHonour() {
        SettingActivity s = LoginTest.openSettings();
        tap(s, R.id.rlMsg);
        MsgSettingActivity m = next(MsgSettingActivity.class);
        assertTrue(sw(m, R.id.svMsg).isOn() && sw(m, R.id.svRing).isOn() && sw(m, R.id.svVibrate).isOn());
        tap(m, R.id.svMsg);
        assertTrue(JPushInterface.isPushStopped(m));
        tap(m, R.id.svMsg); // switched off by mistake: back on
        assertFalse(JPushInterface.isPushStopped(m));
        tap(m, R.id.svRing);
        assertFalse(SPUtils.getMsgRing(m));
        assertTrue(SPUtils.getMsgVibrate(m));

        new MyReceiver().onReceive(app(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(
                JPushInterface.EXTRA_MESSAGE, "{\"role\":\"LEADER\",\"type\":\"INVITE\",\"titleDescription\":\"报名已确认\",\"content\":\"c\"}"));
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification n = all.get(all.size() - 1);
        // Masking defaults with DEFAULT_SOUND gives 0 only when the sound flag is off, which
        // matches the ring switch turned off above.
        assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
        // The vibrate switch was left on, so a vibration pattern must still be set.
        assertNotNull(n.vibrate);

        // Settings is still open, so tapping its entry again builds a new screen that reads the
        // stored states.
        tap(s, R.id.rlMsg);
        m = next(MsgSettingActivity.class);
        assertTrue(sw(m, R.id.svMsg).isOn());
        assertFalse(sw(m, R.id.svRing).isOn());
    }
}
