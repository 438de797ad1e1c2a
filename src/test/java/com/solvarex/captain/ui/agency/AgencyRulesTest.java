/*
 * Checks two rules that need no list screens: the request parameters LeaderModelImpl.fetchGuides
 * sends to the guide search, and ReleaseGroupActivity's publish checks. For publishing it covers
 * the order of the checks and the trip/save form sent for both a new trip and an edited one. begin
 * seeds an agency account and builds the User the app would hold after login. AgencySteps.sent
 * captures the forms posted to a path while its block runs, and the assertions read fields from
 * those forms.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.guide.LeaderModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.login.AgencySteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules that finding guides and publishing a trip rest on: the find-guides filter parameters, the publish checks and parameters. */
@RunWith(RobolectricTestRunner.class)
public class AgencyRulesTest {
    /**
     * The logged-in agency user; both tests read its member, token and agency id.
     */
    private User me;

    @Before
    public void begin() throws Exception {
        Seed a = Seed.account("AGENCY", "规则旅行社");
        // Builds the User from JSON so that it carries only the fields the requests read,
        // including the nested agency id.
        me = new Gson().fromJson("{\"memberId\":\"" + a.memberId + "\",\"loginPhone\":\"" + a.phone + "\",\"loginToken\":\""
                + a.token + "\",\"agency\":{\"agencyId\":\"" + a.agencyId + "\"}}", User.class);
    }

    @Test
    public void findGuidesFilterParameters() {
        LeaderModelImpl model = new LeaderModelImpl(AppDriver.app());
        List<City> none = new ArrayList<>();
        // Expects exactly three forms posted to the search path while the three fetches run.
        List<Map<String, String>> forms = AgencySteps.sent("/schedule/agencysearch", 3, () -> {
            model.fetchGuides(me, "", none, none, new ArrayList<Language>(), -1, -1, "", 1);
            model.fetchGuides(me, "GUIDER", new ArrayList<>(Arrays.asList(new City("杭州市", "330100"))),
                    new ArrayList<>(Arrays.asList(new City("成都市", "510100"), new City("杭州市", "330100"))),
                    new ArrayList<>(Arrays.asList(new Language("英语", "精通"))), 200, 600, "2027-03-05", 2);
            model.fetchGuides(me, "LEADER", none, none, new ArrayList<Language>(), 300, 300, "", 3);
        });
        // Keys each form by its pageNo so the checks do not depend on the order in which the forms
        // were captured.
        Map<String, Map<String, String>> byPage = new HashMap<>();
        for (Map<String, String> f : forms) {
            byPage.put(f.get("pageNo"), f);
        }
        Map<String, String> plain = byPage.get("1"), full = byPage.get("2"), flat = byPage.get("3");
        // With nothing chosen, the guide type and date go out as empty strings, each list goes out
        // as [], pageSize is 10 and agencyId comes from the user.
        assertEquals("|[]|[]|[]||10|" + me.getAgency().getAgencyId(), String.join("|", plain.get("guideType"),
                plain.get("departureCity"), plain.get("serviceCity"), plain.get("language"), plain.get("departureDate"),
                plain.get("pageSize"), plain.get("agencyId")));
        // Price bounds of -1 leave both price keys out of the form.
        assertFalse(plain.containsKey("priceMin") || plain.containsKey("priceMax"));
        // Cities are sent as JSON objects with cityName and cityCode, and languages with language
        // and level, in the order given.
        assertEquals("GUIDER|[{\"cityName\":\"杭州市\",\"cityCode\":\"330100\"}]"
                + "|[{\"cityName\":\"成都市\",\"cityCode\":\"510100\"},{\"cityName\":\"杭州市\",\"cityCode\":\"330100\"}]"
                + "|[{\"language\":\"英语\",\"level\":\"精通\"}]|200|600|2027-03-05", String.join("|", full.get("guideType"),
                full.get("departureCity"), full.get("serviceCity"), full.get("language"), full.get("priceMin"),
                full.get("priceMax"), full.get("departureDate")));
        assertEquals("LEADER", flat.get("guideType"));
        // Equal bounds of 300 and 300 also leave both price keys out, as -1 does.
        assertFalse(flat.containsKey("priceMin") || flat.containsKey("priceMax"));
    }

    /**
     * Hands a result straight to the fragment as if a picker had returned RESULT_OK. The extras
     * alternate key and value: String values are put as strings and any other value as
     * Serializable. An odd count throws ArrayIndexOutOfBoundsException, and a value that is
     * neither type throws ClassCastException.
     */
    static void result(Fragment f, int request, Object... extras) {
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) data.putExtra((String) extras[i], (String) extras[i + 1]);
            else data.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        f.onActivityResult(request, Activity.RESULT_OK, data);
    }

    static void refused(ReleaseGroupActivity rel, int message) {
        // Taps publish, then asserts that the latest toast is the given refusal message.
        AppDriver.tap(rel, R.id.tvOK);
        assertEquals(rel.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishChecksInOrderThenSendsTheForm() {
        // The activity reads the stored user, so the agency account must be saved before it
        // starts.
        SPUtils.saveUser(AppDriver.app(), me);
        ReleaseGroupActivity rel = AppDriver.start(new Intent(AppDriver.app(), ReleaseGroupActivity.class));
        // The publish form is the activity's first fragment, and the picker results are delivered
        // to it.
        Fragment f = rel.getSupportFragmentManager().getFragments().get(0);
        // Each refusal names the first field still missing, in this order: title, dates, counts,
        // leader price, guide price, departure area, service area, group size.
        refused(rel, R.string.group_title_not_empty);
        result(f, 200, "title", "川藏线", "subtitle", "自驾");
        refused(rel, R.string.group_date_not_empty);
        result(f, 201, "startDate", "2027-03-01", "endDate", "2027-03-05");
        refused(rel, R.string.leader_count_not_empty);
        result(f, 202, "guideNum", "1", "leaderNum", "2");
        refused(rel, R.string.leader_price_not_empty);
        // With guide prices empty but leader prices set, the next check to fail is the guide
        // price.
        result(f, 203, "guideMin", "", "guideMax", "", "leaderMin", "500", "leaderMax", "900");
        refused(rel, R.string.guide_price_not_empty);
        // Empty leader prices in this second result neither cause a refusal nor clear anything:
        // the sent form still carries 500 and 900 from the first result.
        result(f, 203, "guideMin", "300", "guideMax", "600", "leaderMin", "", "leaderMax", "");
        refused(rel, R.string.send_group_area_not_empty);
        result(f, 204, "cityList", new ArrayList<>(Arrays.asList(new City("杭州市", "330100"))));
        refused(rel, R.string.service_area_not_empty);
        result(f, 205, "cityList", new ArrayList<>(Arrays.asList(new City("成都市", "510100"))));
        refused(rel, R.string.group_num_not_empty);
        result(f, 206, "groupNum", "30");
        result(f, 207, "road", "D1 理塘");
        result(f, 208, "description", "自带车辆");
        // Once every check passes, one tap sends exactly one trip/save form.
        Map<String, String> form = AgencySteps.sent("/trip/save", 1, () -> AppDriver.tap(rel, R.id.tvOK)).get(0);
        // groupNum is sent as tripNum, road as description and description as remark, and the two
        // city lists are sent as JSON in fromCity and toCity.
        assertEquals("川藏线|自驾|2027-03-01|2027-03-05|1|2|300|600|500|900|30|D1 理塘|自带车辆|"
                + "[{\"cityName\":\"杭州市\",\"cityCode\":\"330100\"}]|[{\"cityName\":\"成都市\",\"cityCode\":\"510100\"}]",
                String.join("|", form.get("title"), form.get("subtitle"), form.get("startDate"), form.get("endDate"),
                        form.get("guideNum"), form.get("leaderNum"), form.get("guidePriceMin"), form.get("guidePriceMax"),
                        form.get("leaderPriceMin"), form.get("leaderPriceMax"), form.get("tripNum"), form.get("description"),
                        form.get("remark"), form.get("fromCity"), form.get("toCity")));
        // A new trip carries no tripId.
        assertFalse(form.containsKey("tripId"));

        // leaderNum and the leader prices are absent from this stored trip.
        Group old = new Gson().fromJson("{\"tripId\":\"T-edit\",\"title\":\"旧团\",\"startDate\":\"2027-04-01\","
                + "\"endDate\":\"2027-04-02\",\"guideNum\":1,\"guidePriceMin\":100,\"guidePriceMax\":200,\"tripNum\":9,"
                + "\"fromCity\":\"[{\\\"cityName\\\":\\\"上海市\\\"}]\",\"toCity\":\"[{\\\"cityName\\\":\\\"北京市\\\"}]\"}", Group.class);
        ReleaseGroupActivity edit = AppDriver.start(new Intent(AppDriver.app(), ReleaseGroupActivity.class).putExtra("group", old));
        form = AgencySteps.sent("/trip/save", 1, () -> AppDriver.tap(edit, R.id.tvOK)).get(0);
        // Editing sends the stored tripId, leaderNum defaults to 0, and fromCity passes through as
        // the stored JSON string. With no leaders, the edit passes the checks without leader
        // prices.
        assertEquals("T-edit|旧团|0|100|200|[{\"cityName\":\"上海市\"}]", String.join("|", form.get("tripId"), form.get("title"),
                form.get("leaderNum"), form.get("guidePriceMin"), form.get("guidePriceMax"), form.get("fromCity")));
    }
}
