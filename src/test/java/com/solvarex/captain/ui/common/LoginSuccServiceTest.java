/*
 * Follows one agency account through register, relaunch, logout and login, and checks when the
 * push alias is set. Running the services that register starts stores two values in the "push"
 * preferences. One is an alias equal to the absolute hashCode of the device UUID, and the other is
 * a success flag. A launch with the stored user starts LoginSuccService again. After the user and
 * the preferences are cleared, a launch runs only the version check, and logging in sets the same
 * alias again.
 */
package com.solvarex.captain.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push alias is set after register, after a launch with a stored user and after login. */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccServiceTest {

    @Before
    public void setUp() {
        Background.reset();
    }

    @Test
    public void aliasIsSetAfterRegisterLaunchWithUserAndLoginNotAtLaunchWithout() {
        String phone = Accounts.newPhone();
        Accounts.register("AGENCY", "别名旅行社", phone);
        assertEquals("VersionCheckService LoginSuccService", Background.run());
        AppDriver.idle();
        SharedPreferences push = AppDriver.app().getSharedPreferences("push", 0);
        // The expected alias is derived the same way from the same UUID, so register and login
        // must store the same string.
        String alias = String.valueOf(Math.abs(UUIDFactory.getInstance(AppDriver.app()).getUUID().hashCode()));
        assertEquals(alias, push.getString("alias", null));
        assertTrue(push.getBoolean("setAliasSuccessed", false));

        Background.launchHome();
        // started() leaves the services unrun and only checks that LoginSuccService comes first.
        assertTrue(Background.started().startsWith("LoginSuccService"));

        SPUtils.clearUser(AppDriver.app());
        // commit writes synchronously, so the check after login cannot see values left over from
        // register.
        push.edit().clear().commit();
        RegisterActivity welcome = Background.launchHome();
        // Without a stored user the launch lands on RegisterActivity and starts only the version
        // check.
        assertEquals("VersionCheckService", Background.run());
        AppDriver.tap(welcome, R.id.tvLogin);
        LoginActivity login = AppDriver.next();
        AppDriver.type(login, R.id.edtPhoneNum, phone);
        AppDriver.type(login, R.id.edtPasswd, Accounts.PASSWORD);
        AppDriver.tap(login, R.id.tvLogin);
        // Waits until login has opened the home before running the services it started.
        assertNotNull(AppDriver.nextWhenStarted());
        assertEquals("LoginSuccService", Background.run());
        AppDriver.idle();
        assertEquals(alias, push.getString("alias", null));
    }
}
