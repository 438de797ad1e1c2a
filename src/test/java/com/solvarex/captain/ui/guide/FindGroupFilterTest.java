/*
 * Drives the search popup of the find-trips fragment and reads back the forms the app posts to
 * /trip/leader/search, as collected by GuideSteps.forms. The first test fills every picker,
 * including reversed bounds and cleared choices, and compares a sorted projection of each form;
 * the second seeds eleven trips and follows pageNo through scrolling, pull-to-refresh and a fresh
 * search. The index handed to next rises by one for each search the test triggers, so the forms
 * are read in the order they are sent. page, type and filter are the shared helpers that set the
 * type picker and reduce a form to a comparable string.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.login.GuideSteps.edit;
import static com.solvarex.captain.ui.login.GuideSteps.next;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvarex.captain.*;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.agency.PriceActivity;
import com.solvarex.captain.ui.login.GuideServiceActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

/** The rules of the find-trips filter: what each picker puts into the /trip/leader/search form, and what paging keeps. */
@RunWith(RobolectricTestRunner.class)
public class FindGroupFilterTest {

    @Test
    public void pickerValuesBecomeSearchParameters() {
        Seed guide = GuideSteps.guide("小韩");
        List<Map<String, String>> sent = GuideSteps.forms("/trip/leader/search", guide);
        GuideNavActivity nav = GuideSide.login(guide);
        FindGroupFragment find = FindGroupTest.findGroup(nav);
        // The search sent on opening the tab has every filter empty and asks for page 1 of 10;
        // filter sorts the keys, so the expected string is in alphabetical key order.
        assertEquals("{fromCity=, pageNo=1, pageSize=10, priceMax=, priceMin=, startDate=, state=, toCity=, tripNumMax=, "
                + "tripNumMin=, type=}", filter(next(sent, 0)));
        assertEquals(guide.leaderId, sent.get(0).get("leaderId"));

        AppDriver.tap(nav, R.id.tvSearch);
        View popup = find.searchOptPopupWindow.getContentView();
        // city pickers left without choosing add no city
        for (int row : new int[]{R.id.rlGroupLocation, R.id.rlService}) {
            GuideSteps.leave(nav, popup.findViewById(row));
        }
        popup.findViewById(R.id.tvSearch).performClick();
        // Both city values are concatenated, so an empty result proves neither city field got a
        // value after the pickers were left unchosen.
        assertEquals("", next(sent, 1).get("fromCity") + next(sent, 1).get("toCity"));
        AppDriver.tap(nav, R.id.tvSearch);
        type(popup, "领队");
        popup.findViewById(R.id.rlGroupLocation).performClick();
        edit(nav, GuideServiceActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.chooseCity(e, "北京市");
        });
        popup.findViewById(R.id.rlService).performClick();
        edit(nav, GuideServiceActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.chooseCity(e, "广州市");
        });
        popup.findViewById(R.id.rlGroupNum).performClick();
        edit(nav, GuideGroupNumActivity.class, e -> {
            // The headcount bounds are entered reversed, 50 as minimum and 10 as maximum; the form
            // below carries tripNumMin=10 and tripNumMax=50, so the search puts them in order.
            AppDriver.type(e, R.id.etGroupNumMin, "50");
            AppDriver.type(e, R.id.etGroupNumMax, "10");
        });
        popup.findViewById(R.id.rlPrice).performClick();
        edit(nav, PriceActivity.class, e -> {
            // Prices are reversed the same way: 500 and 100 come out as priceMin=100 and
            // priceMax=500.
            AppDriver.type(e, R.id.etPriceMin, "500");
            AppDriver.type(e, R.id.etPriceMax, "100");
        });
        popup.findViewById(R.id.rlStartDate).performClick();
        GuideSteps.pickDate(ShadowDialog.getLatestDialog(), 2030, 3, 7);
        popup.findViewById(R.id.tvSearch).performClick();
        // Each city list already begins with 上海市, so the picked city is joined after it with a
        // comma; type 领队 is sent as LEADER and the picked date as 2030-03-07.
        assertEquals("{fromCity=上海市,北京市, pageNo=1, pageSize=10, priceMax=500, priceMin=100, startDate=2030-03-07, "
                + "state=, toCity=上海市,广州市, tripNumMax=50, tripNumMin=10, type=LEADER}", filter(next(sent, 2)));

        AppDriver.tap(nav, R.id.tvSearch);
        // Choosing 不限 empties type and the date dialog's "all" button empties startDate, while
        // cities, headcount and price carry over from the previous search unchanged.
        type(popup, "不限");
        popup.findViewById(R.id.rlStartDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAll).performClick();
        popup.findViewById(R.id.tvSearch).performClick();
        assertEquals("{fromCity=上海市,北京市, pageNo=1, pageSize=10, priceMax=500, priceMin=100, startDate=, "
                + "state=, toCity=上海市,广州市, tripNumMax=50, tripNumMin=10, type=}", filter(next(sent, 3)));
    }

    @Test
    public void nextPageAndRefreshKeepTheFilterAndSearchRestartsPaging() {
        Seed agency = Seed.account("AGENCY", "翻页旅行");
        for (int i = 1; i <= 11; i++)
            GuideSteps.trip(agency, "翻页" + i, 15 + i, GuideSteps.cities("杭州市"), GuideSteps.cities("上海市"), 100, 9);
        Seed guide = GuideSteps.guide("小杨");
        GuideNavActivity nav = GuideSide.login(guide);
        FindGroupFragment find = FindGroupTest.findGroup(nav);
        RecyclerView list = find.getView().findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() == 10);
        // Forms are captured only after the first page has loaded, so index 0 is the popup search
        // below.
        List<Map<String, String>> sent = GuideSteps.forms("/trip/leader/search", guide);
        AppDriver.tap(nav, R.id.tvSearch);
        View popup = find.searchOptPopupWindow.getContentView();
        type(popup, "导游");
        popup.findViewById(R.id.tvSearch).performClick();
        assertEquals("1 GUIDER", page(next(sent, 0)));
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() == 10);
        // Scrolling far past the end requests page 2 and keeps type GUIDER.
        list.scrollBy(0, 20000);
        assertEquals("2 GUIDER", page(next(sent, 1)));
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() > 10);
        // Back at the top with a short pause before the refresh; the refresh restarts at page 1
        // but keeps the filter.
        list.scrollToPosition(0);
        AppDriver.pass(100);
        find.onRefresh();
        assertEquals("1 GUIDER", page(next(sent, 2)));
        AppDriver.waitFor(() -> FindGroupTest.titles(list).size() == 10);
        list.scrollBy(0, 20000);
        assertEquals("2 GUIDER", page(next(sent, 3)));
        AppDriver.tap(nav, R.id.tvSearch);
        // A new search from the popup resets paging to page 1 even though page 2 had been loaded.
        popup.findViewById(R.id.tvSearch).performClick();
        assertEquals("1 GUIDER", page(next(sent, 4)));
    }

    /**
     * Joins pageNo and type with a space, for example "2 GUIDER".
     */
    static String page(Map<String, String> form) {
        return form.get("pageNo") + " " + form.get("type");
    }

    /**
     * Opens the type row and picks the label in the pvUserType wheel, confirming with tvSure; as
     * the forms show, 导游 maps to GUIDER, 领队 to LEADER and 不限 to empty.
     */
    static void type(View popup, String label) {
        popup.findViewById(R.id.rlType).performClick();
        GuideSteps.pick(ShadowDialog.getLatestDialog(), R.id.tvSure, R.id.pvUserType, label);
    }

    /**
     * Copies only the eleven filter and paging keys into a TreeMap, so toString is sorted and
     * other fields such as leaderId stay out; a key missing from the form prints as null.
     */
    static String filter(Map<String, String> form) {
        Map<String, String> m = new TreeMap<>();
        for (String k : new String[]{"type", "fromCity", "toCity", "tripNumMin", "tripNumMax", "priceMin", "priceMax",
                "startDate", "state", "pageNo", "pageSize"}) m.put(k, form.get(k));
        return m.toString();
    }
}
