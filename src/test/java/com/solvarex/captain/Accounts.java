package com.solvarex.captain;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.solvarex.captain.ui.login.RegisterActivity;

import java.util.concurrent.Callable;

/** Accounts made the way a user makes them: from the launcher through the app's register screen. */
public final class Accounts {
    public static final String PASSWORD = "secret123";
    private static int count;

    private Accounts() {
    }

    /** A mobile number no other test of this JVM has used. */
    public static synchronized String newPhone() {
        return "139" + String.format("%08d", ++count);
    }

    /** Launches the app with no stored user and passes the guide slides or the logo: the welcome register screen opens. */
    public static RegisterActivity openRegister() {
        Activity splash = AppDriver.launch();
        ViewPager pager = splash.findViewById(R.id.vpGuide);
        if (pager == null) {
            AppDriver.pass(2500);
        } else {
            pager.setCurrentItem(2);
            AppDriver.idle();
            pager.getChildAt(pager.getChildCount() - 1).performClick();
        }
        return AppDriver.next(RegisterActivity.class);
    }

    /**
     * Registers a leader ("LEADER") or an agency ("AGENCY") with the SMS code the server sent, and returns the
     * screen the app opens next (the certification screen of that role).
     */
    public static <T extends Activity> T register(String role, String name, final String phone) {
        RegisterActivity register = openRegister();
        if ("AGENCY".equals(role)) {
            AppDriver.tap(register, R.id.tvAgency);
        }
        AppDriver.type(register, R.id.edtName, name);
        AppDriver.type(register, R.id.edtPhoneNum, phone);
        AppDriver.type(register, R.id.edtPasswd, PASSWORD);
        AppDriver.tap(register, R.id.tvPhoneCode);
        AppDriver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.server().smsCode(phone) != null;
            }
        });
        AppDriver.type(register, R.id.edtVerifyCode, AppDriver.server().smsCode(phone));
        AppDriver.tap(register, R.id.tvRegister);
        return AppDriver.nextWhenStarted();
    }
}
