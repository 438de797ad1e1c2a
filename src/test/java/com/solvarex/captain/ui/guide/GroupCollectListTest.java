/*
 * Seeds eleven trips, collects each for a guide through the /collect/leader/add call, then opens
 * the drawer's collect list and pages through it. After the first page of 10 and the eleventh row,
 * the test opens 岭南11's detail and uncollects it. The check then covers the server's collect list
 * and the row's data in the still-open list.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.solvarex.captain.*;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.agency.GroupDetailActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GroupCollectListTest {

    /** The drawer's collect list in two pages; uncollecting from a row's detail clears its heart in the list. */
    @Test
    public void collectedTripsArePagedAndFollowUncollect() {
        Seed agency = Seed.account("AGENCY", "岭南旅行");
        Seed guide = GuideSteps.guide("小陈");
        Set<String> want = new TreeSet<>();
        for (int i = 1; i <= 11; i++) {
            String id = GuideSteps.trip(agency, "岭南" + i, 20 + i, GuideSteps.cities("广州市"), GuideSteps.cities("深圳市"), 200, 12);
            // Collecting through the API, not the UI, gives the list eleven entries before it is
            // ever opened.
            guide.call("/collect/leader/add", "leaderId", guide.leaderId, "tripId", id);
            want.add("岭南" + i);
        }
        GuideNavActivity nav = GuideSide.login(guide);
        AppDriver.tap(nav, R.id.llCollect);
        GroupCollectListActivity collect = AppDriver.next(GroupCollectListActivity.class);
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() == 10);
        // Scrolling far past the end loads the second page with the single remaining trip.
        list.scrollBy(0, 20000);
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() == 11);
        assertEquals(want, new TreeSet<>(FindGroupTest.titles(list)));

        // The list is scrolled back to the top before the 岭南11 row is looked up in the window's
        // views.
        list.scrollToPosition(0);
        GuideSteps.tripRow(collect.getWindow().getDecorView(), "岭南11").performClick();
        GroupDetailActivity detail = AppDriver.next(GroupDetailActivity.class);
        AppDriver.tap(detail, R.id.ibCollect);
        // The heart turning off means the uncollect request has finished.
        AppDriver.waitFor(() -> !detail.findViewById(R.id.ibCollect).isSelected());
        assertFalse(GuideSteps.collected(guide).contains("岭南11"));
        // The row's data in the collect list has wish cleared without a reload, so the list
        // follows the change made on the detail screen.
        assertFalse(((FindGroupAdapter) list.getAdapter()).getDataList().get(FindGroupTest.titles(list).indexOf("岭南11")).isWish());
    }
}
