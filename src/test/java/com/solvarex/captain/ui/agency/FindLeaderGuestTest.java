/*
 * Seeds three leaders with a city and price range, two in one city and one in another, and gives
 * one of them a free day two days ahead. It fakes the device location through the DeviceLocation
 * shadow, opens the guest home, and checks that FindLeaderGuestFragment lists the located city and
 * reloads only when a different city is picked. It then opens a guide read only: collecting sends
 * the guest to login, and the schedule shows the seeded free day as available. The tag makes the
 * seeded names unique to this run.
 */
package com.solvarex.captain.ui.agency;

import static com.solvarex.captain.ui.guide.FindGroupGuestTest.fragment;
import static com.solvarex.captain.ui.guide.FindGroupGuestTest.guestHome;
import static com.solvarex.captain.ui.guide.FindGroupGuestTest.pick;
import static com.solvarex.captain.ui.guide.FindGroupGuestTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.amaplocate.DeviceLocation;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.ui.GuestNavActivity;
import com.solvarex.captain.ui.guide.ChooseCityActivity;
import com.solvarex.captain.ui.guide.GuideDetailActivity;
import com.solvarex.captain.ui.guide.ScheduleListActivity;
import com.solvarex.captain.ui.guide.ScheduleListAdapter;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.view.CustomCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A guest browses the guides of a city and opens one read only, with its calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class FindLeaderGuestTest {

    @Test
    public void guestBrowsesGuidesOfLocatedAndPickedCityAndOpensOneWithItsCalendar() {
        // Six digits taken from nanoTime keep the seeded names apart from leaders left by other
        // runs on the same backend.
        String tag = String.valueOf(System.nanoTime() % 1000000);
        LocalDate free = LocalDate.now().plusDays(2);
        guide("广甲" + tag, "广州市", free);
        guide("广乙" + tag, "广州市", null);
        guide("蓉甲" + tag, "成都市", null);
        DeviceLocation.at("广州市", 23.13, 113.26);
        GuestNavActivity nav = guestHome();
        FindLeaderGuestFragment f = fragment(nav, FindLeaderGuestFragment.class);
        // the first page goes out for the label's default city; the located city's guides replace it without a refresh
        AppDriver.waitFor(() -> names(f).contains("广甲" + tag));
        assertEquals("广州市", text(f, R.id.tvLocation));
        // Only guides of the located city are listed.
        assertTrue(names(f).contains("广乙" + tag) && !names(f).contains("蓉甲" + tag));

        // picking the city already shown changes nothing; another city reloads the list
        ((RadioGroup) nav.findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        // The guides page is the pager's second item, reached through the second tab.
        assertEquals(1, ((ViewPager) nav.findViewById(R.id.vpGuestNav)).getCurrentItem());
        pickCity(nav, f, "广州市");
        // Picking the city already shown starts no load: the loading view stays hidden and the
        // list is unchanged, which is checked at once without waiting.
        assertTrue(!loading(f) && names(f).contains("广甲" + tag));
        pickCity(nav, f, "成都市");
        AppDriver.waitFor(() -> names(f).contains("蓉甲" + tag));
        assertFalse(names(f).contains("广甲" + tag));
        pickCity(nav, f, "广州市");
        AppDriver.waitFor(() -> names(f).contains("广甲" + tag));

        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Gives the list time to lay out; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        AppDriver.pass(100);
        // Adapter positions follow the order of names, so the name's index picks its row.
        list.findViewHolderForAdapterPosition(names(f).indexOf("广甲" + tag)).itemView.performClick();
        GuideDetailActivity detail = AppDriver.next(GuideDetailActivity.class);
        assertTrue(AppDriver.texts(detail).contains("广甲" + tag));
        AppDriver.tap(detail, R.id.ibCollect);
        // A guest cannot collect, so the tap opens login.
        AppDriver.next(LoginActivity.class);
        AppDriver.tap(detail, R.id.rlSchedule);
        ScheduleListActivity calendar = AppDriver.next(ScheduleListActivity.class);
        RecyclerView months = calendar.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> !((ScheduleListAdapter) months.getAdapter()).getDataList().isEmpty());
        // The free day seeded earlier shows as available in the guide's calendar.
        assertTrue(available(((ScheduleListAdapter) months.getAdapter()).getDataList(), free));
    }

    /**
     * Opens the city picker from the location label, picks the city, and delivers the picker's
     * result to the hosting nav activity, which passes it on to the fragment.
     */
    private static void pickCity(GuestNavActivity nav, FindLeaderGuestFragment f, String city) {
        f.getView().findViewById(R.id.tvLocation).performClick();
        ChooseCityActivity picker = AppDriver.next(ChooseCityActivity.class);
        pick(picker, city);
        AppDriver.deliverResult(nav, picker);
    }

    private static void guide(String name, String city, LocalDate free) {
        Seed g = Seed.account("LEADER", name);
        // Sets the leader's city and price range; both are needed for the guest list to show the
        // leader in that city.
        g.call("/leader/detail/update", "leaderId", g.leaderId, "city", city, "priceMin", "300", "priceMax", "600");
        if (free != null) {
            // Marks a single day free: the start and end dates are the same day.
            g.call("/schedule/savecalendar", "leaderId", g.leaderId, "startDate", free.toString(), "endDate", free.toString());
        }
    }

    private static boolean loading(FindLeaderGuestFragment f) {
        return f.getView().findViewById(R.id.loadingView).getVisibility() == View.VISIBLE;
    }

    private static List<String> names(FindLeaderGuestFragment f) {
        List<String> out = new ArrayList<>();
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Reads names straight from the adapter's data list, in list order.
        for (Leader l : ((LeaderListAdapter) list.getAdapter()).getDataList()) {
            out.add(l.getRealName());
        }
        return out;
    }

    private static boolean available(List<CustomCalendar> months, LocalDate day) {
        for (CustomCalendar m : months) {
            for (StatusDate d : m.getStatusDateList()) {
                // Compares the month with getMonthValue, which runs from 1 to 12, and accepts the
                // day when it falls inside the range's start and end days with the available
                // status.
                if (d.getYear() == day.getYear() && d.getMonth() == day.getMonthValue() && d.getStartDay() <= day.getDayOfMonth()
                        && day.getDayOfMonth() <= d.getEndDay() && StatusDate.AVARIABLE_STATUS.equals(d.getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }
}
