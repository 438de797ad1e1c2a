/*
 * Registers accounts through the form and holds two helpers that other tests use. toast waits for
 * a toast text, and if the text never comes it fails with assertEquals so the message shows both
 * texts. started drains Robolectric's queue of started services while looking for one class. The
 * leader test tries a 10-digit number, then a wrong SMS code, then the real code; the agency test
 * follows the registered name to the certification screen and the stored user.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.LoginSuccService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Waits for a toast with this text (a server reply handled). */
    static void toast(final String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Whether the app has started this service (the started services are consumed). */
    static boolean started(Class<?> service) {
        Intent i;
        // getNextStartedService removes each intent it returns, so a second call for the same
        // service finds nothing. Intents queued after a match stay in the queue.
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            if (i.getComponent().getClassName().equals(service.getName())) return true;
        }
        return false;
    }

    @Test
    public void leaderRegistersWithSmsCodeAfterBadPhoneAndWrongCode() {
        final RegisterActivity r = Accounts.openRegister();
        type(r, R.id.edtPhoneNum, "1380013800");
        tap(r, R.id.tvPhoneCode);
        assertEquals(r.getString(R.string.phone_num_validate), ShadowToast.getTextOfLatestToast());
        String phone = Accounts.newPhone();
        type(r, R.id.edtName, "小王");
        type(r, R.id.edtPhoneNum, phone);
        type(r, R.id.edtPasswd, Accounts.PASSWORD);
        tap(r, R.id.tvPhoneCode);
        // The code button turns disabled once the request is handled, so the test waits for that
        // before reading the code from the server.
        waitFor(() -> !r.findViewById(R.id.tvPhoneCode).isEnabled());
        String code = server().smsCode(phone);
        // The typed code always differs from the real one: if the real code is 123456, 654321 is
        // typed.
        type(r, R.id.edtVerifyCode, code.equals("123456") ? "654321" : "123456");
        tap(r, R.id.tvRegister);
        toast("验证码错误");
        assertNull(SPUtils.getUser(r));
        type(r, R.id.edtVerifyCode, code);
        tap(r, R.id.tvRegister);
        assertTrue(nextWhenStarted() instanceof GuideAuthActivity);
        User u = SPUtils.getUser(r);
        assertEquals(phone, u.getLoginPhone());
        assertEquals("小王", u.getLeader().getNickName());
        assertNull(u.getAgency());
        assertTrue(started(LoginSuccService.class));
        assertTrue(r.isFinishing());
    }

    @Test
    public void agencyRegistersAndCertificationGetsShortName() {
        AgencyAuthActivity auth = Accounts.register("AGENCY", "蓝天旅行", Accounts.newPhone());
        // The shortName extra carries the name given at registration.
        assertEquals("蓝天旅行", auth.getIntent().getStringExtra("shortName"));
        User u = SPUtils.getUser(auth);
        assertEquals("蓝天旅行", u.getAgency().getShortName());
        assertNull(u.getLeader());
    }
}
