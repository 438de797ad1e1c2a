/*
 * Checks the message list for both roles against data seeded through the server API. seed() makes
 * one new trip per request through trip() and runs the apply, check and confirm calls that produce
 * each role's messages. open() logs in and opens the list from the drawer, and list() waits until
 * the first page has the expected size. The leader test loads a second page, taps rows of each
 * type and checks read flags after a refresh. The agency test reaches the list by opening a push
 * notification.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvarex.captain.MyReceiver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.agency.AllGroupSignListActivity;
import com.solvarex.captain.ui.agency.LeaderResponseListActivity;
import com.solvarex.captain.ui.guide.AgencyInviteListActivity;
import com.solvarex.captain.ui.guide.AgencyResponseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgListTest {
    /**
     * A one-city JSON list that is passed twice to Seed.trip for every trip.
     */
    static final String CITY = "[{\"cityName\":\"上海市\",\"cityCode\":\"310100\"}]";
    /**
     * A counter shared by every trip() call in the run; it keeps trip names distinct and spaces
     * their dates apart.
     */
    static int trips;

    /** A new trip of the agency; returns its id (the newest of its trips). */
    static String trip(Seed agency) {
        // The pre-increment comes first, so the first trip falls 33 days from today, the second
        // 36, and so on; the same date is passed as both dates.
        String d = LocalDate.now().plusDays(30 + 3 * ++trips).toString();
        agency.trip("消息团" + trips, d, d, CITY, CITY);
        // Row 0 of the agency's trip search is taken as the new trip, so this depends on the order
        // of the search results.
        return first(agency.call("/trip/agency/search", "agencyId", agency.agencyId, "state", "", "pageSize", "10",
                "lastTime", ""), "tripId");
    }

    static String first(JsonObject reply, String key) {
        // Expects the reply shape {data:{data:[...]}} and reads key from the first item as a
        // string; an empty list throws IndexOutOfBoundsException.
        return reply.getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    /** The leader gets: AUDIT, n invitations, a confirmed application; the agency: AUDIT, that application, an accepted invitation. */
    static Seed[] seed(int n) {
        Seed leader = Seed.account("LEADER", "消息领队"), agency = Seed.account("AGENCY", "消息旅行社");
        for (int i = 0; i < n; i++) {
            // Each invitation needs its own trip, so n invitations create n trips. With n = 11 the
            // leader ends with 13 messages: 11 invitations, the confirmed application and AUDIT.
            agency.call("/apply/add", "leaderId", leader.leaderId, "tripId", trip(agency), "applyType", "INVITE");
        }
        String t = trip(agency);
        leader.call("/apply/add", "leaderId", leader.leaderId, "tripId", t, "applyType", "APPLY");
        // The agency finds the leader's application on trip t, then checks and confirms it, in
        // that order.
        String tl = first(agency.call("/apply/trip/search", "tripId", t, "state", "", "applyType", "APPLY",
                "pageSize", "10", "lastTime", ""), "tripLeaderId");
        agency.call("/apply/check", "tripLeaderId", tl, "operatorId", agency.agencyId);
        agency.call("/apply/confirm", "tripLeaderId", tl, "operatorId", agency.agencyId);
        // The leader takes row 0 of its invitations and checks then confirms it; this gives the
        // agency its accepted-invitation message.
        tl = first(leader.call("/apply/leader/search", "leaderId", leader.leaderId, "state", "", "applyType", "INVITE",
                "pageSize", "10", "lastTime", ""), "tripLeaderId");
        leader.call("/apply/check", "tripLeaderId", tl, "operatorId", leader.leaderId);
        leader.call("/apply/confirm", "tripLeaderId", tl, "operatorId", leader.leaderId);
        return new Seed[]{leader, agency};
    }

    /** Logs in, taps the drawer's messages entry and waits for the first page. */
    static MsgListFragment open(Seed who, final int firstPage) {
        android.app.Activity home = LoginTest.login(who.phone);
        tap(home, R.id.rlMsg);
        return list(next(MsgListActivity.class), firstPage);
    }

    static MsgListFragment list(MsgListActivity a, final int firstPage) {
        // The list must be the activity's first fragment; any other fragment there fails the cast.
        MsgListFragment f = (MsgListFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Waits until the first page shows exactly firstPage rows; a page of any other size never
        // satisfies the wait.
        waitFor(() -> list(f).size() == firstPage);
        return f;
    }

    static RecyclerView rv(MsgListFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    static List<Message> list(MsgListFragment f) {
        return ((MsgAdapter) rv(f).getAdapter()).getDataList();
    }

    /** Taps row i and returns its message. */
    static Message tapRow(MsgListFragment f, int i) {
        RecyclerView rv = rv(f);
        // Scrolling alone lays out no rows, so measure and layout at 480x800 bind the rows near i.
        // Without them findViewHolderForAdapterPosition returns null and the click throws.
        rv.scrollToPosition(i);
        rv.measure(480, 800);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        // The message is read after idle(), so it reflects what the click changed.
        return list(f).get(i);
    }

    @Test
    public void leaderPagesReadsAndOpensEachTypesScreen() {
        Seed leader = seed(11)[0];
        final MsgListFragment f = open(leader, 10);
        assertEquals("LEADER", f.getActivity().getIntent().getStringExtra("role"));
        List<Message> list = list(f);
        // Newest first: the confirmed application is row 0 and the last invitation is row 1.
        assertEquals("报名已确认", list.get(0).getTitleDescription());
        assertEquals("新的邀请", list.get(1).getTitleDescription());
        // Scrolling past the end loads the next page, which brings the list to all 13 messages.
        rv(f).scrollBy(0, 5000);
        waitFor(() -> list(f).size() == 13);
        final Message confirmed = tapRow(f, 0);
        next(AgencyResponseListActivity.class);
        // The read flag can change after the screen opens, so the test polls the same Message
        // object.
        waitFor(confirmed::isHasRead);
        tapRow(f, 1);
        next(AgencyInviteListActivity.class);
        // Row 12, the last of 13, is the AUDIT message; it opens a dialog instead of a screen.
        Message audit = tapRow(f, 12);
        assertEquals("AUDIT", audit.getType());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("认证审核通过"));
        // A refresh reloads a first page of 10. Rows 0 and 1 were tapped and must now be read; row
        // 2 was never tapped.
        f.onRefresh();
        waitFor(() -> list(f).size() == 10);
        assertTrue(list(f).get(0).isHasRead());
        assertTrue(list(f).get(1).isHasRead());
        assertFalse(list(f).get(2).isHasRead());
    }

    @Test
    public void agencyReachesTheListFromAPushAndItsMessagesOpenApplicantsAndAnswers() {
        Seed agency = seed(1)[1];
        LoginTest.login(agency.phone);
        // The receiver is given a custom message by hand, and the content intent of the newest
        // notification is then started as if it were tapped.
        new MyReceiver().onReceive(app(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"role\":\"AGENCY\",\"type\":\"APPLY\",\"titleDescription\":\"邀请已确认\",\"content\":\"c\"}"));
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        start(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        pass(2500);
        // The push path goes through the agency home, marked with source push, and on to the
        // message list.
        assertEquals("push", next(AgencyNavActivity.class).getIntent().getStringExtra("source"));
        MsgListFragment f = list(next(MsgListActivity.class), 3);
        // Opening the list from the push resets the stored agency message count to 0.
        assertEquals(0, SPUtils.getAgencyMsgCount(app()));
        assertEquals("邀请已确认", tapRow(f, 0).getTitleDescription());
        next(LeaderResponseListActivity.class);
        assertEquals("新的报名", tapRow(f, 1).getTitleDescription());
        next(AllGroupSignListActivity.class);
    }

    /**
     * Collects the text of every TextView in the dialog, buttons included because Button extends
     * TextView.
     */
    static List<String> texts(android.app.Dialog d) {
        List<String> out = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * A depth-first walk, so text is found wherever the dialog's layout nests it.
     */
    static void collect(android.view.View v, List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
