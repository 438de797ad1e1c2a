/*
 * Resets a seeded leader's password from the login screen, then logs in with the new one. A
 * five-character password is refused with the password-rule toast first. Then the SMS code is
 * requested, the code the test server issued for that phone is typed, and the reset screen
 * finishes.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;

import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswdTest {

    @Test
    public void tooShortPasswordIsRefusedThenResetWithSmsCodeAndLoginWithTheNewOne() {
        Seed leader = Seed.account("LEADER", "忘记者");
        LoginActivity l = LoginTest.openLogin();
        tap(l, R.id.tvForgetPasswd);
        final ForgetPasswdActivity f = next(ForgetPasswdActivity.class);
        type(f, R.id.edtPhoneNum, leader.phone);
        type(f, R.id.edtPasswd, "12345");
        type(f, R.id.edtVerifyCode, "123456");
        tap(f, R.id.tvSubmit);
        assertEquals(f.getString(R.string.passwd_validate), ShadowToast.getTextOfLatestToast());
        tap(f, R.id.tvPhoneCode);
        // The code button turns disabled once the request is under way, which marks that the
        // server holds a code to read.
        waitFor(() -> !f.findViewById(R.id.tvPhoneCode).isEnabled());
        type(f, R.id.edtPasswd, "newpass88");
        type(f, R.id.edtVerifyCode, server().smsCode(leader.phone));
        tap(f, R.id.tvSubmit);
        waitFor(f::isFinishing);

        // The login screen is still the one tapped earlier, so the new credentials go straight
        // into it.
        type(l, R.id.edtPhoneNum, leader.phone);
        type(l, R.id.edtPasswd, "newpass88");
        tap(l, R.id.tvLogin);
        assertTrue(nextWhenStarted() instanceof GuideNavActivity);
    }
}
