package com.solvarex.captain.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solvarex.captain.*;
import com.solvarex.captain.model.net.VolleySingleton;
import com.solvarex.captain.ui.ChooseLocationActivity;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.view.PickerView;

import org.junit.Assert;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.*;

import javax.imageio.ImageIO;

/** Steps the guide-side tests share: accounts and trips of the backend, log in, pickers, lists, the forms sent. */
public final class GuideSteps {
    /** A certified, approved guide (type GUIDER) of the backend, with the given profile fields. */
    public static Seed guide(String name, String... profile) {
        Seed s = Seed.account("LEADER", name);
        s.call("/leader/auth/update", "leaderId", s.leaderId, "realName", name, "gender", "MALE", "type", "GUIDER",
                "guideLevel", "JUNIOR", "credentialNum", "D-1234-567890");
        AppDriver.server().approve(s.phone);
        if (profile.length > 0) s.call("/leader/detail/update", profile);
        return s;
    }

    public static String cities(String... names) {
        StringBuilder b = new StringBuilder("[");
        for (String n : names) b.append(b.length() > 1 ? "," : "").append("{\"cityName\":\"").append(n).append("\"}");
        return b.append("]").toString();
    }

    /** A trip of the agency for one guide, starting in the given days, 3 days long; returns its id. */
    public static String trip(Seed agency, String title, int inDays, String from, String to, int price, int people) {
        agency.call("/trip/save", "agencyId", agency.agencyId, "title", title, "subtitle", "", "startDate",
                LocalDate.now().plusDays(inDays).toString(), "endDate", LocalDate.now().plusDays(inDays + 3).toString(),
                "fromCity", from, "toCity", to, "guideNum", "1", "leaderNum", "0", "guidePriceMin", "" + price,
                "guidePriceMax", "" + (price + 50), "tripNum", "" + people, "description", "行程" + title, "remark", "说明" + title);
        for (JsonElement e : list(agency.call("/trip/agency/search", "agencyId", agency.agencyId, "state", "", "pageSize", "10",
                "lastTime", "")))
            if (title.equals(str(e, "title"))) return str(e, "tripId");
        throw new AssertionError("no trip " + title);
    }

    static JsonArray list(com.google.gson.JsonObject reply) {
        return reply.getAsJsonObject("data").getAsJsonArray("data");
    }

    static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    /**
     * A completed trip of the agency: the leaders applied, were confirmed and rated it (label "准时;专业", detail
     * "评价" + leaderId, 4 stars); the viewer collected it beforehand.
     */
    public static void ratedTrip(Seed agency, String title, Seed viewer, Seed... leaders) {
        String id = trip(agency, title, 10, cities("上海市"), cities("西安市"), 300, 30);
        viewer.call("/collect/leader/add", "leaderId", viewer.leaderId, "tripId", id);
        for (Seed l : leaders) l.call("/apply/add", "leaderId", l.leaderId, "tripId", id, "applyType", "APPLY");
        for (JsonElement e : list(agency.call("/apply/trip/search", "tripId", id, "applyType", "APPLY", "state", "",
                "pageSize", "10", "lastTime", ""))) {
            agency.call("/apply/check", "tripLeaderId", str(e, "tripLeaderId"), "operatorId", agency.agencyId);
            agency.call("/apply/confirm", "tripLeaderId", str(e, "tripLeaderId"), "operatorId", agency.agencyId);
        }
        agency.call("/trip/complete", "agencyId", agency.agencyId, "tripId", id);
        for (Seed l : leaders) {
            JsonElement link = list(l.call("/apply/leader/search", "leaderId", l.leaderId, "applyType", "APPLY", "state", "",
                    "pageSize", "10", "lastTime", "")).get(0);
            l.call("/comment/leader/add", "tripLeaderId", str(link, "tripLeaderId"), "operatorId", l.leaderId,
                    "label", "准时;专业", "detail", "评价" + l.leaderId, "star", "4");
        }
    }

    /** The titles of the trips the guide has collected, by the server. */
    public static List<String> collected(Seed guide) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list(guide.call("/collect/leader/list", "leaderId", guide.leaderId, "pageNo", "1", "pageSize", "10")))
            out.add(str(e, "title"));
        return out;
    }


    /** Taps a photo row, picks a JPEG from the gallery, answers the crop step if one is asked; waits for the upload's toast. */
    public static void photo(Activity a, int rowId) {
        AppDriver.tap(a, rowId);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPickPic).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ShadowToast.reset();
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(a.getCacheDir(), "g.jpg")))));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        if (crop != null && "com.android.camera.action.CROP".equals(crop.intent.getAction())) {
            jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        }
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    static File jpeg(File f) {
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
            return f;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the forms the app posts to a path for the account from now on (decoded, in the order the replies came). */
    public static List<Map<String, String>> forms(String path, Seed account) {
        List<Map<String, String>> sent = new ArrayList<>();
        VolleySingleton.getInstance(AppDriver.app()).getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) r -> {
                    Map<String, String> m = r.getUrl().endsWith(path) ? decode(r) : null;
                    if (m != null && account.phone.equals(m.get("loginPhone"))) sent.add(m);
                });
        return sent;
    }

    /** The form whose reply comes after the given number of earlier ones. */
    public static Map<String, String> next(List<Map<String, String>> sent, int after) {
        AppDriver.waitFor(() -> sent.size() > after);
        return sent.get(after);
    }

    static Map<String, String> decode(Request<?> r) {
        Map<String, String> m = new LinkedHashMap<>();
        try {
            for (String kv : new String(r.getBody(), "UTF-8").split("&")) {
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The row of a list that shows the text, or a text starting with it (letting the list fill and lay out). */
    public static View row(ViewGroup list, String text) {
        View[] hit = new View[1];
        AppDriver.waitFor(() -> {
            AppDriver.pass(20);
            for (int i = 0; i < list.getChildCount(); i++)
                for (String t : texts(list.getChildAt(i))) if (t.startsWith(text)) hit[0] = list.getChildAt(i);
            return hit[0] != null;
        });
        return hit[0];
    }

    public static View tripRow(View screen, String title) {
        return row((ViewGroup) screen.findViewById(R.id.recyclerView), "<" + title + ">");
    }

    /** The requester's city picker: searches the name, taps its row, hands the result back. */
    public static void chooseCity(Activity requester, String name) {
        ChooseLocationActivity c = AppDriver.next(ChooseLocationActivity.class);
        RecyclerView cities = c.findViewById(R.id.rvCountry);
        AppDriver.waitFor(() -> cities.getAdapter().getItemCount() > 0);
        AppDriver.type(c, R.id.editSearch, name);
        row(cities, name).performClick();
        AppDriver.deliverResult(requester, c);
    }

    /** Opens the editor the requester started, lets the test fill it, taps OK and hands a result back. */
    public static <T extends Activity> T edit(Activity requester, Class<T> type, Edit<T> fill) {
        T editor = AppDriver.next(type);
        fill.on(editor);
        AppDriver.tap(editor, R.id.tvOK);
        if (editor.isFinishing()) AppDriver.deliverResult(requester, editor);
        return editor;
    }

    public interface Edit<T> { void on(T editor); }

    /** Opens the editor behind the row and leaves it by its back button without choosing, once it shows. */
    public static void leave(Activity requester, View row) {
        row.performClick();
        Activity editor = AppDriver.next();
        // the language list shows once read in the background
        AppDriver.waitFor(() -> !(editor instanceof GuideLanguageActivity)
                || ((ListView) editor.findViewById(R.id.slLanguage)).getAdapter() != null);
        AppDriver.tap(editor, R.id.imgBack);
        AppDriver.deliverResult(requester, editor);
    }

    /** Sets a picker dialog's wheels (ids given) to the values and taps the confirm view. */
    public static void pick(Dialog d, int confirm, Object... idsAndValues) {
        for (int i = 0; i < idsAndValues.length; i += 2)
            ((PickerView) d.findViewById((Integer) idsAndValues[i])).setCurrentItem("" + idsAndValues[i + 1]);
        d.findViewById(confirm).performClick();
    }

    public static void pickDate(Dialog d, int y, int m, int day) {
        pick(d, R.id.tvDatePickerYes, R.id.pvYear, y, R.id.pvMonth, m, R.id.pvDay, day);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void toastIs(String text) {
        Assert.assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
