/*
 * Covers the agency's trip detail screen, which the second test builds directly as
 * AgencyGroupSignListActivity. It checks which of close, delete, edit and finish the screen offers
 * for a trip's state, where its entries lead, and how the home's trip tabs follow each action.
 * manageOneTrip moves real trips through the server from open to completed and from closed to
 * deleted. tripActionsByLogicAndBusinessState builds the screen from a hand-made Group for each
 * pair of logic and business state. actions() reduces the buttons to a letter code that both tests
 * compare.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AgencyGroupSignListFragmentTest {

    /** The trip actions offered: C/c close (enabled/shown disabled), D delete, E edit enabled, F finish enabled. */
    static String actions(Activity a) {
        // Close and delete are judged by visibility first, so a hidden button adds no letter; edit
        // and finish count only when enabled. For example, an open trip with only an applicant
        // gives CE.
        View close = a.findViewById(R.id.tvClose), delete = a.findViewById(R.id.tvDelete);
        return (close.getVisibility() == View.VISIBLE ? close.isEnabled() ? "C" : "c" : "")
                + (delete.getVisibility() == View.VISIBLE ? delete.isEnabled() ? "D" : "d" : "")
                + (a.findViewById(R.id.tvEdit).isEnabled() ? "E" : "")
                + (a.findViewById(R.id.tvFinish).isEnabled() ? "F" : "");
    }

    /**
     * Taps the view and takes the next started Intent; getNextStartedActivity consumes it, so each
     * call sees the start caused by its own tap.
     */
    static Intent started(Activity a, int id) {
        AppDriver.tap(a, id);
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void manageOneTrip() {
        AgencyDesk desk = AgencyDesk.register("远山旅行社");
        // Both trips start 30 and 35 days ahead, and only the first one gets an applicant.
        String late = desk.trip("远山44待定", 30);
        desk.trip("远山44取消", 35);
        Seed applicant = Seed.account("LEADER", "小林");
        AgencyDesk.apply(late, applicant);

        ViewPager pager = GroupMangerFragmentTest.tripsTab(AgencyDesk.home());
        View list = GroupMangerFragmentTest.page(pager, 0);
        // Page 0 must hold both new trips before one is opened.
        AgencyDesk.waitRows(list, "远山44", 2);
        Activity d = AgencyDesk.tapOpen(AgencyDesk.row(list, "远山44待定"));
        assertTrue(AppDriver.texts(d).toString(), AppDriver.texts(d).containsAll(Arrays.asList("团详情", "<远山44待定>",
                AgencyDesk.day(30), "导游1 名，领队 1名", " ￥300-500/天", "上海市", "杭州市", "20")));
        // With only an applicant, close and edit are enabled, delete is hidden and finish is off.
        assertEquals("CE", actions(d));
        Intent applicants = started(d, R.id.rlApplyGuides);
        assertEquals(GroupSignListActivity.class.getName(), applicants.getComponent().getClassName());
        assertEquals(late, ((Group) applicants.getParcelableExtra("group")).getTripId());
        // The comment entry passes the trip id as a plain string extra, while applicants and edit
        // pass the Group parcel.
        assertEquals(late, started(d, R.id.rlGroupComment).getStringExtra("tripId"));
        assertEquals(late, ((Group) started(d, R.id.tvEdit).getParcelableExtra("group")).getTripId());

        // meanwhile the applicant was confirmed: the stale screen's close is refused and nothing changes
        String tl = desk.link(late, applicant);
        desk.call("/apply/check", "tripLeaderId", tl, "operatorId", desk.agencyId);
        desk.call("/apply/confirm", "tripLeaderId", tl, "operatorId", desk.agencyId);
        AppDriver.tap(d, R.id.tvClose);
        // The server refuses the close, and the screen's actions and state stay as they were.
        AppDriver.waitFor(() -> "该团不能关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CE", actions(d));
        assertFalse(d.isFinishing());
        AgencyDesk.back(d);

        // pulled down, the list has the confirmed trip: it can be completed
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.getParent();
        // The spinner is set first and then page 0's onRefresh is called directly, so the wait
        // below ends once the reload clears the spinner.
        pull.setRefreshing(true);
        ((GroupPageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        AppDriver.waitFor(() -> !pull.isRefreshing());
        Activity again = AgencyDesk.tapOpen(AgencyDesk.row(list, "远山44待定"));
        // Now confirmed, the trip shows close disabled and finish enabled, which matches the
        // ACTIVE/CONFIRM case in the table below.
        assertEquals("cF", actions(again));
        AppDriver.tap(again, R.id.tvFinish);
        // Finishing the trip closes the detail screen, and the completed trip moves to page 1.
        AppDriver.waitFor(() -> again.isFinishing());
        AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 1), "远山44待定", 1);

        // the other trip: closed, then deleted; the lists follow
        list = GroupMangerFragmentTest.page(pager, 0);
        AgencyDesk.waitRows(list, "远山44", 1);
        Activity other = AgencyDesk.tapOpen(AgencyDesk.row(list, "远山44取消"));
        AppDriver.tap(other, R.id.tvClose);
        // The screen has taken the close once its action code starts with D.
        AppDriver.waitFor(() -> actions(other).startsWith("D"));
        assertEquals("a closed trip can only be deleted", "D", actions(other));
        // The closed trip leaves page 0 and appears on page 3 marked 已关闭.
        AgencyDesk.waitRows(list, "远山44", 0);
        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 3), "远山44取消", 1).get(0).contains("已关闭"));
        AppDriver.tap(other, R.id.tvDelete);
        // Deleting finishes the screen; page 3 is then expected to hold exactly one row with the
        // 远山44 marker.
        AppDriver.waitFor(() -> other.isFinishing());
        AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 3), "远山44", 1);
    }

    @Test
    public void tripActionsByLogicAndBusinessState() {
        // Each case is a logicState, a businessState and the expected code. Every CLOSE, EXPIRE
        // and NOT_ACTIVE case, and COMPLETE/COMMENT, offers only delete.
        String[][] cases = {{"ACTIVE", "NEW", "CE"}, {"ACTIVE", "NOT_CONFIRM", "C"}, {"ACTIVE", "CONFIRM", "cF"},
                {"COMPLETE", "NOT_COMMENT", "c"}, {"COMPLETE", "COMMENT", "D"}, {"CLOSE", "NEW", "D"},
                {"CLOSE", "NOT_CONFIRM", "D"}, {"EXPIRE", "NEW", "D"}, {"NOT_ACTIVE", "NEW", "D"}};
        for (String[] c : cases) {
            // Gson's lenient parsing accepts the unquoted keys and single-quoted values.
            Group g = new Gson().fromJson("{tripId:'T0',title:'规则',logicState:'" + c[0] + "',businessState:'" + c[1]
                    + "',guideNum:1}", Group.class);
            Intent i = new Intent(AppDriver.app(), AgencyGroupSignListActivity.class).putExtra("group", g);
            // setup() runs the activity through create, start and resume before the buttons are
            // read, and the failure message names the failing state pair.
            assertEquals(c[0] + "/" + c[1], c[2],
                    actions(Robolectric.buildActivity(AgencyGroupSignListActivity.class, i).setup().get()));
        }
    }
}
