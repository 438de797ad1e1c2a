/*
 * Signs in a certified agency and seeds thirteen leaders on one randomized future day: eleven
 * matching guides, one priced above the filter and one of leader type. It drives the search popup
 * through the type, date, city, language and price pickers. It checks that pickers left unchosen
 * send empty lists, that paging reaches eleven results while the other two are excluded, and that
 * a row opens the guide's profile. Last, it delivers a push message and checks that opening the
 * envelope clears the agency's apply-message count.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.MyReceiver;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.login.AgencySteps;
import com.solvarex.captain.ui.login.GuideLanguageActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** Find guides with the filter, paging, a guide's profile, the envelope. */
@RunWith(RobolectricTestRunner.class)
public class FindLeaderTest {

    /**
     * Finds the fragment by type among the activity's fragments and fails the test if there is
     * none.
     */
    static FindLeaderFragment findLeader(AgencyNavActivity nav) {
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindLeaderFragment) {
                return (FindLeaderFragment) f;
            }
        }
        throw new AssertionError("no FindLeaderFragment");
    }

    @Test
    public void filterPageAndOpenAGuide() throws Exception {
        AgencyNavActivity nav = AgencySteps.certifiedAgency("寻导旅行社");
        // The day and the names that embed it differ between runs, so leaders seeded by other runs
        // do not match this run's rows.
        LocalDate day = LocalDate.now().plusDays(200 + (int) (System.nanoTime() % 150));
        for (int i = 0; i < 11; i++) {
            AgencySteps.leader("深导" + i + day, "GUIDER", "深圳市", "深圳市", "英语", 300, 500, day.toString());
        }
        AgencySteps.leader("贵导" + day, "GUIDER", "深圳市", "深圳市", "英语", 900, 1200, day.toString());
        AgencySteps.leader("深领" + day, "LEADER", "深圳市", "深圳市", "英语", 300, 500, day.toString());

        FindLeaderFragment frg = findLeader(nav);
        RecyclerView rv = frg.getView().findViewById(R.id.recyclerView);
        AppDriver.tap(nav, R.id.tvSearch);
        View opt = frg.searchOptPopupWindow.getContentView();
        // pickers left without choosing add nothing to the search
        for (int row : new int[]{R.id.rlLanguage, R.id.rlGroupLocation, R.id.rlService}) {
            // Opens each picker and leaves it without choosing anything.
            GuideSteps.leave(nav, opt.findViewById(row));
        }
        Map<String, String> form = AgencySteps.sent("/schedule/agencysearch", 1,
                () -> opt.findViewById(R.id.tvSearch).performClick()).get(0);
        // Pickers left unchosen send empty JSON lists, not missing keys.
        assertEquals("[]|[]|[]", form.get("language") + "|" + form.get("departureCity") + "|" + form.get("serviceCity"));
        AppDriver.tap(nav, R.id.tvSearch);
        opt.findViewById(R.id.rlType).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        AgencySteps.pick(dialog, R.id.pvUserType, "导游");
        dialog.findViewById(R.id.tvSure).performClick();
        opt.findViewById(R.id.rlStartDate).performClick();
        dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        AgencySteps.pick(dialog, R.id.pvYear, "" + day.getYear());
        AgencySteps.pick(dialog, R.id.pvMonth, "" + day.getMonthValue());
        AgencySteps.pick(dialog, R.id.pvDay, "" + day.getDayOfMonth());
        dialog.findViewById(R.id.tvDatePickerYes).performClick();
        opt.findViewById(R.id.rlGroupLocation).performClick();
        AgencySteps.city(nav, "深圳");
        opt.findViewById(R.id.rlService).performClick();
        AgencySteps.city(nav, "深圳");

        opt.findViewById(R.id.rlLanguage).performClick();
        GuideLanguageActivity lang = AppDriver.next(GuideLanguageActivity.class);
        AppDriver.waitFor(() -> ((ListView) lang.findViewById(R.id.slLanguage)).getAdapter() != null);
        ListView langs = lang.findViewById(R.id.slLanguage);
        // Tapping the first language opens a dialog for choosing its level.
        langs.performItemClick(langs.getChildAt(0), 0, 0);
        dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        AgencySteps.pick(dialog, R.id.pickerViewLanguage, "英语");
        dialog.findViewById(R.id.tvSure).performClick();
        AppDriver.tap(lang, R.id.tvOK);
        AppDriver.deliverResult(nav, lang);

        opt.findViewById(R.id.rlPrice).performClick();
        PriceActivity price = AppDriver.next(PriceActivity.class);
        AppDriver.type(price, R.id.etPriceMin, "200");
        AppDriver.tap(price, R.id.tvOK);
        // With only the minimum filled, the price screen refuses with the incomplete-info toast
        // and stays open.
        assertEquals(price.getString(R.string.info_not_complete), ShadowToast.getTextOfLatestToast());
        AppDriver.type(price, R.id.etPriceMax, "600");
        AppDriver.tap(price, R.id.tvOK);
        AppDriver.deliverResult(nav, price);
        // Once the screen's result is delivered, the popup's price row shows the range.
        assertEquals("价格 200 - 600", ((android.widget.TextView) opt.findViewById(R.id.tvPrice)).getText().toString());
        opt.findViewById(R.id.tvSearch).performClick();
        // The first page holds 10 of the 11 matching guides; scrolling to index 10 loads the
        // eleventh.
        AppDriver.waitFor(() -> AgencySteps.names(rv).size() == 10);
        rv.scrollToPosition(10);
        AppDriver.pass(100);
        AppDriver.waitFor(() -> AgencySteps.names(rv).size() == 11);
        assertTrue(AgencySteps.names(rv).contains("深导10" + day));
        // The guide priced 900 to 1200, outside the 200 to 600 filter, and the leader-type account
        // are both excluded.
        assertFalse(AgencySteps.names(rv).contains("贵导" + day) || AgencySteps.names(rv).contains("深领" + day));

        rv.scrollToPosition(0);
        AppDriver.pass(100);
        rv.getChildAt(0).performClick();
        com.solvarex.captain.ui.guide.GuideDetailActivity detail = AppDriver.next();
        assertTrue(AppDriver.texts(detail).contains("深导0" + day));

        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"role\":\"AGENCY\",\"type\":\"APPLY\",\"titleDescription\":\"邀请已确认\",\"content\":\"x\"}");
        // An AGENCY APPLY push raises the agency's apply-message count from 0 to 1.
        new MyReceiver().onReceive(nav, push);
        assertEquals(1, SPUtils.getAgencyApplyMsgCount(nav));
        AppDriver.tap(nav, R.id.ivEmail);
        AppDriver.next(LeaderResponseListActivity.class);
        // Opening the response list from the envelope resets the count to 0.
        assertEquals(0, SPUtils.getAgencyApplyMsgCount(nav));
    }
}
