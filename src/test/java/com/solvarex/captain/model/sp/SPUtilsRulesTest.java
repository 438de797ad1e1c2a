/*
 * Checks the values SPUtils persists, and each test expects empty storage when it starts. The
 * areas covered are the stored-user round trip, the one-shot first-run flag, and the defaults for
 * ring, vibrate, current role and the version-cancel counter. It also checks that six message
 * counters count and clear independently of each other.
 */
package com.solvarex.captain.model.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.model.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

/** What the screens keep between launches: the stored user, the first-run flag, message counters, the update nag. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsRulesTest {
    private final Context ctx = AppDriver.app();

    @Test
    public void storedUserLastsUntilCleared() {
        assertNull(SPUtils.getUser(ctx));
        User user = new Gson().fromJson("{\"loginPhone\":\"13900000001\",\"loginToken\":\"t1\","
                + "\"leader\":{\"leaderId\":\"L1\",\"realName\":\"张三\"}}", User.class);
        SPUtils.saveUser(ctx, user);
        User stored = SPUtils.getUser(ctx);
        // The stored user comes back logged in, with the nested leader fields kept.
        assertTrue(User.isLogined(stored) && "张三".equals(stored.getLeader().getRealName()));
        SPUtils.clearUser(ctx);
        // After clearUser, isLogined is false for whatever getUser now returns, which may be null.
        assertFalse(User.isLogined(SPUtils.getUser(ctx)));
    }

    @Test
    public void firstEnterIsTrueOnceAndSettingsHaveDefaults() {
        // The first call returns true and the next returns false, so reading the flag also records
        // it.
        assertTrue(SPUtils.isFirstEnter(ctx));
        assertFalse(SPUtils.isFirstEnter(ctx));
        assertTrue(SPUtils.getMsgRing(ctx) && SPUtils.getMsgVibrate(ctx));
        assertNull(SPUtils.getCurrentRole(ctx));
        // The counter is -1 when nothing has been saved; saving 5 and then decreasing it once
        // gives 4.
        assertEquals(-1, SPUtils.getVersionCancelCount(ctx));
        SPUtils.saveVersionCancelCount(ctx, 5);
        SPUtils.decreaseVersionCancelCount(ctx);
        assertEquals(4, SPUtils.getVersionCancelCount(ctx));
    }

    @Test
    public void eachMessageCounterCountsAndClearsOnItsOwn() {
        // The two lists are matched by index: increase.get(i) and count.get(i) refer to the same
        // counter.
        List<Consumer<Context>> increase = Arrays.asList(SPUtils::increaseLeaderInviteMsgCount,
                SPUtils::increaseLeaderConfirmMsgCount, SPUtils::increaseLeaderMsgCount,
                SPUtils::increaseAgencyApplyMsgCount, SPUtils::increaseAgencyConfirmMsgCount, SPUtils::increaseAgencyMsgCount);
        List<ToIntFunction<Context>> count = Arrays.asList(SPUtils::getLeaderInviteMsgCount,
                SPUtils::getLeaderConfirmMsgCount, SPUtils::getLeaderMsgCount,
                SPUtils::getAgencyApplyMsgCount, SPUtils::getAgencyConfirmMsgCount, SPUtils::getAgencyMsgCount);
        // Counter i is increased i + 1 times, giving the values 1 to 6 before any clearing.
        for (int i = 0; i < 6; i++) {
            for (int n = 0; n <= i; n++) {
                increase.get(i).accept(ctx);
            }
        }
        SPUtils.clearLeaderMsgCount(ctx);
        SPUtils.clearAgencyApplyMsgCount(ctx);
        // The leader-message and agency-apply counters were cleared to 0, and the other four keep
        // 1, 2, 5 and 6, so clearing one counter touches no other.
        int[] expected = {1, 2, 0, 0, 5, 6};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], count.get(i).applyAsInt(ctx));
        }
    }
}
