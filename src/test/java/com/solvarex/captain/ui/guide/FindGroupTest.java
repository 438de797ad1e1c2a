/*
 * Seeds twelve trips from 成都市 to 北京市, eleven with a headcount of 37 and one of 60, logs a guide in
 * and drives the find-trips search popup through type, both city pickers and a headcount range.
 * The 30–40 range keeps the eleven and drops the larger one, so the results fill one page of 10
 * and one row on the next. The test also checks the envelope button, which clears the stored
 * invite count and opens the response list. findGroup and titles are shared helpers for other
 * tests in the package.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.login.GuideSteps.cities;
import static com.solvarex.captain.ui.login.GuideSteps.edit;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvarex.captain.*;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.login.GuideServiceActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FindGroupTest {

    /**
     * The filter (type, cities, a headcount with a bound left empty first; the other pickers: FindGroupFilterTest),
     * two pages of results, the envelope.
     */
    @Test
    public void filteredTripsArePagedAndEnvelopeOpensResponses() {
        Seed agency = Seed.account("AGENCY", "蓉城旅行");
        Set<String> want = new TreeSet<>();
        for (int i = 1; i <= 11; i++) {
            GuideSteps.trip(agency, "蓉城" + i, 40 + i, cities("成都市"), cities("北京市"), 150, 37);
            want.add("蓉城" + i);
        }
        // With a headcount of 60 this trip falls outside the 30–40 range and must not appear in
        // the filtered list.
        GuideSteps.trip(agency, "蓉城大", 45, cities("成都市"), cities("北京市"), 150, 60);
        GuideNavActivity nav = GuideSide.login(GuideSteps.guide("小钱"));
        // Raises the stored invite count so the envelope tap can be seen to reset it to 0.
        SPUtils.increaseLeaderInviteMsgCount(nav);
        FindGroupFragment find = findGroup(nav);
        RecyclerView list = find.getView().findViewById(R.id.recyclerView);
        // The unfiltered first page must finish loading before the popup is used.
        AppDriver.waitFor(() -> titles(list).size() == 10);

        AppDriver.tap(nav, R.id.tvSearch);
        View popup = find.searchOptPopupWindow.getContentView();
        popup.findViewById(R.id.rlType).performClick();
        GuideSteps.pick(ShadowDialog.getLatestDialog(), R.id.tvSure, R.id.pvUserType, "导游");
        popup.findViewById(R.id.rlGroupLocation).performClick();
        edit(nav, GuideServiceActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.chooseCity(e, "成都市");
        });
        popup.findViewById(R.id.rlService).performClick();
        edit(nav, GuideServiceActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.chooseCity(e, "北京市");
        });
        popup.findViewById(R.id.rlGroupNum).performClick();
        // With only the minimum entered, confirming shows a toast that the count may not be empty;
        // the maximum is then typed, the screen confirmed and its result delivered by hand.
        GuideGroupNumActivity num = edit(nav, GuideGroupNumActivity.class, e -> AppDriver.type(e, R.id.etGroupNumMin, "30"));
        GuideSteps.toastIs(num.getString(R.string.send_group_count_not_empty));
        AppDriver.type(num, R.id.etGroupNumMax, "40");
        AppDriver.tap(num, R.id.tvOK);
        AppDriver.deliverResult(nav, num);
        // Each city label shows the first city followed by "...", because both lists begin with
        // 上海市; the headcount label reads 发团人数30-40.
        assertEquals("导游|上海市...|上海市...|发团人数30-40", ((TextView) popup.findViewById(R.id.tvType)).getText() + "|"
                + ((TextView) popup.findViewById(R.id.tvGroupLocation)).getText() + "|" + ((TextView) popup.findViewById(R.id.tvService)).getText()
                + "|" + ((TextView) popup.findViewById(R.id.tvGroupNum)).getText());
        popup.findViewById(R.id.tvSearch).performClick();

        // Waiting for 蓉城11 as well as a size of 10 keeps the earlier, unfiltered page from passing
        // the check.
        AppDriver.waitFor(() -> titles(list).size() == 10 && titles(list).contains("蓉城11"));
        list.scrollBy(0, 20000);
        AppDriver.waitFor(() -> titles(list).size() == 11);
        // The assertion compares the titles as sets, so their order in the list is not part of the
        // check.
        assertEquals(want, new TreeSet<>(titles(list)));

        AppDriver.tap(nav, R.id.ivEmail);
        assertEquals(0, SPUtils.getLeaderInviteMsgCount(nav));
        AppDriver.next(AgencyResponseListActivity.class);
    }

    public static FindGroupFragment findGroup(GuideNavActivity nav) {
        // Returns the first FindGroupFragment the nav activity holds; the AssertionError makes a
        // missing tab fail the test.
        for (Fragment f : nav.getSupportFragmentManager().getFragments())
            if (f instanceof FindGroupFragment) return (FindGroupFragment) f;
        throw new AssertionError("no FindGroupFragment");
    }

    /**
     * Reads titles from the adapter's data list, so rows scrolled off screen are counted too.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Group g : ((FindGroupAdapter) list.getAdapter()).getDataList()) out.add(g.getTitle());
        return out;
    }
}
