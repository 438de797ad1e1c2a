package com.solvarex.captain.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Dates travel as "yyyy-MM-dd" text. Months passed in are 1-based unless noted.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /** Fixed-date holidays by "MM-dd". */
    private static final String[][] HOLIDAYS = {
            {"01-01", "元旦"}, {"02-14", "情人节"}, {"03-08", "妇女节"}, {"05-01", "劳动节"},
            {"06-01", "儿童节"}, {"10-01", "国庆节"}, {"12-25", "圣诞节"}};

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /** Null when the text does not parse. */
    public static Date parseDate(String date) {
        return parseDate(date, DEFAULT_PATTERN);
    }

    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Day count of a trip, both ends included: 2015-05-01 to 2015-05-03 gives 3. 0 if unparsable. */
    public static int daysBetween(String startDate, String endDate) {
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        if (start == null || end == null) {
            return 0;
        }
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        // Zone and DST offsets added so a DST change does not shift the day count.
        long sd = (s.getTimeInMillis() + s.get(Calendar.ZONE_OFFSET) + s.get(Calendar.DST_OFFSET)) / 86400000L;
        long ed = (e.getTimeInMillis() + e.get(Calendar.ZONE_OFFSET) + e.get(Calendar.DST_OFFSET)) / 86400000L;
        return (int) (ed - sd) + 1;
    }

    /** Whole years since the birth date; 0 if unparsable. */
    public static int getAge(String birthday) {
        Date birth = parseDate(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        if (m < 0 || (m == 0 && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonth() {
        return getMonth();
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Days in the month; month 0 or 13 rolls into the neighbouring year. */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Weekday of the month's first day, 0 = Sunday ... 6 = Saturday. */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Takes a 0-based month (Calendar.MONTH style); true if it lies before the current month. */
    public static boolean isBeforeCurrentMonth(int year, int month) {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        return year < y || (year == y && month < now.get(Calendar.MONTH));
    }

    /** Holidays of the month keyed by "yyyy-MM-dd". */
    public static Map<String, String> getHolidaysOfMonth(int year, int month) {
        Map<String, String> map = new HashMap<String, String>();
        String prefix = String.format(Locale.CHINA, "%02d-", month);
        for (String[] h : HOLIDAYS) {
            if (h[0].startsWith(prefix)) {
                map.put(year + "-" + h[0], h[1]);
            }
        }
        return map;
    }
}
