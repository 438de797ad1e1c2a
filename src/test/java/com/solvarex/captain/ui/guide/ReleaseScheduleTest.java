/*
 * Tests how a leader publishes, deletes and changes calendar availability through the release
 * screen and the date picker. The leader is seeded with a city and contacts but no price, so the
 * first publish that has dates is refused and leads to the profile screen. After the price is set
 * there, the same release screen publishes. Each change is confirmed by polling marked() on next
 * month's calendar card until the count of marked days matches.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.GuideInfoActivity;
import com.solvarex.captain.ui.view.CalendarCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReleaseScheduleTest {

    /** Taps days of next month in the date picker the screen opens, and hands the range back. */
    static void pickDates(Activity screen, int... days) throws Exception {
        AppDriver.tap(screen, R.id.rlDate);
        ScheduleDateSelectActivity picker = AppDriver.next(ScheduleDateSelectActivity.class);
        final ViewGroup months = picker.findViewById(R.id.container);
        // The picker holds seven month cards once it is ready; child 1 is next month.
        AppDriver.waitFor(() -> months.getChildCount() == 7);
        // The first tapped day opens the range and the second one closes it.
        for (int d : days) tapDay((CalendarCard) months.getChildAt(1), d);
        AppDriver.tap(picker, R.id.tvCommit);
        // The picker's result is handed back to the screen that opened it, which then shows the
        // chosen dates.
        AppDriver.deliverResult(screen, picker);
    }

    /** Publish a picked range (first without dates, then with the price missing), delete a day, change a day. */
    @Test
    public void publishChangeAndDelete() throws Exception {
        Seed me = Seed.account("LEADER", "周导");
        // No priceMin or priceMax is set, so the profile counts as incomplete when publishing.
        me.call("/leader/detail/update", "leaderId", me.leaderId, "city", "杭州", "contacts", "[\"QQ 10001\"]");
        GuideNavActivity nav = login(me);
        final ScheduleManagerFragment f = calendar(nav);
        LocalDate next = LocalDate.now().plusMonths(1);

        AppDriver.tap(nav, R.id.vgAddSchedule);
        ReleaseScheduleActivity release = AppDriver.next(ReleaseScheduleActivity.class);
        AppDriver.tap(release, R.id.tvRelease);
        // With no dates picked, the toast appears and the screen stays open.
        assertEquals(release.getString(R.string.pick_date_not_empty), ShadowToast.getTextOfLatestToast());
        pickDates(release, 5, 8);
        assertTrue(AppDriver.texts(release).containsAll(Arrays.asList(next.withDayOfMonth(5).toString(), next.withDayOfMonth(8).toString())));
        AppDriver.tap(release, R.id.tvRelease);
        // With dates but no price, the refusal toast appears and the profile screen is opened.
        assertEquals(release.getString(R.string.user_info_not_complete), ShadowToast.getTextOfLatestToast());
        GuideInfoActivity info = AppDriver.next(GuideInfoActivity.class);
        AppDriver.tap(info, R.id.rlPrice);
        GuidePriceActivity price = AppDriver.next(GuidePriceActivity.class);
        AppDriver.type(price, R.id.etPriceMin, "400");
        AppDriver.type(price, R.id.etPriceMax, "800");
        AppDriver.tap(price, R.id.tvOK);
        AppDriver.deliverResult(info, price);
        AppDriver.tap(info, R.id.tvGuideSubmit);
        AppDriver.waitFor(info::isFinishing);
        AppDriver.tap(release, R.id.tvRelease);
        // Days 5 to 8 are four days, so four days get marked. marked() returns -1 while reloading,
        // so the wait cannot pass on a stale card.
        AppDriver.waitFor(() -> marked(f, 1) == 4);
        // The release screen only counts as finishing after the clock is moved on by six seconds.
        AppDriver.pass(6000);
        assertTrue(release.isFinishing());

        // Tapping a published day opens the release screen for that schedule, showing the 400-800
        // price set earlier.
        tapDay(card(f, 1), 8);
        final ReleaseScheduleActivity del = AppDriver.next(ReleaseScheduleActivity.class);
        assertTrue(AppDriver.texts(del).contains("¥ 400-800/天"));
        AppDriver.tap(del, R.id.tvDelete);
        AppDriver.waitFor(del::isFinishing);
        assertEquals("删除档期成功", ShadowToast.getTextOfLatestToast());
        // Only day 8 is removed, so days 5, 6 and 7 stay marked: 3 days.
        AppDriver.waitFor(() -> marked(f, 1) == 3);

        tapDay(card(f, 1), 7);
        final ReleaseScheduleActivity edit = AppDriver.next(ReleaseScheduleActivity.class);
        pickDates(edit, 7, 12);
        AppDriver.tap(edit, R.id.tvModify);
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("修改档期成功", ShadowToast.getTextOfLatestToast());
        // Days 5 and 6 remain, and the edited range 7 to 12 adds six days, so 2 + 6 = 8 marked
        // days.
        AppDriver.waitFor(() -> marked(f, 1) == 8);
    }
}
