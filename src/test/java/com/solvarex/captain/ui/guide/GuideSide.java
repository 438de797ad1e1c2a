package com.solvarex.captain.ui.guide;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.login.RegisterActivity;
import com.solvarex.captain.ui.view.CalendarCard;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Steps shared by the tests of the leader's calendar, applications and invitations. */
public final class GuideSide {
    private GuideSide() {
    }

    /** A certified leader; with price, contacts and city when complete. */
    public static Seed leader(String name, boolean complete) {
        Seed s = Seed.account("LEADER", name);
        if (complete) {
            s.call("/leader/detail/update", "leaderId", s.leaderId, "nickName", name, "city", "杭州",
                    "contacts", "[\"微信 wx" + s.phone + "\"]", "priceMin", "300", "priceMax", "600");
        }
        return s;
    }

    /** Logs the leader in from the launcher: the welcome register screen, its login link, the login form. */
    public static GuideNavActivity login(Seed leader) {
        RegisterActivity register = Accounts.openRegister();
        AppDriver.tap(register, R.id.tvLogin);
        LoginActivity login = AppDriver.next(LoginActivity.class);
        AppDriver.type(login, R.id.edtPhoneNum, leader.phone);
        AppDriver.type(login, R.id.edtPasswd, Accounts.PASSWORD);
        AppDriver.tap(login, R.id.tvLogin);
        return AppDriver.nextWhenStarted();
    }

    /** The calendar tab, once its months are in. */
    public static ScheduleManagerFragment calendar(GuideNavActivity nav) {
        ((RadioGroup) nav.findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        ScheduleManagerFragment f = null;
        for (Fragment x : nav.getSupportFragmentManager().getFragments()) {
            if (x instanceof ScheduleManagerFragment) f = (ScheduleManagerFragment) x;
        }
        final RecyclerView rv = rv(f);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        return f;
    }

    public static RecyclerView rv(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    /** The month card at the position (0 = the server's month), laid out; waits while the calendar reloads. */
    public static CalendarCard card(ScheduleManagerFragment f, int month) {
        RecyclerView rv = rv(f);
        AppDriver.waitFor(() -> {
            rv.scrollToPosition(month);
            AppDriver.idle();
            rv.measure(0, 0);
            rv.layout(0, 0, 320, 2000);
            return rv.findViewHolderForAdapterPosition(month) != null;
        });
        return (CalendarCard) rv.findViewHolderForAdapterPosition(month).itemView;
    }

    /** The marked days of a month card, -1 while the calendar is reloading. */
    public static int marked(ScheduleManagerFragment f, int month) {
        return rv(f).getAdapter().getItemCount() > month + 1 ? card(f, month).getShowDate().getStatusDateList().size() : -1;
    }

    /** Taps the cell of the given day as a finger would. */
    public static void tapDay(CalendarCard card, int day) throws Exception {
        Object[] rows = (Object[]) get(card, CalendarCard.class, "rows");
        for (int j = 0; j < rows.length; j++) {
            CalendarCard.Cell[] cells = rows[j] == null ? new CalendarCard.Cell[0] : (CalendarCard.Cell[]) get(rows[j], rows[j].getClass(), "cells");
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null && cells[i].date.getDay() == day) {
                    float x = (i + 0.5f) * (int) get(card, CalendarCard.class, "mCellWidth");
                    float y = (int) get(card, CalendarCard.class, "titleHeight") + (j + 0.5f) * (int) get(card, CalendarCard.class, "mCellHeight");
                    long t = SystemClock.uptimeMillis();
                    card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                    AppDriver.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    public static Object get(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A trip of the agency, next month from the day for three days; returns its id. */
    public static String trip(Seed agency, String title, int day) {
        LocalDate d = LocalDate.now().plusMonths(1).withDayOfMonth(day);
        agency.call("/trip/save", "agencyId", agency.agencyId, "title", title, "subtitle", "纯玩", "startDate", d.toString(),
                "endDate", d.plusDays(2).toString(), "fromCity", "[{\"cityName\":\"杭州\"}]", "toCity", "[{\"cityName\":\"黄山\"}]",
                "guideNum", "1", "leaderNum", "1", "guidePriceMin", "300", "guidePriceMax", "500", "leaderPriceMin", "300",
                "leaderPriceMax", "500", "tripNum", "20");
        for (JsonElement e : agency.call("/trip/agency/search", "agencyId", agency.agencyId, "state", "", "lastTime", "",
                "pageSize", "10").getAsJsonObject("data").getAsJsonArray("data")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject().get("tripId").getAsString();
        }
        throw new AssertionError(title);
    }

    /** The link of the (only) leader of a trip, as the agency sees it. */
    public static String link(Seed agency, String tripId) {
        return agency.call("/apply/trip/search", "tripId", tripId, "state", "", "applyType", "", "lastTime", "", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("tripLeaderId").getAsString();
    }

    /** The leader applies for the trip, the agency checks and confirms: returns the link. */
    public static String confirmed(Seed agency, Seed leader, String tripId) {
        leader.call("/apply/add", "leaderId", leader.leaderId, "tripId", tripId, "applyType", "APPLY");
        String l = link(agency, tripId);
        agency.call("/apply/check", "tripLeaderId", l, "operatorId", agency.agencyId);
        agency.call("/apply/confirm", "tripLeaderId", l, "operatorId", agency.agencyId);
        return l;
    }

    /** The list fragment of a tab of AgencyInviteList / AgencyResponseList, once its first page is in. */
    public static Fragment tab(FragmentActivity lists, int i) {
        ViewPager pager = lists.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        AppDriver.idle();
        final Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        AppDriver.waitFor(() -> f.getView() != null
                && (rv(f).getAdapter().getItemCount() > 1 || f.getView().findViewById(R.id.emptyView).isShown()));
        return f;
    }

    /** "title status" of each row of a list tab. */
    public static List<String> rows(Fragment f) {
        RecyclerView rv = rv(f);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) v.findViewById(R.id.tvTitle)).getText() + " " + ((TextView) v.findViewById(R.id.tvStatus)).getText());
        }
        return out;
    }

    /** Opens the row's trip on the leader's detail screen. */
    public static GroupDetailActivity open(Fragment list, int row) {
        rows(list);
        rv(list).findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppDriver.next(GroupDetailActivity.class);
    }
}
