/*
 * Checks what a guest, entered by skipping registration, sees on the find-trips tab, using the
 * DeviceLocation shadow to control the location fix. seed creates five trips in three from-cities
 * once, marked by a random tag; the tests then read titles from the adapter's data list through
 * loaded and compare them with the tagged titles. One test follows a located city and a picked
 * city and opens a trip read only; the other runs without a fix and falls back to the default
 * city, 上海市. guestHome, fragment, text and pick are public so other tests can reuse them.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.amaplocate.DeviceLocation;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.GuestNavActivity;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.agency.GroupDetailActivity;
import com.solvarex.captain.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A guest browses the trips of a city (located, default or picked) and opens one read only. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class FindGroupGuestTest {
    /**
     * Set by the first seed call and left set, so a later test that still sees it reuses the trips
     * instead of seeding again.
     */
    private static String tag;

    @Test
    public void guestBrowsesTripsOfLocatedAndPickedCityAndOpensOneReadOnly() {
        seed();
        // Gives the shadow a fix in 北京市, unlike the default city 上海市.
        DeviceLocation.at("北京市", 39.9, 116.4);
        GuestNavActivity nav = guestHome();
        FindGroupGuestFragment f = fragment(nav, FindGroupGuestFragment.class);
        // the first page goes out for the default city; the located city's trips replace it without a refresh
        List<String> shown = loaded(f, "京一");
        // A second Beijing trip is present and a Shanghai one absent, so the whole list was
        // replaced, not merged.
        assertTrue(shown.contains("京二" + tag) && !shown.contains("沪一" + tag));
        assertEquals("北京市", text(f, R.id.tvLocation));

        f.getView().findViewById(R.id.tvLocation).performClick();
        ChooseCityActivity picker = AppDriver.next(ChooseCityActivity.class);
        pick(picker, "杭州市");
        // The picker's result has to be passed back to the nav activity by hand before the
        // fragment reloads for 杭州市.
        AppDriver.deliverResult(nav, picker);
        shown = loaded(f, "杭一");
        assertFalse(shown.contains("京一" + tag));
        assertEquals("杭州市", text(f, R.id.tvLocation));

        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // The pause lets the list lay out its rows; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        AppDriver.pass(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GroupDetailActivity detail = AppDriver.next(GroupDetailActivity.class);
        // The detail shows the title in angle brackets with the subtitle, the agency name and the
        // from-city.
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("<杭一" + tag + ">五日游", "风行" + tag, "杭州市")));
        // A guest tapping collect is sent to login rather than collecting.
        AppDriver.tap(detail, R.id.ibCollect);
        AppDriver.next(LoginActivity.class);
        AppDriver.tap(detail, R.id.tvAgencyName);
        AgencyDetailActivity agencyPage = AppDriver.next(AgencyDetailActivity.class);
        // the name is in the list's header row, shown once the agency's comments have come in
        AppDriver.waitFor(() -> AppDriver.texts(agencyPage).contains("风行" + tag));
    }

    @Test
    public void withoutLocationFixTheDefaultCityIsUsed() {
        seed();
        GuestNavActivity nav = guestHome();
        FindGroupGuestFragment f = fragment(nav, FindGroupGuestFragment.class);
        // No fix was set in this test, and the toast confirms the fragment noticed before falling
        // back.
        assertEquals("no location fix", ShadowToast.getTextOfLatestToast());
        // as a person would: the list is pulled only once the first page has shown (the loading view hides it till then)
        AppDriver.waitFor(() -> f.getView().findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        f.onRefresh();
        List<String> shown = loaded(f, "沪一");
        assertFalse(shown.contains("京一" + tag));
        assertEquals("上海市", text(f, R.id.tvLocation));
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Scrolling to the last row brings up the guest footer asking to log in for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.pass(100);
        assertTrue(AppDriver.texts(nav).contains("--登录后，查看更多哦--"));
        // The Me tab also needs a login for a guest.
        AppDriver.tap(nav, R.id.rbMe);
        AppDriver.next(LoginActivity.class);
    }

    private static void seed() {
        if (tag != null) {
            return;
        }
        // The tag has up to six digits and is appended to every title and to the agency name, so
        // rows seeded by other runs against the same server do not match.
        tag = String.valueOf(System.nanoTime() % 1000000);
        Seed agency = Seed.account("AGENCY", "风行" + tag);
        String[][] trips = {{"沪一", "上海市"}, {"沪二", "上海市"}, {"京一", "北京市"}, {"京二", "北京市"}, {"杭一", "杭州市"}};
        for (String[] t : trips) {
            // The five trips are alike except for title and from-city, which is sent as a JSON
            // array of one city; the destination is always 成都市.
            agency.call("/trip/save", "agencyId", agency.agencyId, "title", t[0] + tag, "subtitle", "五日游", "startDate",
                    "2031-05-01", "endDate", "2031-05-05", "fromCity", "[{\"cityName\":\"" + t[1] + "\"}]", "toCity",
                    "[{\"cityName\":\"成都市\"}]", "guideNum", "1", "leaderNum", "0", "guidePriceMin", "300",
                    "guidePriceMax", "500", "tripNum", "20");
        }
    }

    /** From the launcher with no stored user: "skip" on the welcome register screen opens the guest home. */
    public static GuestNavActivity guestHome() {
        Activity register = Accounts.openRegister();
        AppDriver.tap(register, R.id.tvIgnore);
        return AppDriver.next(GuestNavActivity.class);
    }

    /**
     * Returns the first attached fragment of the requested type and fails with its simple name if
     * there is none.
     */
    public static <T extends Fragment> T fragment(GuestNavActivity nav, Class<T> type) {
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static String text(Fragment f, int id) {
        // The text is trimmed before it is returned, so padding in a label does not break equality
        // checks.
        return ((TextView) f.getView().findViewById(id)).getText().toString().trim();
    }

    /** Waits for the list to hold the trip of the given title and returns the titles shown. */
    private static List<String> loaded(final FindGroupGuestFragment f, final String title) {
        final List<String> titles = new ArrayList<>();
        AppDriver.waitFor(() -> {
            titles.clear();
            RecyclerView list = f.getView().findViewById(R.id.recyclerView);
            for (Group g : ((FindGroupAdapter) list.getAdapter()).getDataList()) {
                titles.add(g.getTitle());
            }
            return titles.contains(title + tag);
        });
        return titles;
    }

    /** Picks a city in the picker the way a user does: a tap on its row. */
    public static void pick(ChooseCityActivity picker, String city) {
        RecyclerView rows = picker.findViewById(R.id.rvCountry);
        // Waits for the adapter, then pauses for layout; only attached child rows are scanned, so
        // the city must be visible without scrolling.
        AppDriver.waitFor(() -> rows.getAdapter() != null);
        AppDriver.pass(100);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvCity);
            if (name.getText().toString().equals(city)) {
                rows.getChildAt(i).performClick();
                // Tapping a row is expected to finish the picker at once, leaving a result for
                // deliverResult.
                assertTrue(picker.isFinishing());
                return;
            }
        }
        throw new AssertionError("no row " + city);
    }
}
