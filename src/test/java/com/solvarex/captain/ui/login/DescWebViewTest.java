/*
 * Checks that four help links open the web view screen with the expected title and a page address
 * the test server answers with status 200. One link is on the register screen, one on the home
 * screen and two under settings. The helper opens handles one link at a time: it taps, takes the
 * started activity, reads the title and the shadowed web view's last loaded address, then opens a
 * real connection to that address.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class DescWebViewTest {

    /** Taps the view, opens the help page it starts, checks its title and that the server serves its address. */
    static void opens(Activity from, int id, String title, String page) throws Exception {
        tap(from, id);
        DescWebViewActivity d = next(DescWebViewActivity.class);
        assertEquals(title, ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        String url = shadowOf((WebView) d.findViewById(R.id.wvDesc)).getLastLoadedUrl();
        // The address is the test server's base plus a fixed path, so for "appRegisterItem" it
        // must end in "/special/source/appRegisterItem.html".
        assertEquals(server().baseUrl() + "/special/source/" + page + ".html", url);
        // A live request proves the page exists on the server, not only that the view was pointed
        // at it.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void helpAboutRatingRulesAndTermsOpenWithTitleAndAddress() throws Exception {
        opens(Accounts.openRegister(), R.id.tvLicence, "注册条款", "appRegisterItem");
        // The later links need a logged-in leader, so after the register check the home screen
        // comes from a fresh login.
        GuideNavActivity home = LoginTest.login(Seed.account("LEADER", "读帮助").phone);
        opens(home, R.id.llCommentLevel, home.getString(R.string.comment_level), "appTourGuideRate");
        tap(home, R.id.llSetting);
        SettingActivity s = next(SettingActivity.class);
        opens(s, R.id.rlHelp, "帮助", "appTourGuideHelp");
        opens(s, R.id.rlAbout, "关于", "appTourGuideFunction");
    }
}
