/*
 * Tests the agency's trips tab, whose pager sorts the agency's trips by state into four pages. It
 * also provides two helpers that other agency tests reuse: tripsTab switches the home screen to
 * that tab and returns its pager, and page moves a pager to an index and returns that page's
 * recycler view. The test sets up three trips, books a leader on one and completes it. It then
 * checks the tab labels, the rows on each page, and the empty view of the rated page.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.AgencyNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupMangerFragmentTest {

    /** The "trips" tab of the agency home, its pager showing the trip list pages. */
    static ViewPager tripsTab(AgencyNavActivity home) {
        ((RadioButton) ((RadioGroup) home.findViewById(R.id.rgTabs)).getChildAt(1)).performClick();
        AppDriver.idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupMangerFragment) {
                return f.getView().findViewById(R.id.viewpager);
            }
        }
        // Reached only when no GroupMangerFragment is attached after the switch.
        throw new AssertionError("no trips tab");
    }

    static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        // Runs pending work so the selected page has a view before its recycler view is looked up.
        AppDriver.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myTripsByStateTabs() {
        AgencyDesk desk = AgencyDesk.register("四季旅行社");
        desk.trip("四季43沪上游", 30);
        desk.trip("四季43杭州游", 40);
        String done = desk.trip("四季43苏州游", 20);
        // Confirming a leader before /trip/complete is what puts this trip on the to-rate page
        // rather than the open page.
        desk.confirmed(done, Seed.account("LEADER", "阿强"));
        desk.call("/trip/complete", "agencyId", desk.agencyId, "tripId", done);

        ViewPager pager = tripsTab(AgencyDesk.home());
        TabLayout tabs = ((View) pager.getParent()).findViewById(R.id.tabLayout);
        assertEquals("可预约 待评价 已评价 全部", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());

        List<String> open = AgencyDesk.waitRows(page(pager, 0), "四季43", 2);
        // The trip created with 40 is expected in the first row, and its text must start with the
        // title, the publishing state and that day.
        assertTrue(open.get(0), open.get(0).startsWith("<四季43杭州游> |发布中|" + AgencyDesk.day(40)));
        assertTrue(open.get(1).contains("<四季43沪上游>"));
        List<String> toRate = AgencyDesk.waitRows(page(pager, 1), "四季43", 1);
        assertTrue(toRate.get(0), toRate.get(0).contains("<四季43苏州游> |已完成"));
        // The all page (index 3) lists all three trips.
        AgencyDesk.waitRows(page(pager, 3), "四季43", 3);

        // nothing rated yet: the empty page offers a reload, and a tap reloads it
        View rated = page(pager, 2);
        // The empty view sits two parents above the recycler view, not inside it.
        View empty = ((View) rated.getParent().getParent()).findViewById(R.id.emptyView);
        AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, AgencyDesk.count(AgencyDesk.rows(rated), "四季43"));
    }
}
