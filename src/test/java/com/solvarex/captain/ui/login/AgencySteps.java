/*
 * Gathers the steps that agency-side tests share, both driving the UI and seeding the server
 * directly. photo, fill and certifiedAgency go through the certification screens. leader, rate and
 * leaderOf build server-side data through Seed calls and read it back. city, ok, crew and fillTrip
 * drive the picker screens of the trip publish form: each picker is opened by a tap on its
 * requester, found with AppDriver.next, and its result is delivered back by hand. The order
 * matters, because a picker can only be found after the tap that starts it. sent captures the
 * request forms the app posts while an action runs.
 */
package com.solvarex.captain.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.net.VolleySingleton;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.ChooseLocationActivity;
import com.solvarex.captain.ui.agency.DescriptionActivity;
import com.solvarex.captain.ui.agency.GroupDateSelectActivity;
import com.solvarex.captain.ui.agency.GroupNumActivity;
import com.solvarex.captain.ui.agency.GroupTitleActivity;
import com.solvarex.captain.ui.agency.LeaderListAdapter;
import com.solvarex.captain.ui.agency.NeedPersonActivity;
import com.solvarex.captain.ui.agency.PriceActivity;
import com.solvarex.captain.ui.agency.ReleaseGroupActivity;
import com.solvarex.captain.ui.agency.RoadActivity;
import com.solvarex.captain.ui.guide.GuideSide;
import com.solvarex.captain.ui.view.CalendarCard;
import com.solvarex.captain.ui.view.PickerView;

import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the agency-side tests share. */
public final class AgencySteps {
    private AgencySteps() {
    }

    /** Picks a photo from the gallery for one certificate and waits for its upload. */
    public static void photo(AgencyAuthActivity a, int iv) throws Exception {
        // Tapping the image opens a dialog, and its pick option starts the gallery for a result.
        AppDriver.tap(a, iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPickPic).performClick();
        // The started intent is kept so that the result can be sent back against it.
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        // The application's record of the same start is also consumed, so a later lookup of the
        // next started screen does not see it.
        shadowOf(AppDriver.app()).getNextStartedActivity();
        // Naming the file by view id keeps each certificate's file separate.
        File f = new File(a.getCacheDir(), "pick" + iv + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40x30 bitmap saved as JPEG at quality 90 gives a small, real image file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AgencyAuthFragment frg = (AgencyAuthFragment) a.getSupportFragmentManager().findFragmentByTag("agency_auth");
        // The three ids are joined as a baseline; a change in any one of them means that upload
        // finished.
        String before = frg.businessImgId + frg.taxImgId + frg.qualifyImgId;
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        AppDriver.waitFor(() -> !before.equals(frg.businessImgId + frg.taxImgId + frg.qualifyImgId));
    }

    /**
     * Fills every text field of the form except the photos. The email is the one input that
     * varies, so a test can pass one that the form refuses.
     */
    public static void fill(AgencyAuthActivity a, String email) {
        AppDriver.type(a, R.id.edtFullName, "上海远航国际旅行社有限公司");
        AppDriver.type(a, R.id.edtAddress, "上海市黄浦区中山东一路1号");
        AppDriver.type(a, R.id.edtContactorName, "王经理");
        AppDriver.type(a, R.id.edtContactorMobile, "13800138000");
        AppDriver.type(a, R.id.edtContactorTel, "021-63210000");
        AppDriver.type(a, R.id.edtContactorEmail, email);
    }

    /**
     * An agency registered and certified through the app, approved by the operator, its description skipped: the
     * agency home screen.
     */
    public static AgencyNavActivity certifiedAgency(String name) throws Exception {
        String phone = Accounts.newPhone();
        // The email and all three photos are set before submit, which is what a successful submit
        // needs.
        AgencyAuthActivity auth = Accounts.register("AGENCY", name, phone);
        fill(auth, "office@agency.cn");
        photo(auth, R.id.ivBusinessLicense);
        photo(auth, R.id.ivTax);
        photo(auth, R.id.ivQualify);
        AppDriver.tap(auth, R.id.tvSubmit);
        AgencyInfoActivity info = AppDriver.nextWhenStarted();
        // Approval happens on the server after the submit, and then the clock moves five seconds
        // before the description is skipped.
        AppDriver.server().approve(phone);
        AppDriver.pass(5000);
        AppDriver.tap(info, R.id.tvIgnore);
        return AppDriver.next();
    }

    /** A certified, approved leader ("LEADER") or guide ("GUIDER") with a profile, made through the API. */
    public static Seed leader(String name, String type, String city, String serviceCities, String language, int priceMin,
            int priceMax, String freeDay) {
        Seed s = Seed.account("LEADER", name);
        // Certification details are sent first, and the account is then approved on the server.
        s.call("/leader/auth/update", "leaderId", s.leaderId, "realName", name, "gender", "MALE", "type", type,
                "credentialNum", "D-1234567-890");
        AppDriver.server().approve(s.phone);
        StringBuilder cities = new StringBuilder();
        // Comma-separated cities become a JSON array, for example "A,B" gives
        // [{"cityName":"A"},{"cityName":"B"}]. An empty string still gives one entry with an empty
        // cityName.
        for (String c : serviceCities.split(",")) {
            cities.append(cities.length() == 0 ? "[" : ",").append("{\"cityName\":\"").append(c).append("\"}");
        }
        s.call("/leader/detail/update", "leaderId", s.leaderId, "city", city, "serviceCity", cities + "]",
                "language", "[{\"language\":\"" + language + "\",\"level\":\"精通\"}]", "priceMin", "" + priceMin,
                "priceMax", "" + priceMax);
        // A null freeDay leaves the calendar empty; otherwise one day is published, with the same
        // start and end date.
        if (freeDay != null) {
            s.call("/schedule/savecalendar", "leaderId", s.leaderId, "startDate", freeDay, "endDate", freeDay);
        }
        return s;
    }

    /** The leader as the app's Leader, the way the server sends it. */
    public static Leader leaderOf(Seed s) {
        // The leader object under the reply's "list" field is parsed by Gson into the app's
        // Leader.
        return new Gson().fromJson(s.call("/common/detail").getAsJsonObject("list").getAsJsonObject("leader"), Leader.class);
    }

    /** The names of the leaders a leader list shows. */
    public static List<String> names(RecyclerView rv) {
        List<String> r = new ArrayList<>();
        // Names are read from the adapter's data list, not from views, so rows not laid out are
        // counted too.
        for (Leader l : ((LeaderListAdapter) rv.getAdapter()).getDataList()) r.add(l.getRealName());
        return r;
    }

    /** Another agency takes the leader on a trip starting in the given days, completes it and rates the leader. */
    public static void rate(Seed leader, String detail, int star, int inDays) {
        // The agency's name includes inDays, so calls with different day offsets make distinct
        // agencies.
        Seed ag = Seed.account("AGENCY", "评导社" + inDays);
        String start = java.time.LocalDate.now().plusDays(inDays).toString();
        ag.trip("评价团" + inDays, start, start, "[{\"cityName\":\"上海市\"}]", "[{\"cityName\":\"北京市\"}]");
        // The new agency has just this trip, so the first search result is taken as it.
        String trip = ag.call("/trip/agency/search", "agencyId", ag.agencyId, "pageNo", "1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("tripId").getAsString();
        // The steps run apply, check, confirm, then complete, and the comment is added only after
        // that.
        leader.call("/apply/add", "tripId", trip, "leaderId", leader.leaderId, "applyType", "APPLY");
        String link = ag.call("/apply/trip/search", "tripId", trip).getAsJsonObject("data").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("tripLeaderId").getAsString();
        ag.call("/apply/check", "tripLeaderId", link);
        ag.call("/apply/confirm", "tripLeaderId", link);
        ag.call("/trip/complete", "agencyId", ag.agencyId, "tripId", trip);
        ag.call("/comment/agency/add", "tripLeaderId", link, "star", "" + star, "label", "专业", "detail", detail);
    }

    /**
     * Picks a city in the city list opened from a GuideServiceActivity row (edit) and saves the list; the search is
     * typed once the list shows the cities it reads in the background.
     */
    public static void city(Activity requester, String name) {
        GuideServiceActivity service = AppDriver.next(GuideServiceActivity.class);
        ListView list = service.findViewById(R.id.slService);
        // The first row of the service list is opened for editing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChooseLocationActivity choose = AppDriver.next(ChooseLocationActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rvCountry);
        // The cities load in the background, so typing before they arrive would search an empty
        // list.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        AppDriver.type(choose, R.id.editSearch, name);
        AppDriver.idle();
        rv.measure(0, 0);
        // Laying out at 480x800 creates the row views; the last laid-out row is taken as the
        // match.
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        // Two results are delivered in order: the city goes to the service list, and then the
        // saved list goes to the requester.
        AppDriver.deliverResult(service, choose);
        AppDriver.tap(service, R.id.tvOK);
        AppDriver.deliverResult(requester, service);
    }

    public static void pick(View root, int picker, String item) {
        ((PickerView) root.findViewById(picker)).setCurrentItem(item);
    }

    /**
     * Confirms the picker and delivers its result, then returns the picker so the caller can read
     * from it.
     */
    static <T extends Activity> T ok(Activity requester, T picker) {
        AppDriver.tap(picker, R.id.tvOK);
        AppDriver.deliverResult(requester, picker);
        return picker;
    }

    /** Puts one guide and one leader on the publish form, with their prices: 300-500 and 400-800 a day. */
    public static void crew(ReleaseGroupActivity rel) {
        AppDriver.tap(rel, R.id.rlGuide);
        NeedPersonActivity need = AppDriver.next(NeedPersonActivity.class);
        // One tap on each section's add button asks for one guide and one leader.
        need.findViewById(R.id.aslGuide).findViewById(R.id.tvAdd).performClick();
        need.findViewById(R.id.aslLeader).findViewById(R.id.tvAdd).performClick();
        ok(rel, need);
        AppDriver.tap(rel, R.id.rlPrice);
        PriceActivity price = AppDriver.next(PriceActivity.class);
        // The guide is priced 300-500 a day and the leader 400-800.
        AppDriver.type(price, R.id.etGuideMin, "300");
        AppDriver.type(price, R.id.etGuideMax, "500");
        AppDriver.type(price, R.id.etLeaderMin, "400");
        AppDriver.type(price, R.id.etLeaderMax, "800");
        ok(rel, price);
    }

    /**
     * Fills the publish form through its pickers: title, next month's days from..to, one guide and one leader with
     * their prices, from and to Shenzhen, 20 people, route and description. Submitting is left to the caller.
     */
    public static void fillTrip(ReleaseGroupActivity rel, String title, int from, int to) throws Exception {
        AppDriver.tap(rel, R.id.rlTitle);
        GroupTitleActivity t = AppDriver.next(GroupTitleActivity.class);
        AppDriver.type(t, R.id.etTitle, title);
        AppDriver.type(t, R.id.etSubTitle, "纯玩无购物");
        ok(rel, t);
        AppDriver.tap(rel, R.id.rlDate);
        GroupDateSelectActivity date = AppDriver.next(GroupDateSelectActivity.class);
        ViewGroup months = date.findViewById(R.id.container);
        // Child 1 is next month, so at least two month cards must exist before any day is tapped.
        AppDriver.waitFor(() -> months.getChildCount() > 1);
        GuideSide.tapDay((CalendarCard) months.getChildAt(1), from);
        GuideSide.tapDay((CalendarCard) months.getChildAt(1), to);
        AppDriver.tap(date, R.id.tvCommit);
        AppDriver.deliverResult(rel, date);
        crew(rel);
        // The group location and the service cities both go through city() and pick the same city.
        AppDriver.tap(rel, R.id.rlGroupLocation);
        city(rel, "深圳");
        AppDriver.tap(rel, R.id.rlService);
        city(rel, "深圳");
        AppDriver.tap(rel, R.id.rlGroupNum);
        GroupNumActivity num = AppDriver.next(GroupNumActivity.class);
        AppDriver.type(num, R.id.etGroupNum, "20");
        ok(rel, num);
        AppDriver.tap(rel, R.id.rlRoad);
        RoadActivity road = AppDriver.next(RoadActivity.class);
        AppDriver.type(road, R.id.etContent, "D1 杭州-成都；D2 宽窄巷子");
        ok(rel, road);
        AppDriver.tap(rel, R.id.rlDescription);
        DescriptionActivity desc = AppDriver.next(DescriptionActivity.class);
        AppDriver.type(desc, R.id.etContent, "需持证导游");
        ok(rel, desc);
    }

    /** The forms the app sends to the path while the action runs, once the given number of replies are in. */
    public static List<Map<String, String>> sent(String path, int count, Runnable action) {
        List<Map<String, String>> forms = new ArrayList<>();
        // The listener is added to the app's Volley queue and runs as each request finishes.
        RequestQueue q = VolleySingleton.getInstance(AppDriver.app()).getRequestQueue();
        RequestQueue.RequestFinishedListener<Object> l = (Request<Object> r) -> {
            // Requests are matched on the end of their URL, and all others are ignored.
            if (r.getUrl().endsWith(path)) {
                // Each matching request is turned into a form map by GuideSteps.decode.
                forms.add(GuideSteps.decode(r));
            }
        };
        q.addRequestFinishedListener(l);
        try {
            action.run();
            // The wait passes at count or more, so the list may hold extra forms that finished
            // before the listener was removed.
            AppDriver.waitFor(() -> forms.size() >= count);
        } finally {
            // Removing the listener in finally stops it from staying on the queue when the action
            // or the wait throws.
            q.removeRequestFinishedListener(l);
        }
        return forms;
    }
}
