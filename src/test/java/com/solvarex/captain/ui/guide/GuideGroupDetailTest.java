/*
 * Runs a leader through the invitation list and its detail screen, against a seeded server. The
 * agency, the leader and the trips are made through API calls, and the screens are then driven by
 * AppDriver and the GuideSide steps. After each action the test polls the list fragment until it
 * has reloaded, then compares its rows and statuses. The helpers shown and act read an action's
 * visibility by its view tag and confirm an action's prompt dialog.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuideGroupDetailTest {

    /**
     * The view is looked up by tag across the whole decor view. An unknown tag gives null, so the
     * call throws instead of returning false.
     */
    static boolean shown(GroupDetailActivity d, String action) {
        return d.getWindow().getDecorView().findViewWithTag(action).getVisibility() == View.VISIBLE;
    }

    /** Taps a shown action and confirms it in the prompt; waits for the reply. */
    static void act(final GroupDetailActivity d, int button) {
        // The button must be on screen, so a hidden action fails here rather than being tapped.
        assertTrue(d.findViewById(button).isShown());
        AppDriver.tap(d, button);
        // The latest dialog is taken to be the prompt the tap just opened; tvOpt is its confirming
        // option.
        final Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tvOpt).performClick();
        AppDriver.waitFor(() -> !prompt.isShowing());
    }

    /** Check the contact then join, not fit, delete a closed one, rate the agency; the lists reload each time. */
    @Test
    public void actOnInvitations() throws Exception {
        Seed agency = Seed.account("AGENCY", "长风旅行社");
        Seed me = leader("冯导", true);
        String[] t = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each trip starts next month on days 10, 20, 5 and 11 and runs three days, so trip 0
            // covers 10-12 and trip 3 covers 11-13. Titles carry the leader's phone so that trip()
            // finds each one by title.
            t[i] = trip(agency, "团" + i + "-" + me.phone, new int[]{10, 20, 5, 11}[i]);
            agency.call("/apply/add", "leaderId", me.leaderId, "tripId", t[i], "applyType", "INVITE");
        }
        // Trip 2 is closed before login, so the very first load already shows it closed.
        agency.call("/trip/close", "agencyId", agency.agencyId, "tripId", t[2]);
        GuideNavActivity nav = login(me);
        calendar(nav);
        AppDriver.tap(nav, R.id.vgMsgList);
        AgencyInviteListActivity lists = AppDriver.next(AgencyInviteListActivity.class);
        final Fragment fresh = tab(lists, 0);
        String s = "-" + me.phone + "> 纯玩 ";
        // Rows come newest first, from trip 3 down to trip 0. The suffix s joins the phone, the
        // subtitle and a space before the status.
        assertEquals(Arrays.asList("<团3" + s + "发布中", "<团2" + s + "已关闭", "<团1" + s + "发布中", "<团0" + s + "发布中"), rows(fresh));

        // Row 3 is trip 0, the one with days 10-12.
        final GroupDetailActivity d = open(fresh, 3);
        assertTrue(shown(d, "check_contact") && !shown(d, "join"));
        // Before the contact is checked, only the first three digits of the agency's phone show,
        // followed by eight asterisks.
        assertTrue(AppDriver.texts(d).contains(agency.phone.substring(0, 3) + "********"));
        act(d, R.id.tvCheckContact);
        // Once the contact is checked, the row leaves this tab, so the count drops from 4 to 3.
        AppDriver.waitFor(() -> rows(fresh).size() == 3);
        assertEquals("查看联系方式成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(d, "join") && AppDriver.texts(d).contains(agency.phone));
        act(d, R.id.tvJoin);
        assertTrue(d.isFinishing());
        // the invitation whose dates meet the joined trip can no longer be taken: closed, with delete
        AppDriver.waitFor(() -> rows(fresh).size() == 3);
        // Trip 3 (days 11-13) overlaps the joined trip 0 (days 10-12). Trip 1 (days 20-22) does
        // not overlap, so it stays open.
        assertEquals(Arrays.asList("<团3" + s + "已关闭", "<团2" + s + "已关闭", "<团1" + s + "发布中"), rows(fresh));

        // Row 2 is now trip 1; the not-fit action removes it, leaving two rows.
        GroupDetailActivity notFit = open(fresh, 2);
        act(notFit, R.id.tvCheckContactNotFit);
        assertTrue(notFit.isFinishing());
        AppDriver.waitFor(() -> rows(fresh).size() == 2);
        // Row 1 is now trip 2, which the agency closed. Delete is tapped directly, with no prompt
        // to confirm.
        final GroupDetailActivity closed = open(fresh, 1);
        assertTrue(shown(closed, "delete") && !shown(closed, "check_contact"));
        AppDriver.tap(closed, R.id.tvDelete);
        AppDriver.waitFor(closed::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> rows(fresh).size() == 1);

        agency.call("/trip/complete", "agencyId", agency.agencyId, "tripId", t[0]);
        // Once trip 0 is completed through the API, it appears in tab 2 as row 0.
        final GroupDetailActivity done = open(tab(lists, 2), 0);
        AppDriver.tap(done, R.id.tvComment);
        Dialog c = ShadowDialog.getLatestDialog();
        // Two labels are picked; the server stores them joined by a semicolon, as checked below.
        c.findViewById(R.id.lab1).performClick();
        c.findViewById(R.id.lab3).performClick();
        ((RatingBar) c.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) c.findViewById(R.id.edtCommentDetail)).setText("安排周到，付款及时");
        c.findViewById(R.id.tvCommitComment).performClick();
        AppDriver.waitFor(done::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        final Fragment rated = tab(lists, 3);
        AppDriver.waitFor(() -> rows(rated).size() == 1);
        assertEquals(Arrays.asList("<团0" + s + "已完成"), rows(rated));
        // The agency's comments, filtered to commented ones, are read and the comment object of
        // the first entry is taken.
        JsonObject rating = agency.call("/comment/agency/all", "agencyId", agency.agencyId, "lastTime", "", "pageSize", "10",
                "isCommented", "true").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("comment");
        assertEquals("行程合理;沟通顺畅", rating.get("label").getAsString());
        assertEquals(4, rating.get("star").getAsInt());
    }
}
