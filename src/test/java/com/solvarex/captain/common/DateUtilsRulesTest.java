/*
 * These tests pin down the DateUtils rules used by trip lists and calendars. They cover inclusive
 * day counts, text dates in yyyy-MM-dd form, month lengths, the weekday a month starts on, the
 * current-month test, holiday lookup and age. Expectations that depend on today are computed from
 * LocalDate.now(), so they hold on any run date.
 */
package com.solvarex.captain.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Collections;

/** The date rules the trip lists (day counts) and the calendars (month grids, holidays) rest on. */
public class DateUtilsRulesTest {

    @Test
    public void tripDaysCountBothEnds() {
        // Both the first and the last day are counted: May 1 to 3 is 3 days, and a single day is
        // 1.
        assertEquals(3, DateUtils.daysBetween("2015-05-01", "2015-05-03"));
        assertEquals(1, DateUtils.daysBetween("2015-05-01", "2015-05-01"));
        // The range crosses the leap day: Feb 28, Feb 29 and Mar 1 give 3.
        assertEquals(3, DateUtils.daysBetween("2016-02-28", "2016-03-01"));
        // Text that cannot be parsed gives a count of 0 rather than an error.
        assertEquals(0, DateUtils.daysBetween("2015-05-01", "soon"));
    }

    @Test
    public void datesTravelAsYearMonthDayText() {
        // Here the month is 1-based and the day is padded to two digits.
        assertEquals("2015-05-01", DateUtils.formatDate(2015, 5, 1));
        assertEquals("2015-12-31", DateUtils.formatDate(DateUtils.parseDate("2015-12-31")));
        // Any other layout parses to null.
        assertNull(DateUtils.parseDate("31/12/2015"));
        assertNull(DateUtils.parseDate(null));
    }

    @Test
    public void monthGridRules() {
        // 2016 is a leap year, so February has 29 days; in 2015 it has 28.
        assertEquals(29, DateUtils.getMonthDays(2016, 2));
        assertEquals(28, DateUtils.getMonthDays(2015, 2));
        assertEquals(31, DateUtils.getMonthDays(2015, 13));
        // The month is 1-based and Sunday is 0. November 1, 2015 was a Sunday, giving 0; January
        // 1, 2016 was a Friday, giving 5.
        assertEquals(0, DateUtils.getWeekDayFromDate(2015, 11));
        assertEquals(5, DateUtils.getWeekDayFromDate(2016, 1));
        LocalDate now = LocalDate.now(), before = now.minusMonths(1);
        // isBeforeCurrentMonth takes a 0-based month
        assertFalse(DateUtils.isBeforeCurrentMonth(now.getYear(), now.getMonthValue() - 1));
        assertTrue(DateUtils.isBeforeCurrentMonth(before.getYear(), before.getMonthValue() - 1));
        // A month of next year is not before the current month.
        assertFalse(DateUtils.isBeforeCurrentMonth(now.getYear() + 1, 0));
    }

    @Test
    public void holidaysAreKeyedByTheCalendarsDateText() {
        // Holidays are keyed by formatDate's text, so the calendar can look a day up by the same
        // string it formats.
        assertEquals(Collections.singletonMap(DateUtils.formatDate(2016, 10, 1), "国庆节"), DateUtils.getHolidaysOfMonth(2016, 10));
        // A month without an entry gives an empty map, not null.
        assertTrue(DateUtils.getHolidaysOfMonth(2016, 4).isEmpty());
    }

    @Test
    public void ageCountsWholeYears() {
        LocalDate now = LocalDate.now();
        // Exactly 30 years gives 30. One day short of that gives 29, because a year counts only
        // once the birthday is reached.
        assertEquals(30, DateUtils.getAge(now.minusYears(30).toString()));
        assertEquals(29, DateUtils.getAge(now.minusYears(30).plusDays(1).toString()));
        // An empty birth date gives 0.
        assertEquals(0, DateUtils.getAge(""));
    }
}
