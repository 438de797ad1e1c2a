package com.solvarex.captain.ui.agency;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** An agency for the agency-side tests: registered through the app, certified, approved, and its trips and applicants. */
final class AgencyDesk {
    final String phone, token, agencyId;

    private AgencyDesk(User u) {
        phone = u.getLoginPhone();
        token = u.getLoginToken();
        agencyId = u.getAgency().getAgencyId();
    }

    /** Registers through the app's register screen; its certification is then passed by the operator. */
    static AgencyDesk register(String name) {
        Accounts.register("AGENCY", name, Accounts.newPhone());
        AgencyDesk d = new AgencyDesk(SPUtils.getUser(AppDriver.app()));
        d.call("/agency/auth/update", "agencyId", d.agencyId, "fullName", name + "有限公司", "shortName", name);
        AppDriver.server().approve(d.phone);
        return d;
    }

    /** Starts the app again: the logo, then the agency home. */
    static AgencyNavActivity home() {
        AppDriver.launch();
        AppDriver.pass(2500);
        return AppDriver.next(AgencyNavActivity.class);
    }

    JsonObject call(String path, String... fields) {
        String[] all = new String[fields.length + 6];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(new String[]{"loginPhone", phone, "loginToken", token, "phoneToken", "t"}, 0, all, fields.length, 6);
        return Seed.post(path, all);
    }

    /** Publishes a trip starting in the given number of days (one guide, one leader) and returns its id. */
    String trip(String title, int inDays) {
        String from = "[{\"cityName\":\"上海市\",\"cityCode\":\"310100\"}]", to = "[{\"cityName\":\"杭州市\",\"cityCode\":\"330100\"}]";
        call("/trip/save", "agencyId", agencyId, "title", title, "subtitle", "", "startDate", day(inDays),
                "endDate", day(inDays + 1), "fromCity", from, "toCity", to, "guideNum", "1", "leaderNum", "1",
                "guidePriceMin", "300", "guidePriceMax", "500", "leaderPriceMin", "300", "leaderPriceMax", "500",
                "tripNum", "20", "description", "行程" + title, "remark", "");
        for (JsonElement g : call("/trip/agency/search", "agencyId", agencyId, "state", "", "pageSize", "100",
                "lastTime", "").getAsJsonObject("data").getAsJsonArray("data")) {
            if (title.equals(g.getAsJsonObject().get("title").getAsString())) {
                return g.getAsJsonObject().get("tripId").getAsString();
            }
        }
        throw new AssertionError("no trip " + title);
    }

    static String day(int inDays) {
        return LocalDate.now().plusDays(inDays).toString();
    }

    /** The link (tripLeaderId) of a leader on a trip, from the agency's list of all applicants/invitees. */
    String link(String tripId, Seed leader) {
        for (String type : new String[]{"APPLY", "INVITE"}) {
            for (JsonElement e : call("/apply/agency/search", "agencyId", agencyId, "applyType", type, "state", "",
                    "pageSize", "100", "lastTime", "").getAsJsonObject("data").getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject(), l = o.getAsJsonObject("leader");
                if (tripId.equals(o.get("tripId").getAsString()) && leader.leaderId.equals(l.get("leaderId").getAsString())) {
                    return l.get("tripLeaderId").getAsString();
                }
            }
        }
        throw new AssertionError("no link");
    }

    /** The leader applies, the agency checks the contact and confirms: the leader is on the trip. */
    String confirmed(String tripId, Seed leader) {
        apply(tripId, leader);
        String tl = link(tripId, leader);
        call("/apply/check", "tripLeaderId", tl, "operatorId", agencyId);
        call("/apply/confirm", "tripLeaderId", tl, "operatorId", agencyId);
        return tl;
    }

    static void apply(String tripId, Seed leader) {
        leader.call("/apply/add", "leaderId", leader.leaderId, "tripId", tripId, "applyType", "APPLY");
    }

    /** The rows a list shows, each as its visible texts joined by "|". */
    static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            out.add(text(((RecyclerView) list).getChildAt(i)));
        }
        return out;
    }

    static String text(View v) {
        List<String> t = new ArrayList<>();
        texts(v, t);
        return String.join("|", t);
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list shows the given number of rows that hold the marker text. */
    static List<String> waitRows(final View list, final String marker, final int n) {
        try {
            AppDriver.waitFor(() -> count(rows(list), marker) == n);
        } catch (AssertionError e) {
            fail("expected " + n + " rows with " + marker + ", have " + rows(list));
        }
        return rows(list);
    }

    static int count(List<String> rows, String marker) {
        return (int) rows.stream().filter(r -> r.contains(marker)).count();
    }

    /** The row of a list that shows the given text. */
    static View row(View list, String marker) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(marker)) {
                return ((RecyclerView) list).getChildAt(i);
            }
        }
        throw new AssertionError("no row " + marker + " in " + rows);
    }

    /** Taps a view and opens the screen it starts. */
    static <T extends Activity> T tapOpen(View v) {
        v.performClick();
        return AppDriver.next();
    }

    /** Leaves a screen with the back key; the next idle destroys it. */
    static void back(Activity screen) {
        screen.onBackPressed();
        AppDriver.idle();
    }
}
