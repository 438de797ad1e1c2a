/*
 * Tests the guide's view of one trip's detail screen, which is opened from the find-group list.
 * Each test sets up an agency, a trip and a guide through server calls, logs the guide in and
 * opens the trip from the list. It then drives the detail's buttons and checks both the screen and
 * the server's records. The list view taken at the start is read again at the end, because the
 * changes made on the detail (apply type, wish flag) have to reach that list's adapter data. The
 * list and group helpers are static so that other tests in the package can reuse them.
 */
package com.solvarex.captain.ui.agency;

import com.solvarex.captain.ui.guide.GuideSide;

import static com.solvarex.captain.ui.login.GuideSteps.cities;
import static com.solvarex.captain.ui.login.GuideSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvarex.captain.*;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.guide.AgencyInviteListActivity;
import com.solvarex.captain.ui.guide.FindGroupTest;
import com.solvarex.captain.ui.guide.GuidePriceActivity;
import com.solvarex.captain.ui.login.GuideInfoActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.sweetalert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    /** A trip from the list, its route and remark, apply with a profile lacking a price (redirect), apply again. */
    @Test
    public void applyRedirectsIncompleteProfileThenApplies() {
        Seed agency = Seed.account("AGENCY", "江南旅行");
        // The 300 and 25 passed here appear again below, as the lower bound of the shown price
        // range and as the text of tvGroupNum.
        String trip = GuideSteps.trip(agency, "江南游", 20, cities("上海市", "苏州市"), cities("杭州市"), 300, 25);
        // The guide gets a city and contacts but no price range, and that gap is what makes the
        // first apply redirect.
        Seed guide = GuideSteps.guide("小孙", "city", "上海市", "cityCode", "310000", "contacts", "[\"13900001111\"]");
        View list = list(GuideSide.login(guide));
        GuideSteps.tripRow(list, "江南游").performClick();
        GroupDetailActivity detail = AppDriver.next(GroupDetailActivity.class);
        StringBuilder b = new StringBuilder();
        // Each of the seven texts is followed by '|', so the expected string ends in '|' and an
        // empty field would show up as '||'.
        for (int id : new int[]{R.id.tvGroupTitle, R.id.tvAgencyName, R.id.tvPersonNum, R.id.tvGuidePrice, R.id.tvFromCity,
                R.id.tvToCity, R.id.tvGroupNum}) b.append(text(detail, id)).append('|');
        assertEquals("<江南游>|江南旅行|导游 1 名|  ￥ 300-350/天|上海市、苏州市|杭州市|25|", b.toString());
        // Each check reads the latest dialog's decor view, so it has to come straight after the
        // tap that opened that dialog.
        AppDriver.tap(detail, R.id.tvLineLook);
        assertTrue(GuideSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("行程江南游"));
        AppDriver.tap(detail, R.id.tvOtherLook);
        assertTrue(GuideSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("说明江南游"));
        ShadowDialog.getLatestDialog().dismiss();

        // The first apply is made with no price set, so it shows the incomplete-profile toast and
        // opens GuideInfoActivity in place of applying.
        AppDriver.tap(detail, R.id.tvApply);
        GuideSteps.toastIs(detail.getString(R.string.user_info_not_complete));
        GuideInfoActivity info = AppDriver.next(GuideInfoActivity.class);
        AppDriver.tap(info, R.id.rlPrice);
        // Fills a price range of 300 to 600 in the price editor before the profile is submitted.
        GuideSteps.edit(info, GuidePriceActivity.class, e -> {
            AppDriver.type(e, R.id.etPriceMin, "300");
            AppDriver.type(e, R.id.etPriceMax, "600");
        });
        AppDriver.tap(info, R.id.tvGuideSubmit);
        // Waits for the info screen to finish, so the second apply runs against the saved profile.
        AppDriver.waitFor(info::isFinishing);

        AppDriver.tap(detail, R.id.tvApply);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // From the agency's side, the first APPLY record for the trip (state and lastTime left
        // empty) must belong to this guide.
        assertEquals(guide.leaderId, agency.call("/apply/trip/search", "tripId", trip, "applyType", "APPLY", "state", "",
                "pageSize", "10", "lastTime", "").getAsJsonObject("data").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("leaderId").getAsString());
        // Lets 4000 ms pass after the success dialog so the detail can close itself.
        AppDriver.pass(4000);
        assertTrue(detail.isFinishing());
        // Reads the Group held by the list's adapter, which must now carry applyType APPLY.
        AppDriver.waitFor(() -> "APPLY".equals(group(list, "江南游").getApplyType()));
    }

    /**
     * An invited guide collects and uncollects through "查看邀约" and the invitation on the trip's detail
     * (the trip detail stays open below it), then on the trip detail.
     */
    @Test
    public void collectAndUncollectFromBothDetails() {
        Seed agency = Seed.account("AGENCY", "北国旅行");
        String trip = GuideSteps.trip(agency, "冰雪游", 30, cities("北京市"), cities("哈尔滨市"), 400, 18);
        Seed guide = GuideSteps.guide("小冯");
        // The invitation is added before the guide logs in, so the detail's apply button already
        // reads "查看邀约".
        agency.call("/apply/add", "leaderId", guide.leaderId, "tripId", trip, "applyType", "INVITE");
        View list = list(GuideSide.login(guide));
        GuideSteps.tripRow(list, "冰雪游").performClick();
        GroupDetailActivity detail = AppDriver.next(GroupDetailActivity.class);
        assertEquals("查看邀约", text(detail, R.id.tvApply));
        AppDriver.tap(detail, R.id.tvApply);
        AgencyInviteListActivity invites = AppDriver.next(AgencyInviteListActivity.class);
        GuideSteps.tripRow(invites.getWindow().getDecorView(), "冰雪游").performClick();
        // This is the guide package's GroupDetailActivity, a different class with the same simple
        // name, so it is written out in full.
        com.solvarex.captain.ui.guide.GroupDetailActivity mine = AppDriver.next(com.solvarex.captain.ui.guide.GroupDetailActivity.class);
        // Each step pairs the label before a tap with the label expected after it. The server
        // collection must contain the trip exactly when the label before the tap was "收藏".
        for (String[] step : new String[][]{{"收藏", "取消收藏"}, {"取消收藏", "收藏"}}) {
            assertEquals(step[0], text(mine, R.id.tvCollect));
            AppDriver.tap(mine, R.id.tvCollect);
            AppDriver.waitFor(() -> step[1].equals(text(mine, R.id.tvCollect)));
            assertEquals(step[0].equals("收藏"), GuideSteps.collected(guide).contains("冰雪游"));
        }
        // Closing both screens brings back the agency-package detail, which stayed open beneath
        // them.
        mine.finish();
        invites.finish();

        View heart = detail.findViewById(R.id.ibCollect);
        // The heart is turned on and then off. After each tap, its selected state, the server's
        // collection and the list's wish flag must all agree.
        for (boolean on : new boolean[]{true, false}) {
            AppDriver.tap(detail, R.id.ibCollect);
            AppDriver.waitFor(() -> heart.isSelected() == on);
            assertEquals(on, GuideSteps.collected(guide).contains("冰雪游"));
            assertEquals(on, group(list, "冰雪游").isWish());
        }
    }

    /**
     * Returns the root view of the find-group fragment in the guide's navigation activity.
     */
    static View list(GuideNavActivity nav) {
        return FindGroupTest.findGroup(nav).getView();
    }

    /**
     * Scans the adapter's data for an exact title match. When nothing matches it returns a new
     * Group rather than null, so callers can call getters on it inside waits without a null check.
     */
    static Group group(View list, String title) {
        for (Group g : ((FindGroupAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getDataList())
            if (title.equals(g.getTitle())) return g;
        return new Group();
    }
}
