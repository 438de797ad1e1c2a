/*
 * Drives the login form through the UI and offers helpers that other login tests build on.
 * openLogin reaches the form from the welcome register screen, login submits a phone with the
 * shared password and returns whatever activity starts next, and openSettings chains login with
 * the drawer's setting entry. The tests cover a refused password, a leader login, and an agency
 * login started from the guest home's Me tab.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.GuestNavActivity;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.LoginSuccService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** From the launcher: welcome register screen, "login", the login form; returns the screen opened next. */
    public static LoginActivity openLogin() {
        RegisterActivity r = Accounts.openRegister();
        tap(r, R.id.tvLogin);
        return next(LoginActivity.class);
    }

    /**
     * T is inferred from the caller's assignment, so a home of another type fails there with a
     * ClassCastException.
     */
    public static <T extends Activity> T login(String phone) {
        LoginActivity l = openLogin();
        type(l, R.id.edtPhoneNum, phone);
        type(l, R.id.edtPasswd, Accounts.PASSWORD);
        tap(l, R.id.tvLogin);
        return nextWhenStarted();
    }

    /** A seeded, approved leader logs in through the app; its drawer's "setting" opens the settings screen. */
    public static SettingActivity openSettings() {
        // Seed.account supplies the leader account, and the generic result of login is taken as
        // GuideNavActivity here.
        GuideNavActivity home = login(Seed.account("LEADER", "设置者").phone);
        tap(home, R.id.llSetting);
        return next(SettingActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedThenLeaderAndAgencyReachTheirHomes() {
        Seed leader = Seed.account("LEADER", "老李");
        LoginActivity l = openLogin();
        type(l, R.id.edtPhoneNum, leader.phone);
        type(l, R.id.edtPasswd, "wrong999");
        tap(l, R.id.tvLogin);
        RegisterTest.toast("手机号或密码错误");
        // The refused attempt must leave no stored user; the retry below then reuses the same form
        // with the right password.
        assertNull(SPUtils.getUser(l));
        type(l, R.id.edtPasswd, Accounts.PASSWORD);
        tap(l, R.id.tvLogin);
        assertTrue(nextWhenStarted() instanceof GuideNavActivity);
        // The stored user is tied to the seeded leader by id, not only by the type of home that
        // opened.
        assertEquals(leader.leaderId, SPUtils.getUser(l).getLeader().getLeaderId());
        assertTrue(RegisterTest.started(LoginSuccService.class));
        assertTrue(l.isFinishing());
    }

    @Test
    public void guestLogsInFromTheMeTabAsAgencyAndTheGuestHomeCloses() {
        Seed agency = Seed.account("AGENCY", "海鸥旅行");
        RegisterActivity r = Accounts.openRegister();
        // tvIgnore leaves the register screen without an account and opens the guest home, whose
        // Me tab leads to the login form.
        tap(r, R.id.tvIgnore);
        GuestNavActivity guest = next(GuestNavActivity.class);
        tap(guest, R.id.rbMe);
        LoginActivity l = next(LoginActivity.class);
        type(l, R.id.edtPhoneNum, agency.phone);
        type(l, R.id.edtPasswd, Accounts.PASSWORD);
        tap(l, R.id.tvLogin);
        assertTrue(nextWhenStarted() instanceof AgencyNavActivity);
        assertEquals(agency.agencyId, SPUtils.getUser(l).getAgency().getAgencyId());
        // A login that starts from the guest home must also finish that home, not just open the
        // agency home.
        assertTrue(guest.isFinishing());
    }
}
