/*
 * Drives the leader home GuideNavActivity and the agency home AgencyNavActivity against the test
 * server. A newly registered leader is certified and then approved, and the drawer is checked at
 * each stage. An agency identity is then added, and the drawer's switch entries move between the
 * two homes. After each step that starts work, Background.run() is called, and the test waits on
 * the stored user because the screens update it asynchronously.
 */
package com.solvarex.captain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.Background;
import com.solvarex.captain.ui.guide.FindGroupFragment;
import com.solvarex.captain.ui.guide.ScheduleManagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The leader and agency homes, their tabs and drawers, and the switch between the two roles. */
@RunWith(RobolectricTestRunner.class)
public class GuideNavTest {

    @Before
    public void setUp() {
        Background.reset();
    }

    /**
     * Reads the text of a TextView on the given screen; a cast error is thrown if the id belongs
     * to some other kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsTheAccountAndSwitchesRoleOnlyWithBothIdentities() {
        final String phone = Accounts.newPhone();
        Accounts.register("LEADER", "抽屉领队", phone);
        Background.run();
        final User u = SPUtils.getUser(AppDriver.app());
        Background.certifyLeader(u);
        GuideNavActivity guide = Background.launchHome();
        Background.run();
        // After certification the stored leader state becomes NEW, and the drawer shows the
        // tvCertificating mark.
        AppDriver.waitFor(() -> "NEW".equals(SPUtils.getUser(AppDriver.app()).getLeader().getState()));
        Background.openDrawer(guide);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tvCertificating).getVisibility());
        Background.closeDrawer(guide);

        // The server approves the account and the profile details are filled in; then the user's
        // last message is pushed, and the test waits until the stored leader isPass.
        AppDriver.server().approve(phone);
        Background.own(u, "/leader/detail/update", "label", "细心", "city", "上海市", "cityCode", "310000",
                "experience", "3年", "description", "带团多年");
        Background.push(Background.lastMessage(u, true));
        Background.run();
        AppDriver.waitFor(() -> SPUtils.getUser(AppDriver.app()).getLeader().isPass());
        ViewPager pager = guide.findViewById(R.id.vpGuiderNav);
        assertTrue(guide.mTabFrgmts.get(0) instanceof FindGroupFragment);
        assertTrue(guide.mTabFrgmts.get(1) instanceof ScheduleManagerFragment);
        ((RadioGroup) guide.findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        // Tab index 1 is selected by its radio button, and opening the drawer must not change it.
        assertEquals(1, pager.getCurrentItem());
        Background.openDrawer(guide);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("抽屉领队", text(guide, R.id.tvGuideName));
        // This is the completeness figure the app derives from the profile fields filled in above.
        assertEquals("资料完整度45%", text(guide, R.id.tvProgress));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tvCertificated).getVisibility());
        assertEquals("one label: the earlier state's is hidden", View.GONE, guide.findViewById(R.id.tvCertificating).getVisibility());

        AppDriver.tap(guide, R.id.rlToGroup);
        assertTrue("no agency identity: hung-up notice", ShadowDialog.getLatestDialog().isShowing());
        // Without an agency identity, tapping rlToGroup only shows a dialog, and no activity is
        // started.
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());

        // addRole gives the phone an agency identity, which the relaunched home picks up into the
        // stored user.
        AppDriver.server().addRole(phone);
        guide = Background.launchHome();
        Background.run();
        AppDriver.waitFor(() -> SPUtils.getUser(AppDriver.app()).getAgency() != null);
        Background.openDrawer(guide);
        assertEquals("1", text(guide, R.id.tvMsgCount));
        AppDriver.tap(guide, R.id.rlToGroup);
        // With both identities, the switch finishes the leader home, opens AgencyNavActivity and
        // stores AGENCY as the current role; the way back stores LEADER.
        assertTrue(guide.isFinishing());
        AgencyNavActivity agency = AppDriver.next();
        assertEquals("AGENCY", SPUtils.getCurrentRole(agency));
        Background.openDrawer(agency);
        // The fresh agency identity shows as uncertified, with 0% completeness.
        assertEquals(View.VISIBLE, agency.findViewById(R.id.tvUnCertificate).getVisibility());
        assertEquals("资料完整度0%", text(agency, R.id.tvProgress));
        AppDriver.tap(agency, R.id.rlToGuider);
        assertTrue(AppDriver.next() instanceof GuideNavActivity);
        assertEquals("LEADER", SPUtils.getCurrentRole(agency));
    }
}
