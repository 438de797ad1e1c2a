/*
 * Tests the agency's list of leader answers to its invitations, which is opened from the home
 * screen's ivEmail. The list is split into pages by state. invite adds an INVITE application, and
 * answer runs leader-side paths in order against the trip-leader link. Four leaders are set up:
 * one unanswered, one refusing, one confirmed on an open trip and on a completed trip, and one
 * booked on another trip created with the same 30. The test then checks the page and state of each
 * row and the intent an open row starts.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderResponseListActivityTest {

    static void invite(AgencyDesk desk, String tripId, Seed leader) {
        desk.call("/apply/add", "leaderId", leader.leaderId, "tripId", tripId, "applyType", "INVITE");
    }

    /** The leader's side of an invitation: check the contact, then confirm (or refuse). */
    static void answer(AgencyDesk desk, String tripId, Seed leader, String... paths) {
        // The link is looked up once, and the paths run in the order given, for example check
        // before confirm.
        String tl = desk.link(tripId, leader);
        for (String p : paths) {
            leader.call(p, "tripLeaderId", tl, "operatorId", leader.leaderId);
        }
    }

    @Test
    public void answersToMyInvitationsByState() {
        AgencyDesk desk = AgencyDesk.register("蓝湾旅行社");
        String sea = desk.trip("蓝湾47海边", 30), hill = desk.trip("蓝湾47山里", 40), done = desk.trip("蓝湾47结束", 5);
        Seed zhou = Seed.account("LEADER", "周一"), wu = Seed.account("LEADER", "吴二"), zheng = Seed.account("LEADER", "郑三"),
                wang = Seed.account("LEADER", "王四");
        invite(desk, sea, zhou);
        invite(desk, sea, wu);
        // The refusal sends 吴二 to page 1, where his row ends in 已关闭.
        answer(desk, sea, wu, "/apply/refuse");
        invite(desk, done, zheng);
        // 郑三 confirms on both done and hill. Only done is completed below, so page 2 shows hill as
        // 已确认 and done as 未点评.
        answer(desk, done, zheng, "/apply/check", "/apply/confirm");
        invite(desk, hill, zheng);
        answer(desk, hill, zheng, "/apply/check", "/apply/confirm");
        desk.call("/trip/complete", "agencyId", desk.agencyId, "tripId", done);
        // 王四 took another trip on the same days: his invitation can't be taken up any more
        invite(desk, sea, wang);
        desk.confirmed(desk.trip("蓝湾47同期", 30), wang);

        Activity home = AgencyDesk.home();
        Activity list = AgencyDesk.tapOpen(home.findViewById(R.id.ivEmail));
        assertEquals("导游/领队回复 未反馈 不合适 未点评 已点评", GroupSignListActivityTest.tabs(list));
        ViewPager pager = list.findViewById(R.id.viewpager);

        View noAnswer = GroupMangerFragmentTest.page(pager, 0);
        // The unanswered page holds two rows for the sea trip: 周一 and 王四.
        AgencyDesk.waitRows(noAnswer, "<蓝湾47海边>", 2);
        assertTrue(AgencyDesk.text(AgencyDesk.row(noAnswer, "王四")).endsWith("|已关闭"));
        assertTrue(AgencyDesk.text(AgencyDesk.row(noAnswer, "周一")).endsWith("|可预约"));
        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 1), "蓝湾47", 1).get(0).matches(".*吴二.*\\|已关闭"));
        List<String> rate = AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 2), "郑三", 2);
        assertTrue(rate.get(0), rate.get(0).startsWith("<蓝湾47山里>") && rate.get(0).endsWith("|已确认"));
        assertTrue(rate.get(1), rate.get(1).startsWith("<蓝湾47结束>") && rate.get(1).endsWith("|未点评"));

        AgencyDesk.row(GroupMangerFragmentTest.page(pager, 0), "周一").performClick();
        AppDriver.idle();
        Intent open = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("collect", open.getStringExtra("optStatus"));
        // The false default means the assertion also fails when the extra is missing.
        assertTrue(open.getBooleanExtra("contactGone", false));
        assertEquals(sea, open.getStringExtra("tripId"));
    }
}
