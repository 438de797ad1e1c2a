/*
 * Checks a fresh install: the launch opens SplashActivity with three guide slides, and a click on
 * the last slide opens the register screen in welcome mode and finishes the splash.
 */
package com.solvarex.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallShowsGuideSlidesAndLastSlideOpensWelcomeRegister() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        ViewPager pager = splash.findViewById(R.id.vpGuide);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to index 2 and idling lets the pager add the last slide's view before the click.
        pager.setCurrentItem(2);
        AppDriver.idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        RegisterActivity register = AppDriver.next();
        assertTrue(register.getIntent().getBooleanExtra("isWelcomeRegister", false));
        assertTrue(splash.isFinishing());
    }
}
