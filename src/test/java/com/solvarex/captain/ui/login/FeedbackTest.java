/*
 * Drives the feedback screen from settings. A submit with no text shows the feedback prompt toast
 * and keeps the screen open; a submit with text shows the success toast and finishes it.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;

import com.solvarex.captain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedThenSentFeedbackClosesTheScreen() {
        SettingActivity s = LoginTest.openSettings();
        tap(s, R.id.rlFeedback);
        FeedbackActivity f = next(FeedbackActivity.class);
        // Settings hands the logged-in user's role to the feedback screen as the "role" extra.
        assertEquals("LEADER", f.getIntent().getStringExtra("role"));
        tap(f, R.id.tvCommit);
        assertEquals(f.getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        type(f, R.id.edtDetail, "找团的筛选很好用");
        tap(f, R.id.tvCommit);
        RegisterTest.toast("反馈成功~");
        assertTrue(f.isFinishing());
    }
}
