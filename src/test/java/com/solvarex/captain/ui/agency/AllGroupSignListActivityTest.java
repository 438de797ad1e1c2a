/*
 * Seeds one agency with eleven trips that a single leader applies to, then closes the newest trip.
 * It also adds one checked-but-unconfirmed application and two confirmed links, one of them on a
 * completed trip. It then opens the all-applicants list from the home trips tab and checks the tab
 * titles, pages of 10 loaded by scrolling, and the rows each state tab shows.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.common.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllGroupSignListActivityTest {

    /**
     * Counts the rows loaded into the adapter's data list rather than getItemCount, so the paging
     * checks see only data that has actually arrived.
     */
    static int size(View list) {
        return ((BaseAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getDataList().size();
    }

    /** Scrolls to the end of the list, as a user does to see more. */
    static void scrollDown(View list) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // Runs the queued work so the scroll can trigger the next page request.
        AppDriver.idle();
    }

    @Test
    public void applicantsAcrossAllTripsByStatePaged() {
        AgencyDesk desk = AgencyDesk.register("云帆旅行社");
        Seed su = Seed.account("LEADER", "苏六"), he = Seed.account("LEADER", "何七"), qian = Seed.account("LEADER", "钱八");
        String first = null, second = null, last = null;
        // Trip i is created with 30 + i, i from 1 to 11; the first and second trip ids are kept
        // for the links made below.
        for (int i = 1; i <= 11; i++) {
            last = desk.trip("云帆46团" + i, 30 + i);
            first = first == null ? last : first;
            second = i == 2 ? last : second;
            AgencyDesk.apply(last, su);
        }
        // Closing the eleventh trip, the newest, marks its row as closed.
        desk.call("/trip/close", "agencyId", desk.agencyId, "tripId", last);
        AgencyDesk.apply(first, he);
        // The checked application moves to the unconfirmed tab.
        desk.call("/apply/check", "tripLeaderId", desk.link(first, he), "operatorId", desk.agencyId);
        desk.confirmed(second, qian);
        String done = desk.trip("云帆46结束", 5);
        desk.confirmed(done, qian);
        desk.call("/trip/complete", "agencyId", desk.agencyId, "tripId", done);

        // The leader-list entry sits in the parent of the trips tab view.
        View tripsTab = (View) GroupMangerFragmentTest.tripsTab(AgencyDesk.home()).getParent();
        Activity list = AgencyDesk.tapOpen(tripsTab.findViewById(R.id.vgLeaderList));
        assertEquals("报名导游/领队 未查看 未确认 未点评 已点评", GroupSignListActivityTest.tabs(list));
        ViewPager pager = list.findViewById(R.id.viewpager);

        // 11 applications of 苏六: 10 a page, the next page after the last one shown
        View unseen = GroupMangerFragmentTest.page(pager, 0);
        // The first page holds 10 of the 11 applications.
        AppDriver.waitFor(() -> size(unseen) == 10);
        // the newest is on the trip closed since: shown closed
        assertTrue(AgencyDesk.rows(unseen).get(0), AgencyDesk.rows(unseen).get(0).matches("<云帆46团11>\\|发团日期  .*苏六.*\\|已关闭"));
        assertTrue(AgencyDesk.rows(unseen).get(1).endsWith("|可预约"));
        scrollDown(unseen);
        // Scrolling to the last row loads the eleventh application.
        AppDriver.waitFor(() -> size(unseen) == 11);
        // Waits a further 500 ms to confirm that nothing past the eleventh row is loaded.
        AppDriver.pass(500);
        assertEquals(11, size(unseen));

        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 1), "何七", 1).get(0).contains("<云帆46团1>"));
        List<String> rate = AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 2), "钱八", 2);
        // On the to-rate page, the completed trip comes first with the not-rated state, followed
        // by the still-confirmed trip.
        assertTrue(rate.get(0), rate.get(0).startsWith("<云帆46结束>") && rate.get(0).endsWith("|未点评"));
        assertTrue(rate.get(1), rate.get(1).startsWith("<云帆46团2>") && rate.get(1).endsWith("|已确认"));
    }
}
