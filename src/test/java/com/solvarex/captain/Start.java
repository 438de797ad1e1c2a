package com.solvarex.captain;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README: mvn -q -Pstart test): starts the backend replacement and the manifest's
 * launcher activity in Robolectric, lets the splash run its course and prints each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("Backend replacement at " + AppDriver.server().baseUrl());
        Activity splash = AppDriver.launch();
        show("First launch", splash);
        ViewPager pager = splash.findViewById(R.id.vpGuide);
        System.out.println("  guide slides: " + pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppDriver.idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        show("After a tap on the last guide slide", AppDriver.next());

        splash = AppDriver.launch();
        show("Later launch", splash);
        AppDriver.pass(2500);
        show("After the logo", AppDriver.next());
    }

    private static void show(String when, Activity activity) {
        System.out.println(when + ": " + activity.getClass().getSimpleName() + " " + AppDriver.texts(activity));
    }
}
