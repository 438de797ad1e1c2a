/*
 * Covers a guide's profile as seen first without a login and then by a certified agency:
 * collecting, the schedule months, the info page, ratings, uncollecting and invite. Profiles are
 * opened straight from an Intent carrying a Leader built from the seeded account, not through app
 * navigation. The second test checks that the agency's collected-guides list starts empty, then
 * fills it with ten guides through the API and one through the profile's heart, and pages through
 * all eleven.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.agency.GuideInfoActivity;
import com.solvarex.captain.ui.agency.InviteGuideActivity;
import com.solvarex.captain.ui.agency.LeaderCollectedListActivity;
import com.solvarex.captain.ui.agency.LeaderCommentListActivity;
import com.solvarex.captain.ui.login.AgencySteps;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.view.CustomCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A guide's profile seen by an agency, and the agency's collected guides. */
@RunWith(RobolectricTestRunner.class)
public class GuideDetailTest {

    /**
     * Starts the profile directly with the leader as a parcelable extra.
     */
    static GuideDetailActivity open(Leader l) {
        return AppDriver.start(new Intent(AppDriver.app(), GuideDetailActivity.class).putExtra("leader", l));
    }

    @Test
    public void profileCalendarRatingsCollectAndInvite() throws Exception {
        // The nanoTime suffix keeps seeded names and rating texts apart from those of other runs.
        String u = "" + System.nanoTime() % 100000;
        // The free date lies 40 days ahead and is passed to the leader seed, so the schedule list
        // must show it in some later month.
        LocalDate free = LocalDate.now().plusDays(40);
        Seed g = AgencySteps.leader("详导" + u, "GUIDER", "北京市", "北京市,上海市", "法语", 400, 700, free.toString());
        AgencySteps.rate(g, "讲解专业准时" + u, 5, 1);
        AgencySteps.rate(g, "服务热情周到" + u, 4, 3);
        Leader leader = AgencySteps.leaderOf(g);

        // Opened before certifiedAgency logs an agency in, so collecting leads to the login
        // screen.
        GuideDetailActivity guest = open(leader);
        AppDriver.tap(guest, R.id.ibCollect);
        AppDriver.next(LoginActivity.class);
        AppDriver.tap(guest, R.id.imgBack);

        AgencySteps.certifiedAgency("看导旅行社");
        GuideDetailActivity d = open(leader);
        List<String> texts = AppDriver.texts(d);
        // The price range is shown as "¥ 400-700/天", built from the seeded 400 and 700.
        assertTrue(texts.contains("详导" + u) && texts.contains("¥ 400-700/天") && texts.contains("北京市"));
        AppDriver.tap(d, R.id.ibCollect);
        // The heart turns on only after the collect call has finished.
        AppDriver.waitFor(() -> d.findViewById(R.id.ibCollect).isSelected());

        AppDriver.tap(d, R.id.rlSchedule);
        ScheduleListActivity cal = AppDriver.next();
        RecyclerView months = cal.findViewById(R.id.recyclerView);
        // More than one month must be loaded, since the free date can fall in a later month.
        AppDriver.waitFor(() -> months.getAdapter().getItemCount() > 1);
        boolean freeShown = false;
        for (Object o : ((ScheduleListAdapter) months.getAdapter()).getDataList()) {
            CustomCalendar c = (CustomCalendar) o;
            for (StatusDate s : c.getStatusDateList()) {
                // The free day counts as shown when a status range of its own year and month spans
                // it; for a free day on the 15th, a range from 10 to 20 matches.
                freeShown |= c.getYear() == free.getYear() && c.getMonth() == free.getMonthValue()
                        && s.getStartDay() <= free.getDayOfMonth() && free.getDayOfMonth() <= s.getEndDay();
            }
        }
        assertTrue(freeShown);

        AppDriver.tap(d, R.id.llPhoto);
        assertTrue(AppDriver.texts(AppDriver.next(GuideInfoActivity.class)).contains("北京市"));

        AppDriver.tap(d, R.id.rlGuideComment);
        LeaderCommentListActivity ratings = AppDriver.next();
        AppDriver.waitFor(() -> AppDriver.texts(ratings).contains("讲解专业准时" + u));
        assertTrue(AppDriver.texts(ratings).contains("服务热情周到" + u));

        AppDriver.tap(d, R.id.ibCollect);
        // Tapping again uncollects and the heart turns off.
        AppDriver.waitFor(() -> !d.findViewById(R.id.ibCollect).isSelected());
        AppDriver.tap(d, R.id.tvInvite);
        InviteGuideActivity invite = AppDriver.next(InviteGuideActivity.class);
        // The invite screen receives the same leader, compared by id.
        assertEquals(leader.getLeaderId(), ((Leader) invite.getIntent().getParcelableExtra("leader")).getLeaderId());
    }

    @Test
    public void collectedGuidesPageByPage() throws Exception {
        String u = "" + System.nanoTime() % 100000;
        AgencyNavActivity nav = AgencySteps.certifiedAgency("藏导旅行社");
        DrawerLayout drawer = nav.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END, false);
        AppDriver.tap(nav, R.id.llCollect);
        LeaderCollectedListActivity empty = AppDriver.next();
        // Before any collect the list shows its empty view.
        AppDriver.waitFor(() -> empty.findViewById(R.id.emptyView).isShown());
        AppDriver.tap(empty, R.id.imgBack);

        User me = SPUtils.getUser(nav);
        List<Seed> guides = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Eleven guides alternating between GUIDER and LEADER, all with the same cities and
            // prices.
            guides.add(AgencySteps.leader("藏导" + i + "-" + u, i % 2 == 0 ? "GUIDER" : "LEADER", "深圳市", "深圳市",
                    "韩语", 300, 600, null));
        }
        // Ten are collected through the API with the stored user's login fields; the eleventh
        // through the profile below, so the list spans a full page plus one.
        for (int i = 0; i < 10; i++) {
            Seed.post("/collect/agency/add", "loginPhone", me.getLoginPhone(), "loginToken", me.getLoginToken(),
                    "phoneToken", "t", "agencyId", me.getAgency().getAgencyId(), "leaderId", guides.get(i).leaderId);
        }
        GuideDetailActivity d = open(AgencySteps.leaderOf(guides.get(10)));
        AppDriver.tap(d, R.id.ibCollect);
        AppDriver.waitFor(() -> d.findViewById(R.id.ibCollect).isSelected());
        AppDriver.tap(d, R.id.imgBack);

        AppDriver.tap(nav, R.id.llCollect);
        LeaderCollectedListActivity list = AppDriver.next();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> AgencySteps.names(rv).size() == 10);
        // Scrolling to position 10 triggers the second page.
        rv.scrollToPosition(10);
        AppDriver.pass(100);
        AppDriver.waitFor(() -> AgencySteps.names(rv).size() > 10);
        assertEquals(11, AgencySteps.names(rv).size());
        assertTrue(AgencySteps.names(rv).contains("藏导10-" + u));

        rv.scrollToPosition(0);
        AppDriver.pass(100);
        // The first row opens a profile whose heart is already on, since every listed guide is
        // collected.
        rv.getChildAt(0).performClick();
        GuideDetailActivity first = AppDriver.next();
        assertTrue(first.findViewById(R.id.ibCollect).isSelected());
        assertFalse(AppDriver.texts(first).isEmpty());
    }
}
