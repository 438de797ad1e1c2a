/*
 * An agency invites one leader to twelve trips and closes the first. The leader opens the
 * invitation list from the calendar screen. The first tab shows a page of ten, newest first, and
 * scrolling loads the rest, with the closed trip last and marked 已关闭. The second tab stays empty.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgencyInviteListTest {

    /** Twelve invitations page in by lastTime; the one of a closed trip shows closed; other tabs are empty. */
    @Test
    public void invitationsByStateWithPaging() throws Exception {
        Seed agency = Seed.account("AGENCY", "远山旅行社");
        Seed me = leader("郑导", true);
        for (int i = 1; i <= 12; i++) {
            // Titles end with the leader's phone, so the rows match only this test's invitations.
            String t = trip(agency, "邀约团" + i + "-" + me.phone, 1 + i);
            agency.call("/apply/add", "leaderId", me.leaderId, "tripId", t, "applyType", "INVITE");
            // Only trip 1 is closed, so every other row must read 发布中.
            if (i == 1) agency.call("/trip/close", "agencyId", agency.agencyId, "tripId", t);
        }
        GuideNavActivity nav = login(me);
        calendar(nav);
        AppDriver.tap(nav, R.id.vgMsgList);
        AgencyInviteListActivity lists = AppDriver.next(AgencyInviteListActivity.class);
        final Fragment fresh = tab(lists, 0);
        // The first page holds ten rows, starting from invitation 12.
        assertEquals(10, rows(fresh).size());
        assertEquals("<邀约团12-" + me.phone + "> 纯玩 发布中", rows(fresh).get(0));
        rv(fresh).scrollBy(0, 5000);
        // Polls until the adapter has the twelve rows plus one more item after the second page
        // loads.
        AppDriver.waitFor(() -> rv(fresh).getAdapter().getItemCount() == 12 + 1);
        List<String> all = rows(fresh);
        // Newest first puts trip 2 at index 10 and the closed trip 1 at index 11.
        assertEquals("<邀约团2-" + me.phone + "> 纯玩 发布中", all.get(10));
        assertEquals("<邀约团1-" + me.phone + "> 纯玩 已关闭", all.get(11));
        assertTrue(rows(tab(lists, 1)).isEmpty());
    }
}
