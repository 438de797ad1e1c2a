/*
 * These tests cover the handling of pushed messages, driven through Background. A push is ignored
 * while no one is logged in. A logged-in user's push raises the per-role and per-type counters
 * stored in SPUtils and posts a notification with sound and vibration. It also queues a user-info
 * refresh. Tapping the notification goes through the splash to the home screen and then to that
 * role's message list. Opening the list resets the counter.
 */
package com.solvarex.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.Background;
import com.solvarex.captain.ui.login.MsgListActivity;
import com.solvarex.captain.ui.login.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** A pushed message raises the counters, notifies, opens the messages and refreshes the account. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() {
        // Robolectric keeps static state from one test to the next, so Background starts each test
        // from its reset state.
        Background.reset();
    }

    private static List<Notification> notifications() {
        // Notifications are read back from the shadow NotificationManager of the current test's
        // application.
        return shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private static String message(String role, String type) {
        // A minimal push body: only role and type change between pushes.
        return "{\"messageId\":\"M\",\"role\":\"" + role + "\",\"type\":\"" + type
                + "\",\"titleDescription\":\"标题\",\"content\":\"内容\"}";
    }

    @Test
    public void auditPushNotifiesOpensMessagesAndRefreshesTheAccount() {
        Background.push(message("LEADER", "INVITE"));
        // The push is sent before any account is registered, so no notification is expected.
        assertEquals("no one logged in: ignored", 0, notifications().size());

        String phone = Accounts.newPhone();
        Accounts.register("LEADER", "推送领队", phone);
        // Background work queued by registration is run first, before the certification step.
        Background.run();
        User u = SPUtils.getUser(AppDriver.app());
        Background.certifyLeader(u);
        AppDriver.server().approve(phone);
        // After the server approves the leader, the app receives its latest message as a push.
        Background.push(Background.lastMessage(u, true));
        assertEquals(1, SPUtils.getLeaderMsgCount(AppDriver.app()));
        Notification n = notifications().get(0);
        assertEquals("认证审核通过", shadowOf(n).getContentTitle());
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
        // The vibration pattern is expected to have five entries.
        assertEquals(5, n.vibrate.length);
        // run() reports which background work ran: here the user-info refresh.
        assertEquals("UpdateUserInfoService", Background.run());
        // The refresh is finished once the stored user's leader reads as passed.
        AppDriver.waitFor(() -> SPUtils.getUser(AppDriver.app()).getLeader().isPass());

        // The notification's tap intent is expected to start at the splash rather than the message
        // list.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        AppDriver.start(tap);
        // 2500 ms lets the splash logo run out, as Accounts.openRegister does.
        AppDriver.pass(2500);
        GuideNavActivity home = AppDriver.next();
        assertEquals("push", home.getIntent().getStringExtra("source"));
        MsgListActivity list = AppDriver.next();
        assertEquals("LEADER", list.getIntent().getStringExtra("role"));
        // Opening the leader message list brings the leader counter back to zero.
        assertEquals(0, SPUtils.getLeaderMsgCount(home));
    }

    @Test
    public void countersFollowRoleAndType() {
        Accounts.register("AGENCY", "计数旅行社", Accounts.newPhone());
        // Expected totals: the leader pushes are INVITE, CONFIRM and AUDIT, giving 1 invite, 1
        // confirm, 3 in all. The agency pushes are APPLY, CONFIRM, CONFIRM and INVITE, giving 1,
        // 2, 4. GUEST counts toward neither, yet it still notifies, so 8 notifications are
        // expected.
        String[][] pushes = {{"LEADER", "INVITE"}, {"LEADER", "CONFIRM"}, {"LEADER", "AUDIT"}, {"AGENCY", "APPLY"},
                {"AGENCY", "CONFIRM"}, {"AGENCY", "CONFIRM"}, {"AGENCY", "INVITE"}, {"GUEST", "APPLY"}};
        for (String[] p : pushes) {
            Background.push(message(p[0], p[1]));
        }
        Context c = AppDriver.app();
        assertEquals("leader: invite, confirm, all", "1 1 3", SPUtils.getLeaderInviteMsgCount(c) + " "
                + SPUtils.getLeaderConfirmMsgCount(c) + " " + SPUtils.getLeaderMsgCount(c));
        assertEquals("agency: apply, confirm, all", "1 2 4", SPUtils.getAgencyApplyMsgCount(c) + " "
                + SPUtils.getAgencyConfirmMsgCount(c) + " " + SPUtils.getAgencyMsgCount(c));
        assertEquals("each message notifies", pushes.length, notifications().size());
        // A TreeSet sorts and removes duplicates, so the check does not depend on notification
        // order.
        Set<String> roles = new TreeSet<>();
        for (Notification n : notifications()) {
            roles.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("role"));
        }
        assertEquals("each notification opens with its own role", "[AGENCY, GUEST, LEADER]", roles.toString());
        // This is a substring check on what run() reports.
        assertTrue(Background.run().contains("UpdateUserInfoService"));
    }
}
