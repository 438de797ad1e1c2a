/*
 * Checks the leader's calendar tab: how many month cards it holds, that they run from the current
 * month, and what a tap does for each kind of day. The test ends by checking that the messages
 * entry opens the invitation list.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ScheduleManagerTest {

    /** Seven months from the server's date; an empty day publishes, a published day edits, a past day does nothing. */
    @Test
    public void sevenMonthsFromServerDateAndDayTapsByState() throws Exception {
        GuideNavActivity nav = login(leader("陈导", true));
        final ScheduleManagerFragment f = calendar(nav);
        LocalDate today = LocalDate.now(), next = today.plusMonths(1);
        // Seven month cards plus one more adapter item. GuideSide.marked relies on that extra item
        // when it compares the count with month + 1.
        assertEquals(7 + 1, rv(f).getAdapter().getItemCount());
        assertEquals(today.getMonthValue(), card(f, 0).getShowDate().getMonth());
        // The year is checked as well, since six months on may fall in the next year.
        assertEquals(today.plusMonths(6).getMonthValue(), card(f, 6).getShowDate().getMonth());
        assertEquals(today.plusMonths(6).getYear(), card(f, 6).getShowDate().getYear());

        // Day 1 is in the past only when today is later than the 1st, so on the 1st this check is
        // skipped.
        if (today.getDayOfMonth() > 1) {
            tapDay(card(f, 0), 1);
            assertNull(shadowOf(nav).getNextStartedActivity());
        }
        tapDay(card(f, 1), 10);
        ReleaseScheduleActivity release = AppDriver.next(ReleaseScheduleActivity.class);
        String day = next.withDayOfMonth(10).toString();
        // A single tapped day opens the release screen with that date as both the start and the
        // end.
        assertEquals("release", release.getIntent().getStringExtra("status"));
        assertEquals(day, release.getIntent().getStringExtra("startDate"));
        assertEquals(day, release.getIntent().getStringExtra("endDate"));
        AppDriver.tap(release, R.id.tvRelease);
        // Publishing marks exactly one day. The screen finishes only after six more seconds have
        // passed.
        AppDriver.waitFor(() -> marked(f, 1) == 1);
        AppDriver.pass(6000);
        assertTrue(release.isFinishing());

        tapDay(card(f, 1), 10);
        ReleaseScheduleActivity edit = AppDriver.next(ReleaseScheduleActivity.class);
        assertEquals("edit", edit.getIntent().getStringExtra("status"));
        // The edit screen shows the 300-600 price and the city set by GuideSide.leader for a
        // complete profile.
        assertTrue(AppDriver.texts(edit).containsAll(java.util.Arrays.asList("修改档期", day, "¥ 300-600/天", "杭州", "删除档期", "确认修改")));

        AppDriver.tap(nav, R.id.vgMsgList);
        assertNotNull(AppDriver.next(AgencyInviteListActivity.class));
    }
}
