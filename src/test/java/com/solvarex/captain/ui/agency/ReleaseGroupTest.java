/*
 * Tests publishing and editing a trip through ReleaseGroupActivity and its pickers. trips reads
 * the agency's trips straight from the server with the stored login. The first test is refused
 * with an empty title, fills and publishes a trip, and reads back every field from the server. It
 * then reopens the screen with a Group built from that JSON, changes the title and leader count,
 * and checks that the same trip was updated rather than copied. The second test picks one date
 * range and then a new one, and leaves the from-city picker without choosing a city.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.guide.GuideSide;
import com.solvarex.captain.ui.login.AgencySteps;
import com.solvarex.captain.ui.login.GuideSteps;
import com.solvarex.captain.ui.view.CalendarCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Publish a trip through all its pickers, then edit it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseGroupTest {

    /** The agency's trips as the server keeps them, newest first. */
    static JsonArray trips(User me) {
        // Only page 1 is asked for, and phoneToken is sent as "t".
        return Seed.post("/trip/agency/search", "loginPhone", me.getLoginPhone(), "loginToken", me.getLoginToken(),
                "phoneToken", "t", "agencyId", me.getAgency().getAgencyId(), "pageNo", "1")
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    @Test
    public void publishThroughThePickersThenEdit() throws Exception {
        AgencyNavActivity nav = AgencySteps.certifiedAgency("发团旅行社");
        User me = SPUtils.getUser(nav);
        AppDriver.tap(nav, R.id.vgReleaseGroup);
        ReleaseGroupActivity rel = AppDriver.next(ReleaseGroupActivity.class);
        // Submitting before anything is filled must stop at the empty-title toast.
        AppDriver.tap(rel, R.id.tvOK);
        assertEquals(rel.getString(R.string.group_title_not_empty), ShadowToast.getTextOfLatestToast());
        AgencySteps.fillTrip(rel, "川西秘境", 10, 12);
        AppDriver.tap(rel, R.id.tvOK);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        AppDriver.pass(5000);
        assertTrue(rel.isFinishing());

        JsonObject t = trips(me).get(0).getAsJsonObject();
        LocalDate next = LocalDate.now().plusMonths(1);
        // The 10 and 12 given to fillTrip end up as the 10th and 12th of next month. The other
        // fields are the values fillTrip fills in.
        assertEquals("川西秘境|纯玩无购物|" + next.withDayOfMonth(10) + "|" + next.withDayOfMonth(12) + "|1|1|300|500|400|800|20",
                String.join("|", t.get("title").getAsString(), t.get("subtitle").getAsString(), t.get("startDate").getAsString(),
                        t.get("endDate").getAsString(), t.get("guideNum").getAsString(), t.get("leaderNum").getAsString(),
                        t.get("guidePriceMin").getAsString(), t.get("guidePriceMax").getAsString(),
                        t.get("leaderPriceMin").getAsString(), t.get("leaderPriceMax").getAsString(), t.get("tripNum").getAsString()));
        assertTrue(t.get("fromCity").getAsString().contains("深圳市") && t.get("toCity").getAsString().contains("深圳市"));
        assertEquals("D1 杭州-成都；D2 宽窄巷子|需持证导游", t.get("description").getAsString() + "|" + t.get("remark").getAsString());

        // The server JSON is mapped to a Group, and passing it as the "group" extra opens the
        // screen in edit mode, titled 修改团信息.
        Group group = new Gson().fromJson(t, Group.class);
        Intent edit = new Intent(AppDriver.app(), ReleaseGroupActivity.class).putExtra("group", group);
        ReleaseGroupActivity again = AppDriver.start(edit);
        assertTrue(AppDriver.texts(again).contains("修改团信息") && AppDriver.texts(again).contains("<川西秘境>纯玩无购物"));
        AppDriver.tap(again, R.id.rlTitle);
        GuideSteps.edit(again, GroupTitleActivity.class, e -> AppDriver.type(e, R.id.etTitle, "川西秘境深度游"));
        AppDriver.tap(again, R.id.rlGuide);
        NeedPersonActivity need = AppDriver.next(NeedPersonActivity.class);
        need.findViewById(R.id.aslLeader).findViewById(R.id.tvAdd).performClick(); // steps from the 1 shown
        AppDriver.tap(need, R.id.tvOK);
        // Hands NeedPersonActivity's result back to the edit screen, since it was driven directly
        // rather than through the screen's own picker flow.
        AppDriver.deliverResult(again, need);
        AppDriver.tap(again, R.id.tvOK);
        // Waits until the server's newest trip shows the new title, then checks that the guide
        // count stays 1 and the leader count became 2.
        AppDriver.waitFor(() -> trips(me).get(0).getAsJsonObject().get("title").getAsString().equals("川西秘境深度游"));
        assertEquals("1|2", trips(me).get(0).getAsJsonObject().get("guideNum").getAsString() + "|"
                + trips(me).get(0).getAsJsonObject().get("leaderNum").getAsString());
        // A single trip with the original tripId shows that the edit updated the trip in place.
        assertEquals(1, trips(me).size());
        assertEquals(group.getTripId(), trips(me).get(0).getAsJsonObject().get("tripId").getAsString());
    }

    @Test
    public void aRangeRepickedInAMonthBetweenAndACancelledCityPicker() throws Exception {
        AgencyNavActivity nav = AgencySteps.certifiedAgency("改期旅行社");
        AppDriver.tap(nav, R.id.vgReleaseGroup);
        ReleaseGroupActivity rel = AppDriver.next(ReleaseGroupActivity.class);
        AppDriver.tap(rel, R.id.rlTitle);
        GuideSteps.edit(rel, GroupTitleActivity.class, e -> AppDriver.type(e, R.id.etTitle, "改期团"));

        // a range over three months, then a new one picked inside the month between
        AppDriver.tap(rel, R.id.rlDate);
        GroupDateSelectActivity date = AppDriver.next(GroupDateSelectActivity.class);
        ViewGroup months = date.findViewById(R.id.container);
        // More than three month cards must exist so that index 3 can be tapped. Card i is the
        // month i months from now, which is why card 2 matches plusMonths(2) below.
        AppDriver.waitFor(() -> months.getChildCount() > 3);
        GuideSide.tapDay((CalendarCard) months.getChildAt(1), 10);
        GuideSide.tapDay((CalendarCard) months.getChildAt(3), 5);
        // After the 10th in card 1 and the 5th in card 3, the taps on the 15th and 20th in card 2
        // must replace the first range, giving 15..20 of that month.
        GuideSide.tapDay((CalendarCard) months.getChildAt(2), 15);
        GuideSide.tapDay((CalendarCard) months.getChildAt(2), 20);
        AppDriver.tap(date, R.id.tvCommit);
        LocalDate between = LocalDate.now().plusMonths(2);
        // The result is read from the date screen itself before it is handed to the release
        // screen.
        Intent picked = shadowOf(date).getResultIntent();
        assertEquals(between.withDayOfMonth(15) + ".." + between.withDayOfMonth(20),
                picked.getStringExtra("startDate") + ".." + picked.getStringExtra("endDate"));
        AppDriver.deliverResult(rel, date);

        AgencySteps.crew(rel);

        // the from-city picker is left without choosing: no city stands chosen
        GuideSteps.leave(rel, rel.findViewById(R.id.rlGroupLocation));
        // With no from-city chosen, submitting must stop at the area-not-empty toast.
        AppDriver.tap(rel, R.id.tvOK);
        assertEquals(rel.getString(R.string.send_group_area_not_empty), ShadowToast.getTextOfLatestToast());
    }
}
