package com.solvarex.captain;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The other parties of a test (an agency that publishes trips, a leader that applies), made through the backend
 * replacement's own API, as their apps would.
 */
public final class Seed {
    public final String phone;
    public final String memberId;
    public final String token;
    public final String leaderId;
    public final String agencyId;

    private Seed(String phone, JsonObject user) {
        this.phone = phone;
        this.memberId = user.get("memberId").getAsString();
        this.token = user.get("loginToken").getAsString();
        this.leaderId = user.has("leader") ? user.getAsJsonObject("leader").get("leaderId").getAsString() : null;
        this.agencyId = user.has("agency") ? user.getAsJsonObject("agency").get("agencyId").getAsString() : null;
    }

    /** A registered, certified and approved leader ("LEADER") or agency ("AGENCY"). */
    public static Seed account(String role, String name) {
        String phone = Accounts.newPhone();
        post("/common/sms/send", "mobile", phone);
        JsonObject user = post("/common/register", "role", role, "loginPhone", phone, "password", Accounts.PASSWORD,
                "verifyCode", AppDriver.server().smsCode(phone), "nickName", name, "shortName", name,
                "phoneToken", "seed", "source", "ANDROID").getAsJsonObject("list");
        Seed seed = new Seed(phone, user);
        if (seed.leaderId != null) {
            seed.call("/leader/auth/update", "leaderId", seed.leaderId, "realName", name, "gender", "MALE",
                    "type", "GUIDER", "credentialNum", "D-1234567-890");
        } else {
            seed.call("/agency/auth/update", "agencyId", seed.agencyId, "fullName", name + "有限公司", "shortName", name);
        }
        AppDriver.server().approve(phone);
        return seed;
    }

    /** An API call of this account: its identity is added to the given form fields. */
    public JsonObject call(String path, String... fields) {
        String[] all = new String[fields.length + 6];
        System.arraycopy(fields, 0, all, 0, fields.length);
        String[] id = {"loginPhone", phone, "loginToken", token, "phoneToken", "seed"};
        System.arraycopy(id, 0, all, fields.length, 6);
        return post(path, all);
    }

    /** A trip this agency publishes (dates yyyy-MM-dd, cities as the app sends them: JSON arrays of City). */
    public JsonObject trip(String title, String startDate, String endDate, String fromCity, String toCity) {
        return call("/trip/save", "agencyId", agencyId, "title", title, "subtitle", "经典线路", "startDate", startDate, "endDate", endDate,
                "fromCity", fromCity, "toCity", toCity, "guideNum", "1", "leaderNum", "1", "guidePriceMin", "300",
                "guidePriceMax", "500", "leaderPriceMin", "300", "leaderPriceMax", "500", "tripNum", "20");
    }

    /** Posts a form to the backend replacement and returns its reply; fails the test unless it is SUCCESS. */
    public static JsonObject post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject reply = new JsonParser().parse(s.next()).getAsJsonObject();
                if (!"SUCCESS".equals(reply.get("res_code").getAsString())) {
                    throw new AssertionError(path + ": " + reply);
                }
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
