/*
 * Checks where each launch of the app leads. On a fresh install, a click on the first guide slide
 * starts nothing. Once a leader is registered, a new launch skips the slides and shows tvLogo, and
 * after pass(2500) it has started GuideNavActivity and is finishing. The test also compares the
 * service names that Background records, then clears the user, registers an agency and expects
 * Background.launchHome() to give the agency home.
 */
package com.solvarex.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.Background;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash (slides once, the logo later) hands over to the home of the stored user's role. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

    @Before
    public void setUp() {
        Background.reset();
    }

    @Test
    public void slidesOnceThenLogoOpensTheHomeOfTheStoredRole() {
        Activity splash = AppDriver.launch();
        ViewPager pager = splash.findViewById(R.id.vpGuide);
        // The first slide is not the last one, so this click must start nothing; idle() runs first
        // so that any start the click queued would show up in the check.
        pager.getChildAt(0).performClick();
        AppDriver.idle();
        assertNull("only the last slide leaves the guide", shadowOf(AppDriver.app()).peekNextStartedActivity());

        Accounts.register("LEADER", "启动领队", Accounts.newPhone());
        Background.run();
        splash = AppDriver.launch();
        // After a registration this launch must take the logo path, so the guide pager must be
        // absent from the layout.
        assertNull(splash.findViewById(R.id.vpGuide));
        assertTrue(splash.findViewById(R.id.tvLogo).isShown());
        AppDriver.pass(2500);
        assertTrue(AppDriver.next() instanceof GuideNavActivity);
        assertTrue(splash.isFinishing());
        // Background.started() is compared as one space-separated string, so the order of these
        // names is part of the check.
        assertEquals("LoginSuccService InitDataService VersionCheckService", Background.started());

        // The leader is cleared first, so the agency registered next is the user that launchHome()
        // routes by.
        SPUtils.clearUser(AppDriver.app());
        Accounts.register("AGENCY", "启动旅行社", Accounts.newPhone());
        Background.run();
        assertTrue(Background.launchHome() instanceof AgencyNavActivity);
    }
}
