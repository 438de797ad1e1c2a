/*
 * A leader applies to three trips; the agency refuses the application on trip 0 and closes trip 1.
 * From the mail icon the first tab is expected to list trip 2 open and trip 1 closed, and the
 * second tab the refused trip 0. The first row's detail then hides the contact area and toggles
 * collect, and each tap changes the button text and shows a toast.
 */
package com.solvarex.captain.ui.guide;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AgencyResponseListTest {

    /** Open and closed applications, the refused one; a trip is collected and uncollected. */
    @Test
    public void responsesByStateAndCollect() throws Exception {
        Seed agency = Seed.account("AGENCY", "白云旅行社");
        Seed me = leader("孙导", true);
        String[] t = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each trip gets a different third argument: 10, 15 and 20.
            t[i] = trip(agency, "报名团" + i + "-" + me.phone, 10 + 5 * i);
            me.call("/apply/add", "leaderId", me.leaderId, "tripId", t[i], "applyType", "APPLY");
        }
        // link finds the application record that the refusal names as tripLeaderId.
        agency.call("/apply/refuse", "tripLeaderId", link(agency, t[0]), "operatorId", agency.agencyId);
        agency.call("/trip/close", "agencyId", agency.agencyId, "tripId", t[1]);
        GuideNavActivity nav = login(me);
        AppDriver.tap(nav, R.id.ivEmail);
        AgencyResponseListActivity lists = AppDriver.next(AgencyResponseListActivity.class);
        Fragment fresh = tab(lists, 0);
        String s = "-" + me.phone + "> 纯玩 ";
        // Newest first: trip 2, still open, then trip 1, shown as 已关闭 after the close.
        assertEquals(Arrays.asList("<报名团2" + s + "发布中", "<报名团1" + s + "已关闭"), rows(fresh));
        // The refused application moves to the second tab, where its row also reads 已关闭.
        assertEquals(Arrays.asList("<报名团0" + s + "已关闭"), rows(tab(lists, 1)));

        final GroupDetailActivity d = open(fresh, 0);
        assertFalse(d.findViewById(R.id.rlContact).isShown());
        final TextView collect = d.findViewById(R.id.tvCollect);
        assertTrue(collect.isShown());
        AppDriver.tap(d, R.id.tvCollect);
        // The server replies asynchronously, so this polls for the text to flip before reading the
        // toast.
        AppDriver.waitFor(() -> "取消收藏".contentEquals(collect.getText()));
        assertEquals("收藏团成功", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(d, R.id.tvCollect);
        AppDriver.waitFor(() -> "收藏".contentEquals(collect.getText()));
        assertEquals("取消收藏团成功", ShadowToast.getTextOfLatestToast());
    }
}
