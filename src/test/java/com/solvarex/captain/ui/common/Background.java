package com.solvarex.captain.ui.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.model.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Test help for the start-up jobs: started services run as Android runs them, the home drawer opens. */
public final class Background {
    private static final Map<String, ServiceController<? extends Service>> RUNNING = new LinkedHashMap<>();

    private Background() {
    }

    /** No services running from earlier tests; AppDriver.app() gives this test its own event bus. */
    public static void reset() {
        for (ServiceController<? extends Service> c : RUNNING.values()) {
            c.destroy();
        }
        RUNNING.clear();
        AppDriver.app();
    }

    /** The services the app started, left unrun (their replies could land after the test changed the stored user). */
    public static String started() {
        StringBuilder names = new StringBuilder();
        Intent i;
        while ((i = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            names.append(i.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
        }
        return names.toString().trim();
    }

    /** Runs the services the app started (one instance per class, as Android keeps it); returns their names. */
    @SuppressWarnings("unchecked")
    public static String run() {
        StringBuilder names = new StringBuilder();
        Intent i;
        while ((i = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            String name = i.getComponent().getClassName();
            names.append(name.substring(name.lastIndexOf('.') + 1)).append(' ');
            ServiceController<? extends Service> c = RUNNING.get(name);
            if (c != null && shadowOf(c.get()).isStoppedBySelf()) {
                c.destroy();
                c = null;
            }
            try {
                if (c == null) {
                    c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create();
                    RUNNING.put(name, c);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.withIntent(i).startCommand(0, 0);
        }
        return names.toString().trim();
    }

    /** A later launch: the splash logo fades in for 2 s, then the screen ActivityNav chooses opens. */
    public static <T extends Activity> T launchHome() {
        AppDriver.launch();
        AppDriver.pass(2500);
        return AppDriver.next();
    }

    /** A call of the stored user's account made as its app makes it (identity as form fields). */
    public static JsonObject own(User u, String path, String... fields) {
        String[] all = Arrays.copyOf(fields, fields.length + 6);
        String[] id = {"loginPhone", u.getLoginPhone(), "loginToken", u.getLoginToken(), "phoneToken", "test"};
        System.arraycopy(id, 0, all, fields.length, 6);
        return Seed.post(path, all);
    }

    /** The stored leader sends the certification form (state NEW on the server). */
    public static void certifyLeader(User u) {
        own(u, "/leader/auth/update", "leaderId", u.getLeader().getLeaderId(), "realName", "测试", "gender", "MALE",
                "type", "GUIDE", "credentialNum", "D-1234567-890");
    }

    /** The newest message the server keeps for the stored user's role, as the push carries it (JSON). */
    public static String lastMessage(User u, boolean leader) {
        JsonObject r = leader ? own(u, "/message/leader/list", "leaderId", u.getLeader().getLeaderId(), "pageNo", "1")
                : own(u, "/message/agency/list", "agencyId", u.getAgency().getAgencyId(), "pageNo", "1");
        return r.getAsJsonObject("data").getAsJsonArray("data").get(0).toString();
    }

    /** The broadcast the push SDK delivers for a custom message. */
    public static void push(String messageJson) {
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(AppDriver.app().getPackageName());
        push.putExtra(JPushInterface.EXTRA_MESSAGE, messageJson);
        AppDriver.app().sendBroadcast(push);
        AppDriver.idle();
    }

    /** Taps the "me" tab and lets the end drawer slide open and load the stored user. */
    public static void openDrawer(Activity home) {
        AppDriver.tap(home, R.id.rbMe);
        slide(home.findViewById(R.id.drawer_layout), true);
        AppDriver.pass(600);
    }

    /** Closes the end drawer and lets it slide shut, so the next openDrawer fills it again. */
    public static void closeDrawer(Activity home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        slide(drawer, false);
    }

    /** Draws the drawer's slide frames until it is open (or shut). */
    private static void slide(DrawerLayout drawer, boolean open) {
        for (int k = 0; k < 100 && (open ? !drawer.isDrawerOpen(Gravity.END) : drawer.isDrawerVisible(Gravity.END)); k++) {
            drawer.computeScroll();
            AppDriver.pass(20);
        }
    }
}
