/*
 * Checks the calendar rules on the views and presenter directly. getFurtureYearCustomCalendars
 * builds seven months from a server date, and getDateList merges the server's marked days into
 * those months. Each CalendarCard cell gets a state per day. Taps turns every callback into one
 * string, so a test can compare the whole sequence of taps at once. The last test lays two months
 * side by side through CalendarFurtureListAdapter and picks a range across them in both orders.
 */
package com.solvarex.captain.ui.view;

import static com.solvarex.captain.ui.guide.GuideSide.get;
import static com.solvarex.captain.ui.guide.GuideSide.tapDay;
import static org.junit.Assert.*;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.model.entity.FutureSchedule;
import com.solvarex.captain.model.entity.StatusDate;
import com.solvarex.captain.model.net.response.FutureScheduleResponse;
import com.solvarex.captain.presenter.guide.ScheduleManagerPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The calendar's rules: the months built from the server date, and the state of each day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    /** What a card reports when tapped. */
    static class Taps implements CalendarCard.OnCellClickListener, CalendarCard.OnDateChooseListener {
        /**
         * One entry per callback, in call order: status days as "status id desc", plain days as
         * the date, edit-mode picks as "selected day", single picks as "pick date", and ranges as
         * "start..end".
         */
        final List<String> got = new ArrayList<>();
        public void onClickStatusDay(StatusDate d) { got.add(d.getStatus() + " " + d.getId() + " " + d.getStatusDesc()); }
        public void onClickNormalDay(String date) { got.add(date); }
        public void onSelectedDate(CalendarCard cc, CalendarCard.Cell cell) { got.add("selected " + cell.date.getDay()); }
        public void onDateChoose(Date date) { got.add("pick " + DateUtils.formatDate(date)); }
        public void onDateIntervalChoose(Date s, Date e) { got.add(DateUtils.formatDate(s) + ".." + DateUtils.formatDate(e)); }
    }

    static String state(CalendarCard card, int day) throws Exception {
        // Reads the private rows array and each row's cells by reflection through GuideSide.get,
        // skipping null cells. Returns the state's enum name, or null when no cell has that day.
        for (Object row : (Object[]) get(card, CalendarCard.class, "rows")) {
            for (CalendarCard.Cell c : (CalendarCard.Cell[]) get(row, row.getClass(), "cells")) {
                if (c != null && c.date.getDay() == day) return c.state.name();
            }
        }
        return null;
    }

    static CalendarCard card(CustomCalendar month, Taps taps, boolean edit) {
        CalendarCard card = new CalendarCard(AppDriver.app(), month, taps);
        card.setEditMode(edit);
        // A card built by hand is never attached, so it is measured with unspecified specs and
        // laid out at its own size to give its cells positions.
        card.measure(0, 0);
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        return card;
    }

    @Test
    public void sevenMonthsFromTheServerDateWithTheServersDaysAndHolidays() {
        // 2016-10-20 gives that month and the six after it, across the end of the year.
        Map<String, CustomCalendar> months = CalendarFurtureListAdapter.getFurtureYearCustomCalendars("2016-10-20");
        assertEquals(new HashSet<>(Arrays.asList("2016-10", "2016-11", "2016-12", "2017-01", "2017-02", "2017-03", "2017-04")), months.keySet());
        assertEquals(2017, months.get("2017-04").getYear());
        assertEquals(4, months.get("2017-04").getMonth());
        // Starting on the 31st must not make a short month drop out: there are still seven keys,
        // 2016-02 among them.
        assertEquals(7, CalendarFurtureListAdapter.getFurtureYearCustomCalendars("2016-01-31").keySet().size());
        assertTrue(CalendarFurtureListAdapter.getFurtureYearCustomCalendars("2016-01-31").containsKey("2016-02"));
        // A date without dashes gives an empty map rather than an exception.
        assertTrue(CalendarFurtureListAdapter.getFurtureYearCustomCalendars("20161020").isEmpty());

        // Gson's fromJson reads leniently, so the single quotes and unquoted keys here are
        // accepted.
        FutureScheduleResponse reply = new Gson().fromJson("{serverDate:'2016-11-20',calendar:{"
                + "'2016-12':[{tripId:'t1',day:24,state:'CONFIRMED'},{tripId:'',day:28,state:'AVARIABLE'}],"
                + "'2017-08':[{tripId:'',day:1,state:'AVARIABLE'}],'bad':[{tripId:'',day:3,state:'AVARIABLE'}]}}",
                FutureScheduleResponse.class);
        FutureSchedule fs = new FutureSchedule();
        fs.setServerDate(reply.getServerDate());
        fs.setData(reply.getCalendar());
        // Gives the seven months from 2016-11, then 2017-08, which lies outside them and comes
        // last. The key "bad" yields nothing. December counts 2 marked days and August 1.
        List<CustomCalendar> list = new ScheduleManagerPresenterImpl(AppDriver.app(), "L1").getDateList(fs);
        List<String> names = new ArrayList<>();
        for (CustomCalendar c : list) names.add(c.formatToStr() + ":" + c.getStatusDateList().size());
        assertEquals(Arrays.asList("2016-11:0", "2016-12:2", "2017-01:0", "2017-02:0", "2017-03:0", "2017-04:0", "2017-05:0",
                "2017-08:1"), names);
        // Holidays come from the months themselves, since the reply carries none: index 1 is
        // 2016-12 and index 2 is 2017-01.
        assertEquals("圣诞节", list.get(1).getHolidayMap().get("2016-12-25"));
        assertEquals("元旦", list.get(2).getHolidayMap().get("2017-01-01"));
    }

    @Test
    public void dayStatesDecideWhatATapDoes() throws Exception {
        // Uses the real date, so which cell is TODAY varies with the run day; day 1 is checked
        // only when today is not the 1st.
        LocalDate today = LocalDate.now(), next = today.plusMonths(1);
        Taps taps = new Taps();
        CalendarCard now = card(new CustomCalendar(today.getYear(), today.getMonthValue(), 1, new HashSet<StatusDate>()), taps, false);
        assertEquals("TODAY", state(now, today.getDayOfMonth()));
        // Tapping today reports its date, which is the first recorded entry; tapping the passed
        // day 1 records nothing.
        tapDay(now, today.getDayOfMonth());
        if (today.getDayOfMonth() > 1) {
            assertEquals("OVER_DAY", state(now, 1));
            tapDay(now, 1);
        }
        HashSet<StatusDate> marks = new HashSet<>(Arrays.asList(
                new StatusDate("t9", next.getYear(), next.getMonthValue(), 3, 3, "CONFIRMED"),
                new StatusDate("", next.getYear(), next.getMonthValue(), 4, 4, "AVARIABLE")));
        CalendarCard later = card(new CustomCalendar(next.getYear(), next.getMonthValue(), 1, marks), taps, false);
        assertEquals("NORMAL_DAY", state(later, 5));
        // Outside edit mode, a CONFIRMED or AVARIABLE day reports its StatusDate and a plain day
        // reports its date; the empty id gives the double space in the expected entry.
        tapDay(later, 3);
        tapDay(later, 4);
        tapDay(later, 5);
        // In edit mode the same CONFIRMED day goes to onSelectedDate instead.
        later.setEditMode(true);
        tapDay(later, 3);
        assertEquals(Arrays.asList(today.toString(), "CONFIRMED t9 已确认", "AVARIABLE  可预约", next.withDayOfMonth(5).toString(),
                "selected 3"), taps.got);
    }

    @Test
    public void aRangeMayRunAcrossMonthsInEitherOrderButNotOverAConfirmedTrip() throws Exception {
        LocalDate m1 = LocalDate.now().plusMonths(1).withDayOfMonth(1), m2 = m1.plusMonths(1);
        // Runs once for each order of tapping the two ends; the reported range must be the same
        // both times.
        for (boolean backwards : new boolean[]{false, true}) {
            List<CustomCalendar> months = Arrays.asList(new CustomCalendar(m1.getYear(), m1.getMonthValue(), 1, new HashSet<StatusDate>()),
                    new CustomCalendar(m2.getYear(), m2.getMonthValue(), 1, new HashSet<>(Arrays.asList(
                            new StatusDate("t1", m2.getYear(), m2.getMonthValue(), 9, 9, "CONFIRMED")))));
            LinearLayout box = new LinearLayout(AppDriver.app());
            Taps taps = new Taps();
            // attachCalendars adds one CalendarCard per month to box, in list order.
            new CalendarFurtureListAdapter(AppDriver.app(), months, box, taps, true, false).attachCalendars();
            for (int i = 0; i < 2; i++) box.getChildAt(i).measure(0, 0);
            CalendarCard a = (CalendarCard) box.getChildAt(0), b = (CalendarCard) box.getChildAt(1);
            if (backwards) {
                tapDay(b, 5);
                tapDay(a, 25);
            } else {
                tapDay(a, 25);
                tapDay(b, 5);
            }
            // Day 7 starts a new pick after the range. Day 12 would span the CONFIRMED day 9, so
            // it is refused with a toast and pick 7 is reported again. Entry 0, the first single
            // pick, differs with the tap order and is left out of the check.
            tapDay(b, 7);
            tapDay(b, 12);
            assertEquals(Arrays.asList(m1.withDayOfMonth(25) + ".." + m2.withDayOfMonth(5), "pick " + m2.withDayOfMonth(7),
                    "pick " + m2.withDayOfMonth(7)), taps.got.subList(1, 4));
            assertEquals("中间有已确认的档期哟~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
