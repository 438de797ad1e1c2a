/*
 * Seeds an agency, a leader and a ten-day-offset trip confirmed for that leader through the
 * GuideSide helpers, then logs the leader in and drives the app with Robolectric. Data flows from
 * the seeded trip into the schedule calendar's status dates, then from a tapped day into the
 * confirmed-trip screen and on to the group detail. The last part opens the release flow's date
 * picker and checks that a range running over the confirmed days is refused.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.agency.GroupDetailActivity;
import com.solvarex.captain.ui.view.CalendarCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ConfirmedScheduleTest {

    /** A confirmed trip's days open the trip, then its detail; a published range may not run over it. */
    @Test
    public void confirmedTripOpensFromCalendarAndBlocksPublishing() throws Exception {
        Seed agency = Seed.account("AGENCY", "青山旅行社");
        Seed me = leader("吴导", true);
        String title = "黄山三日游" + me.phone;
        String tripId = trip(agency, title, 10);
        confirmed(agency, me, tripId);
        GuideNavActivity nav = login(me);
        ScheduleManagerFragment f = calendar(nav);
        // The three marked days of card 1 match the "(3天)" length the trip screen shows later, a
        // trip starting on day 10 of next month, so days 10 to 12.
        assertEquals(3, marked(f, 1));
        for (StatusDate d : card(f, 1).getShowDate().getStatusDateList()) {
            assertEquals("CONFIRMED", d.getStatus());
            assertEquals(tripId, d.getId());
        }

        // Day 11 is a middle day of the 10–12 span, so any confirmed day, not only the first,
        // opens the trip.
        tapDay(card(f, 1), 11);
        final ConfirmedScheduleActivity trip = AppDriver.next(ConfirmedScheduleActivity.class);
        assertEquals(tripId, trip.getIntent().getStringExtra("tripId"));
        AppDriver.waitFor(() -> AppDriver.texts(trip).contains("<" + title + "> 纯玩"));
        assertTrue(AppDriver.texts(trip).contains(LocalDate.now().plusMonths(1).withDayOfMonth(10) + "(3天)"));
        AppDriver.tap(trip, R.id.rootView);
        GroupDetailActivity detail = AppDriver.next(GroupDetailActivity.class);
        AppDriver.idle();
        assertTrue(AppDriver.texts(detail).contains("青山旅行社"));

        AppDriver.tap(nav, R.id.vgAddSchedule);
        ReleaseScheduleActivity release = AppDriver.next(ReleaseScheduleActivity.class);
        AppDriver.tap(release, R.id.rlDate);
        ScheduleDateSelectActivity picker = AppDriver.next(ScheduleDateSelectActivity.class);
        final ViewGroup months = picker.findViewById(R.id.container);
        // The picker builds its month cards one by one, so the test waits for all seven before
        // taking child 1, the same month index the schedule card used.
        AppDriver.waitFor(() -> months.getChildCount() == 7);
        CalendarCard month = (CalendarCard) months.getChildAt(1);
        // Day 8 is taken as the start; 14 as an end would enclose the confirmed 10–12, so the
        // second tap is rejected with a toast, the start stays at 8 and no end is set (a negative
        // last day).
        tapDay(month, 8);
        tapDay(month, 14);
        assertEquals("中间有已确认的档期哟~", ShadowToast.getTextOfLatestToast());
        assertEquals(8, month.getShowDate().getFirstSelectedDay());
        assertTrue(month.getShowDate().getLastSelectedDay() < 0);
    }
}
