/*
 * Tests the agency's applicant list for one trip, which is opened from that trip's detail. The
 * tabs helper joins the screen title with every tab label and is reused by the invitation-answer
 * test. Three leaders apply: one is checked by the agency and one is booked on another trip
 * created with the same 30. The test then checks which page each leader lands on, which rows are
 * closed, and the extras carried by the intent a row opens.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.SignedLeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupSignListActivityTest {

    /**
     * Builds "title tab0 tab1 ..." with one space before each tab label, so a screen with no tabs
     * gives just the title.
     */
    static String tabs(Activity a) {
        TabLayout t = a.findViewById(R.id.tabLayout);
        StringBuilder s = new StringBuilder(((android.widget.TextView) a.findViewById(R.id.tvTitle)).getText());
        for (int i = 0; i < t.getTabCount(); i++) {
            s.append(' ').append(t.getTabAt(i).getText());
        }
        return s.toString();
    }

    @Test
    public void applicantsForOneTrip() {
        AgencyDesk desk = AgencyDesk.register("青禾旅行社");
        String trip = desk.trip("青禾45海岛游", 30), same = desk.trip("青禾45同期团", 30);
        Seed wang = Seed.account("LEADER", "王一"), li = Seed.account("LEADER", "李二"), zhao = Seed.account("LEADER", "赵三");
        AgencyDesk.apply(trip, wang);
        AgencyDesk.apply(trip, li);
        AgencyDesk.apply(trip, zhao);
        // Checking 赵三's application moves him off the unseen page and onto page 1, leaving two
        // rows on the unseen page.
        desk.call("/apply/check", "tripLeaderId", desk.link(trip, zhao), "operatorId", desk.agencyId);
        desk.confirmed(same, li);

        View trips = GroupMangerFragmentTest.page(GroupMangerFragmentTest.tripsTab(AgencyDesk.home()), 0);
        AgencyDesk.waitRows(trips, "青禾45", 2);
        Activity detail = AgencyDesk.tapOpen(AgencyDesk.row(trips, "青禾45海岛游"));
        Activity list = AgencyDesk.tapOpen(detail.findViewById(R.id.rlApplyGuides));
        assertEquals("报名导游/领队 未查看 未确认 未点评 已点评", tabs(list));
        ViewPager pager = list.findViewById(R.id.viewpager);

        // Rows on these pages are matched by this start-date prefix, which contains two spaces and
        // the day computed from 30.
        String start = "发团日期  " + AgencyDesk.day(30);
        View unseen = GroupMangerFragmentTest.page(pager, 0);
        List<String> rows = AgencyDesk.waitRows(unseen, start, 2);
        assertTrue(rows.toString(), AgencyDesk.text(AgencyDesk.row(unseen, "王一")).endsWith("|可预约"));
        // 李二 is booked on a trip of the same days: the row is closed and a tap opens nothing
        assertTrue(AgencyDesk.text(AgencyDesk.row(unseen, "李二")).endsWith("|已关闭"));
        AgencyDesk.row(unseen, "李二").performClick();
        AppDriver.idle();
        // A null result means the tap on the closed row started no activity.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 1), start, 1).get(0).contains("赵三"));

        AgencyDesk.row(unseen, "王一").performClick();
        AppDriver.idle();
        // The open row must start GuideDetailActivity with optStatus check_contact, the trip id,
        // and a SignedLeader whose tripLeaderId is the agency's link for this trip and 王一.
        Intent open = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("check_contact", open.getStringExtra("optStatus"));
        assertEquals(trip, open.getStringExtra("tripId"));
        assertEquals(desk.link(trip, wang), ((SignedLeader) open.getParcelableExtra("leader")).getTripLeaderId());
    }
}
