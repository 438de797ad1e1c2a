/*
 * Checks that a session ends the same way whether the user exits in settings or the server expires
 * the token. Either way the current screen finishes, the stored user is cleared and the register
 * screen opens in welcome mode; assertWelcomeRegisterOpened holds those last checks.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;

import com.solvarex.captain.R;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    static void assertWelcomeRegisterOpened() {
        RegisterActivity r = next(RegisterActivity.class);
        // The extra defaults to false, so a register screen started without it fails this check.
        assertTrue(r.getIntent().getBooleanExtra("isWelcomeRegister", false));
        assertNull(SPUtils.getUser(r));
    }

    @Test
    public void exitInSettingsClearsTheUserAndOpensWelcomeRegister() {
        SettingActivity s = LoginTest.openSettings();
        assertEquals("LEADER", s.getIntent().getStringExtra("role"));
        tap(s, R.id.tvExit);
        assertTrue(s.isFinishing());
        assertWelcomeRegisterOpened();
    }

    @Test
    public void overdueTokenEndsTheSessionTheSameWay() {
        SettingActivity s = LoginTest.openSettings();
        // The token for the logged-in phone is expired on the server, so the feedback commit is
        // the request that gets the token_overdue answer.
        server().expire(SPUtils.getUser(s).getLoginPhone());
        tap(s, R.id.rlFeedback);
        FeedbackActivity f = next(FeedbackActivity.class);
        type(f, R.id.edtDetail, "反馈");
        tap(f, R.id.tvCommit);
        RegisterTest.toast(f.getString(R.string.token_overdue));
        assertTrue(f.isFinishing());
        assertWelcomeRegisterOpened();
    }
}
