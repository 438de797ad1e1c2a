/*
 * Drives the agency's guide detail screen under Robolectric. Each test first seeds accounts, trips
 * and applications on the backend through AgencyDesk and Seed, then opens the all-trips applicant
 * list and taps a row to open the detail. The first test takes applicants through checking a
 * contact, confirming, rejecting as not fit, removing from a closed trip, and a confirm refused
 * because of a date clash. The second rates a leader of a completed trip and collects, then
 * uncollects, an invitee who has not answered. The static helpers wait through AppDriver so that
 * assertions run only after the app's asynchronous requests have landed.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Leader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agency acts on one applicant or invitee (agency GuideDetailActivity, GuideDetailModelImpl). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AgencyGuideDetailTest {

    /**
     * Starts the given activity from an explicit intent through AppDriver and returns the running
     * instance.
     */
    static Activity open(Class<? extends Activity> list) {
        return AppDriver.start(new Intent(AppDriver.app(), list));
    }

    /** Taps an action, then the confirm button of the dialog it opens. */
    static void confirm(Activity detail, int action) {
        AppDriver.tap(detail, action);
        // getLatestDialog returns the most recently shown dialog, so it must come after the tap
        // that opens it; tvOpt is the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpt).performClick();
        // Runs the queued main-looper work so the request started by the confirm can deliver its
        // result.
        AppDriver.idle();
    }

    static boolean bar(Activity detail, String tag) {
        // Looks up the child of the action bar carrying this tag; if no child has the tag,
        // findViewWithTag returns null and this throws instead of returning false.
        return detail.findViewById(R.id.opt).findViewWithTag(tag).getVisibility() == View.VISIBLE;
    }

    static void done(Activity detail) {
        // A successful action closes the detail, so finishing is the signal that the request went
        // through.
        AppDriver.waitFor(detail::isFinishing);
    }

    @Test
    public void checkConfirmRefuseAndRemoveApplicants() {
        AgencyDesk desk = AgencyDesk.register("星河旅行社");
        String trip = desk.trip("星河48主团", 30), shut = desk.trip("星河48停团", 50);
        Seed an = Seed.account("LEADER", "安一"), bai = Seed.account("LEADER", "白二"), e = Seed.account("LEADER", "鄂三"),
                fei = Seed.account("LEADER", "费四");
        an.call("/leader/detail/update", "contacts", "[\"13812345678\",\"021-5555\"]");
        AgencyDesk.apply(trip, an);
        AgencyDesk.apply(trip, bai);
        AgencyDesk.apply(shut, e);
        AgencyDesk.apply(trip, fei);
        // Closing this trip leaves its applicant listed but marked closed, which sets up the
        // remove-only case below.
        desk.call("/trip/close", "agencyId", desk.agencyId, "tripId", shut);
        // Checking this application now moves it out of the unseen tab, so the unseen page starts
        // with three rows, not four.
        desk.call("/apply/check", "tripLeaderId", desk.link(trip, fei), "operatorId", desk.agencyId);

        ViewPager pager = open(AllGroupSignListActivity.class).findViewById(R.id.viewpager);
        View unseen = GroupMangerFragmentTest.page(pager, 0), unconfirmed = GroupMangerFragmentTest.page(pager, 1);
        // The three rows are the two applicants of the open trip and the one of the closed trip.
        AgencyDesk.waitRows(unseen, "星河48", 3);

        // check the contact: the number shows in full, confirming is offered, the lists move the applicant on
        Activity c = AgencyDesk.tapOpen(AgencyDesk.row(unseen, "安一"));
        Activity d = c;
        // Before the contact is checked, the detail shows only a masked phone number.
        assertTrue(AppDriver.texts(d).containsAll(java.util.Arrays.asList("导游详情", "安一", "138********")));
        confirm(d, R.id.tvCheckContact);
        // The join action appears only once the contact check has succeeded.
        AppDriver.waitFor(() -> bar(d, "join"));
        assertEquals("查看联系方式成功", ShadowToast.getTextOfLatestToast());
        // After the check, both stored contacts are shown in full, joined by a comma.
        assertEquals("13812345678,021-5555", ((TextView) d.findViewById(R.id.tvContact)).getText().toString());
        // Checking the contact moves the row from the unseen page to the unconfirmed page.
        AgencyDesk.waitRows(unseen, "安一", 0);
        AgencyDesk.waitRows(unconfirmed, "安一", 1);
        confirm(d, R.id.tvJoin);
        done(c);
        // Page 2 lists confirmed applicants, and the row carries the confirmed state at its end.
        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 2), "安一", 1).get(0).endsWith("|已确认"));

        // not fit (back on the first tab: the pager made its page anew)
        unseen = GroupMangerFragmentTest.page(pager, 0);
        // Two rows are left: the not-fit candidate and the applicant of the closed trip.
        AgencyDesk.waitRows(unseen, "星河48", 2);
        c = AgencyDesk.tapOpen(AgencyDesk.row(unseen, "白二"));
        confirm(c, R.id.tvCheckContactNotFit);
        done(c);
        // A not-fit rejection takes the row off the unseen page.
        AgencyDesk.waitRows(unseen, "星河48", 1);

        // an applicant of the closed trip can only be removed
        assertTrue(AgencyDesk.text(AgencyDesk.row(unseen, "鄂三")).endsWith("|已关闭"));
        c = AgencyDesk.tapOpen(AgencyDesk.row(unseen, "鄂三"));
        // For a closed trip, the action bar offers delete.
        assertTrue(bar(c, "delete"));
        // Delete opens no confirm dialog, unlike the actions that go through confirm.
        AppDriver.tap(c, R.id.tvDelete);
        done(c);
        AgencyDesk.waitRows(unseen, "星河48", 0);

        // 费四 was confirmed for another trip of the same days meanwhile: confirming him here is refused
        unconfirmed = GroupMangerFragmentTest.page(pager, 1);
        AgencyDesk.waitRows(unconfirmed, "费四", 1);
        c = AgencyDesk.tapOpen(AgencyDesk.row(unconfirmed, "费四"));
        // The clash is created after the detail is open, so the screen still offers join and only
        // the server can refuse it.
        desk.confirmed(desk.trip("星河48同期", 30), fei);
        confirm(c, R.id.tvJoin);
        AppDriver.waitFor(() -> "该导游在此期间已有行程".equals(ShadowToast.getTextOfLatestToast()));
        // A refused confirm leaves the detail open, with join still offered, so the agency can try
        // again.
        assertFalse(c.isFinishing());
        assertTrue(bar(c, "join"));
    }

    @Test
    public void rateConfirmedLeaderAndCollectInvitee() {
        AgencyDesk desk = AgencyDesk.register("月湖旅行社");
        String done = desk.trip("月湖48结束", 5), fresh = desk.trip("月湖48新团", 30);
        Seed cheng = Seed.account("LEADER", "程五"), ge = Seed.account("LEADER", "葛六");
        // Confirming and then completing the trip puts this leader on the to-rate page.
        desk.confirmed(done, cheng);
        desk.call("/trip/complete", "agencyId", desk.agencyId, "tripId", done);
        LeaderResponseListActivityTest.invite(desk, fresh, ge);

        ViewPager pager = open(AllGroupSignListActivity.class).findViewById(R.id.viewpager);
        View toRate = GroupMangerFragmentTest.page(pager, 2);
        AgencyDesk.waitRows(toRate, "程五", 1);
        Activity c = AgencyDesk.tapOpen(AgencyDesk.row(toRate, "程五"));
        AppDriver.tap(c, R.id.tvComment);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        rate.findViewById(R.id.lab1).performClick();
        rate.findViewById(R.id.lab3).performClick();
        ((EditText) rate.findViewById(R.id.edtCommentDetail)).setText("准时专业");
        // Four characters are typed, and the counter shows 96.
        assertEquals("96字", ((TextView) rate.findViewById(R.id.maxText)).getText().toString());
        rate.findViewById(R.id.tvCommitComment).performClick();
        done(c);
        AgencyDesk.waitRows(toRate, "程五", 0);
        assertTrue(AgencyDesk.waitRows(GroupMangerFragmentTest.page(pager, 3), "程五", 1).get(0).endsWith("|已完成"));
        // Reads the newest rated comment for this leader back from the backend, so the check
        // covers what was stored and not only what the dialog showed.
        JsonObject given = desk.call("/comment/leader/all", "leaderId", cheng.leaderId, "isCommented", "true",
                "pageSize", "10", "lastTime", "").getAsJsonObject("data").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("comment");
        // The stored label is the two picked labels joined by a semicolon; the second one is taken
        // from the lab3 view's own text.
        assertEquals("4 专业;" + ((TextView) rate.findViewById(R.id.lab3)).getText() + " 准时专业",
                given.get("star").getAsInt() + " " + given.get("label").getAsString() + " " + given.get("detail").getAsString());

        // an invitee not yet answering: no contact shown, he can be collected and uncollected
        View noAnswer = GroupMangerFragmentTest.page(open(LeaderResponseListActivity.class).findViewById(R.id.viewpager), 0);
        AgencyDesk.waitRows(noAnswer, "葛六", 1);
        Activity d = AgencyDesk.tapOpen(AgencyDesk.row(noAnswer, "葛六"));
        // An invitee who has not answered has the contact row hidden.
        assertEquals(View.GONE, d.findViewById(R.id.rlContact).getVisibility());
        // Both the schedule row and the reviews row start a screen with the invitee's leaderId.
        assertEquals(ge.leaderId, AgencyGroupSignListFragmentTest.started(d, R.id.rlSchedule).getStringExtra("leaderId"));
        assertEquals(ge.leaderId, AgencyGroupSignListFragmentTest.started(d, R.id.rlGuideComment).getStringExtra("leaderId"));
        // Tapping the photo opens the profile screen, which receives the whole Leader as a
        // parcelable.
        Intent profile = AgencyGroupSignListFragmentTest.started(d, R.id.llPhoto);
        assertEquals(GuideInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("葛六", ((Leader) profile.getParcelableExtra("leader")).getRealName());
        TextView collect = d.findViewById(R.id.tvCollect);
        AppDriver.tap(d, R.id.tvCollect);
        // The label flips to uncollect once the collect request succeeds.
        AppDriver.waitFor(() -> "取消收藏".equals(collect.getText().toString()));
        // The backend's collect list for this agency now contains the invitee.
        assertTrue(desk.call("/collect/agency/list", "agencyId", desk.agencyId, "pageNo", "1", "pageSize", "10")
                .toString().contains(ge.leaderId));
        AppDriver.tap(d, R.id.tvCollect);
        // A second tap undoes the collect, and the label returns to its first text.
        AppDriver.waitFor(() -> "收藏".equals(collect.getText().toString()));
    }
}
