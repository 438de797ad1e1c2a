/*
 * Models one calendar month (a year, a month and a current day) for a calendar view, carrying the
 * trip status ranges and holiday names to mark on it plus a selected-day range. The static
 * generateCustomDates builders turn either per-month schedule lists or group-stage start–end spans
 * into one status range per month. They share the caller's "yyyy-MM" keyed map so that stages
 * falling in the same month accumulate on a single calendar object instead of producing
 * duplicates. Equality and hashing use year, month and day, while compareTo orders by year and
 * month only.
 */
package com.solvarex.captain.ui.view;

import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.HashCodeHelper;
import com.solvarex.captain.model.entity.GroupStage;
import com.solvarex.captain.model.entity.ScheduleStatusDate;
import com.solvarex.captain.model.entity.StatusDate;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CustomCalendar implements Serializable, Comparable<CustomCalendar> {

	private static final long serialVersionUID = 1L;

	private int year, month, day;

	private Map<String, String> holidayMap = new HashMap<String, String>();

	/**
	 * Both selection bounds start negative, which inSelectedDays treats as nothing selected.
	 */
	private int firstSelectedDay = -2;
	private int lastSelectedDay = -1;
	/**
	 * Number of days in the month, computed once in the constructor; setYear and setMonth leave it
	 * unchanged.
	 */
	private final int LAST_DAY;

	public static final int FIRST_DAY = 1;

	/**
	 * Status ranges to mark on this month; the set is kept by reference and the
	 * generateCustomDates builders add to it in place.
	 */
	private Set<StatusDate> statusDateList;

	/**
	 * Negative years and months outside 1..12 throw IllegalArgumentException; the day is stored as
	 * given, with no check against LAST_DAY.
	 */
	public CustomCalendar(int year, int month, int day, Set<StatusDate> statusDateList) {
		if (year < 0) {
			throw new IllegalArgumentException("invalid year " + year);
		}
		if (month > 12 || month < 1) {
			throw new IllegalArgumentException("invalid month " + month);
		}

		LAST_DAY = DateUtils.getMonthDays(year, month);
		this.year = year;
		this.month = month;
		this.day = day;
		this.setStatusDateList(statusDateList);
	}

	/**
	 * With both bounds positive this is an inclusive range, e.g. first 5 and last 9 match days 5
	 * to 9; with only one bound non-negative, e.g. first 5 and last -2 after resetLastSelectedDay,
	 * only day 5 matches; with both negative, as at construction, nothing matches.
	 */
	public boolean inSelectedDays(int day) {
		boolean b = false;
		if (getFirstSelectedDay() >= 0 || getLastSelectedDay() >= 0) {
			if (getFirstSelectedDay() > 0 && getLastSelectedDay() > 0) {
				b = day >= getFirstSelectedDay() && day <= getLastSelectedDay() ? true : false;
			} else {
				b = day == getFirstSelectedDay() || day == getLastSelectedDay() ? true : false;
			}

		}
		return b;
	}

	/**
	 * Requires the same year and month, and both day bounds are inclusive, e.g. 2014-8-10 lies
	 * between days 5 and 10 of 2014-8.
	 */
	public boolean isBetweenDays(int year, int month, int startDate, int endDate) {
		return this.getYear() == year && this.getMonth() == month
				&& this.getDay() >= startDate && this.getDay() <= endDate;
	}

	/**
	 * Any negative bound counts as unset in inSelectedDays; this sets -2, and
	 * resetFirstSelectedDay below sets FIRST_DAY - 2, which is -1.
	 */
	public void resetLastSelectedDay() {
		this.lastSelectedDay = -2;
	}

	public void resetFirstSelectedDay() {
		this.firstSelectedDay = FIRST_DAY - 2;
	}

	/**
	 * Keeps year and month with a new day; the status set is the same object, while holidays and
	 * selection start at their defaults.
	 */
	public static CustomCalendar modifiDayForObject(CustomCalendar date, int day) {
		return new CustomCalendar(date.year, date.month, day, date.getStatusDateList());
	}

	@Override
	public String toString() {
		// A new instance for 5 August 2014 prints "2014-8-5-->-2:-1".
		return year + "-" + month + "-" + day + "-->" + firstSelectedDay + ":" + lastSelectedDay;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getFirstSelectedDay() {
		return firstSelectedDay;
	}

	public void setFirstSelectedDay(int firstSelectedDay) {
		this.firstSelectedDay = firstSelectedDay;
	}

	public int getLastSelectedDay() {
		return lastSelectedDay;
	}

	public void setLastSelectedDay(int lastSelectedDay) {
		this.lastSelectedDay = lastSelectedDay;
	}

	/**
	 * 日期转换成String
	 */
	public String formatToStr() {
		// Stays empty when parsing fails.
		String strDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
		try {
			// The pattern stops after the month, so the trailing day is not read and the output is
			// the zero-padded year and month, e.g. 2014, 8, 5 gives "2014-08".
			strDate = sdf.format(sdf.parse(year + "-" + month + "-" + day));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return strDate;
	}

	public boolean isBefore(CustomCalendar other) {
		Calendar c_other = Calendar.getInstance();
		c_other.set(other.getYear(), other.getMonth(), other.getDay());
		Calendar c_thizz = Calendar.getInstance();
		c_thizz.set(this.getYear(), this.getMonth(), this.getDay());

		return c_thizz.before(c_other);
	}

	public int getLastDay() {
		return LAST_DAY;
	}

	@Override
	public boolean equals(Object o) {
		boolean b = false;
		// Selection, statuses and holidays play no part, matching the fields hashed in hashCode.
		if (o instanceof CustomCalendar) {
			CustomCalendar another = (CustomCalendar) o;
			b = this.getYear() == another.getYear() && this.getMonth() == another.getMonth()
					&& this.getDay() == another.getDay();
		}
		return b;
	}

	@Override
	public int hashCode() {
		HashCodeHelper hhelper = HashCodeHelper.getInstance();
		// Hashes exactly the three fields that equals compares, so equal dates share a hash code.
		hhelper.appendInt(getYear()).appendInt(getMonth()).appendInt(getDay());
		return hhelper.getHashCode();
	}

	public Set<StatusDate> getStatusDateList() {
		return statusDateList;
	}

	public void setStatusDateList(Set<StatusDate> statusDateList) {
		this.statusDateList = statusDateList;
	}

	/**
	 * Keys are parsed as "yyyy-MM" and any key parseDate cannot read is skipped. Each schedule
	 * entry becomes a one-day StatusDate whose start and end are both its day, added to a new
	 * calendar for that month with day 1. A fresh calendar is returned for each readable key.
	 */
	public static List<CustomCalendar> generateCustomDates(Map<String, List<ScheduleStatusDate>> scheduleStatusDateMap) {
		if (scheduleStatusDateMap == null) {
			throw new IllegalArgumentException("scheduleStatusDateMap can not be null...");
		}
		List<CustomCalendar> customCalendars = new ArrayList<CustomCalendar>();
		Set<String> scheduleStatusDateMapKeySet = scheduleStatusDateMap.keySet();
		for (String key : scheduleStatusDateMapKeySet) {
			List<ScheduleStatusDate> value = scheduleStatusDateMap.get(key);
			Date date = DateUtils.parseDate(key, "yyyy-MM");
			if (date != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				int year = c.get(Calendar.YEAR);
				// Calendar.MONTH is 0-based; adding 1 gives the 1..12 month the constructor
				// requires.
				int month = c.get(Calendar.MONTH) + 1;
				CustomCalendar cc = new CustomCalendar(year, month, 1, new HashSet<StatusDate>());
				for (ScheduleStatusDate scheduleStatusDate : value) {
					StatusDate statusDate = new StatusDate(scheduleStatusDate.getTripId(), year, month, scheduleStatusDate.getDay(), scheduleStatusDate.getDay(),
							scheduleStatusDate.getState());
					cc.getStatusDateList().add(statusDate);
				}
				customCalendars.add(cc);
			}
		}

		return customCalendars;
	}

	/**
	 * Months already in monthStatusDateMap are reused and their status sets extended; new months
	 * are created and stored there, so repeated calls with one map accumulate per month. Each
	 * readable key's calendar is returned, new or reused. A null map is replaced by a local one,
	 * so nothing carries over between calls in that case.
	 */
	public static List<CustomCalendar> generateCustomDates(Map<String, List<ScheduleStatusDate>> scheduleStatusDateMap, Map<String, CustomCalendar> monthStatusDateMap) {
		if (scheduleStatusDateMap == null) {
			throw new IllegalArgumentException("scheduleStatusDateMap can not be null...");
		}
		if (monthStatusDateMap == null) {
			monthStatusDateMap = new HashMap<String, CustomCalendar>();
		}

		List<CustomCalendar> customCalendars = new ArrayList<CustomCalendar>();
		Set<String> scheduleStatusDateMapKeySet = scheduleStatusDateMap.keySet();
		for (String key : scheduleStatusDateMapKeySet) {
			List<ScheduleStatusDate> value = scheduleStatusDateMap.get(key);
			Date date = DateUtils.parseDate(key, "yyyy-MM");
			if (date != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH) + 1;
				CustomCalendar cc;
				if (monthStatusDateMap.containsKey(key)) {
					cc = monthStatusDateMap.get(key);
				} else {
					cc = new CustomCalendar(year, month, 1, new HashSet<StatusDate>());
					monthStatusDateMap.put(key, cc);
				}
				for (ScheduleStatusDate scheduleStatusDate : value) {
					StatusDate statusDate = new StatusDate(scheduleStatusDate.getTripId(), year, month, scheduleStatusDate.getDay(), scheduleStatusDate.getDay(),
							scheduleStatusDate.getState());
					cc.getStatusDateList().add(statusDate);
				}
				customCalendars.add(cc);
			}
		}

		return customCalendars;
	}

    /**
     * 按月拆分团期，生成各月的日历
     * @param groupStages
     * @param monthStatusDateMap <'2014-08',DATE>
     */
	public static List<CustomCalendar> generateCustomDates(List<GroupStage> groupStages, Map<String, CustomCalendar> monthStatusDateMap) {
		// A null list is rejected; a stage whose start or end date cannot be parsed is skipped.
		if (groupStages == null) {
			throw new IllegalArgumentException("schedules can not be null...");
		}
		if (monthStatusDateMap == null) {
			monthStatusDateMap = new HashMap<String, CustomCalendar>();
		}
		// createCustomDate appends only calendars it creates during this call; months already in
		// monthStatusDateMap just gain new status ranges.
		List<CustomCalendar> customCalendars = new ArrayList<CustomCalendar>();
		for (GroupStage groupStage : groupStages) {
			Date startDate = DateUtils.parseDate(groupStage.getStartDate());
			Date endDate = DateUtils.parseDate(groupStage.getEndDate());
			if (startDate != null && endDate != null) {
				Calendar startCalendar = Calendar.getInstance();
				Calendar endCalendar = Calendar.getInstance();
				startCalendar.setTime(startDate);
				endCalendar.setTime(endDate);
				int startYear = startCalendar.get(Calendar.YEAR);
				int startMonth = startCalendar.get(Calendar.MONTH) + 1;
				int startDay = startCalendar.get(Calendar.DATE);
				int endYear = endCalendar.get(Calendar.YEAR);
				int endMonth = endCalendar.get(Calendar.MONTH) + 1;
				int endDay = endCalendar.get(Calendar.DATE);
				if (startYear == endYear) {
					if (startMonth == endMonth) {
						// Start and end in one month give a single range, startDay to endDay.
						createCustomDate(monthStatusDateMap, customCalendars, groupStage, startYear, startMonth, startDay, endDay);
					} else {
						// A stage from 2014-08-20 to 2014-11-05 gives August 20–31 (subject to the
						// check below), then October and September in full, then November 1–5.
						int startMonthStartDay = startDay;
						int startMonthEndDay = DateUtils.getMonthDays(startYear, startMonth);
						// In a later year the first partial month is always added; otherwise it
						// is left out when its month is earlier than the current month.
						Calendar now = Calendar.getInstance(Locale.getDefault());
						if (startYear > now.get(Calendar.YEAR) || startMonth >= now.get(Calendar.MONTH) + 1) {
							createCustomDate(monthStatusDateMap, customCalendars, groupStage, startYear, startMonth, startMonthStartDay, startMonthEndDay);
						}
						if ((endMonth - startMonth) > 1) {
							int lastMonth = endMonth;
							int baseMonth = startMonth;
							// Steps endMonth down from one below the end month to one above the
							// start month, so middle months are added in descending order;
							// lastMonth keeps the end month because this loop changes endMonth.
							while (--endMonth > baseMonth) {
								createCustomDate(monthStatusDateMap, customCalendars, groupStage, endYear, endMonth, 1, DateUtils.getMonthDays(endYear, endMonth));
							}
							int endMonthStartDay = 1;
							int endMonthEndDay = endDay;
							createCustomDate(monthStatusDateMap, customCalendars, groupStage, endYear, lastMonth, endMonthStartDay, endMonthEndDay);
						} else {
							// For adjacent months the end month runs from day 1 to endDay.
							int endMonthStartDay = 1;
							int endMonthEndDay = endDay;
							createCustomDate(monthStatusDateMap, customCalendars, groupStage, endYear, endMonth, endMonthStartDay, endMonthEndDay);
						}
					}
				} else {
					// Only spans that cross one year boundary are split; larger spans add nothing.
					// Here the first partial month is added without the current-month check, e.g.
					// 2014-11-20 to 2015-02-10 gives November 20–30, December, January 2015, then
					// February 1–10.
					if ((endYear - startYear) == 1) {
						createCustomDate(monthStatusDateMap, customCalendars, groupStage, startYear, startMonth, startDay, DateUtils.getMonthDays(startYear, startMonth));
						// Starting at 13 lets the pre-decrement loop begin at December and stop
						// just above startMonth.
						int lastMonthOfYear = 13;//注意这里不是12
						int baseMonth = startMonth;
						if ((lastMonthOfYear - baseMonth) > 1) {
							while (--lastMonthOfYear > baseMonth) {
								createCustomDate(monthStatusDateMap, customCalendars, groupStage, startYear, lastMonthOfYear, 1, DateUtils.getMonthDays(startYear, lastMonthOfYear));
							}
						}
						//当年的第一个月
						int firstMonthOfYear = 0;//注意这里不是1
						// With the base at 0 the loop walks endMonth down through month 1, filling
						// every full month of the end year before the final one.
						baseMonth = firstMonthOfYear;
						int lastMonth = endMonth;
						if ((endMonth - baseMonth) > 1) {
							while (--endMonth > baseMonth) {
								createCustomDate(monthStatusDateMap, customCalendars, groupStage, endYear, endMonth, 1, DateUtils.getMonthDays(endYear, endMonth));
							}
						}
						// The final month runs from day 1 to endDay.
						createCustomDate(monthStatusDateMap, customCalendars, groupStage, endYear, lastMonth, 1, endDay);
					} else {
						//如果行程的跨度大于1年以上，暂时不考虑。
					}
				}
			}
		}

		return customCalendars;
	}

	/**
	 * Finds the month by its "yyyy-MM" key and adds one StatusDate for the stage's range. If the
	 * month is new, the calendar takes startDay as its day, gets its holidays, is stored in the
	 * map and is appended to the output list.
	 */
	private static void createCustomDate(Map<String, CustomCalendar> monthStatusDateMap, List<CustomCalendar> customCalendars, GroupStage groupStage, int year, int month, int startDay,
			int endDay) {
		Calendar calendar = Calendar.getInstance();
		// 先置为1号，避免当天日期超出目标月天数时月份溢出
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR, year);
		// month - 1 converts to Calendar's 0-based months.
		calendar.set(Calendar.MONTH, month - 1);
		String yearMonthStr = DateUtils.formatDate(calendar.getTime(), "yyyy-MM");
		CustomCalendar customCalendar = null;
		if (monthStatusDateMap.containsKey(yearMonthStr)) {
			customCalendar = monthStatusDateMap.get(yearMonthStr);
			StatusDate statusDate = new StatusDate(groupStage.getId(), year, month, startDay, endDay, groupStage.getStatus());
			customCalendar.getStatusDateList().add(statusDate);
		} else {
			customCalendar = new CustomCalendar(year, month, startDay, new HashSet<StatusDate>());
			monthStatusDateMap.put(yearMonthStr, customCalendar);
			StatusDate statusDate = new StatusDate(groupStage.getId(), year, month, startDay, endDay, groupStage.getStatus());
			customCalendar.getStatusDateList().add(statusDate);
			// Holidays are fetched only when the month is first created; later stages in that
			// month reuse the same calendar.
			customCalendar.setHolidayMap(DateUtils.getHolidaysOfMonth(customCalendar.getYear(), customCalendar.getMonth()));
			customCalendars.add(customCalendar);
		}
	}

	public Map<String, String> getHolidayMap() {
		return holidayMap;
	}

	public void setHolidayMap(Map<String, String> holidayMap) {
		this.holidayMap = holidayMap;
	}

	/**
	 * 是否为当前年月
	 */
	public static boolean isCurrentMonth(CustomCalendar customCalendar) {
		// Compares against the current year and month as given by DateUtils.
		return customCalendar.getYear() == DateUtils.getYear() && customCalendar.getMonth() == DateUtils.getMonth();
	}

	@Override
	public int compareTo(CustomCalendar another) {
		// Orders by year, then month; the day is ignored, so two dates in one month compare as 0
		// even when equals is false, and 2014-8 against 2015-1 gives -1.
		int result = -1;
		if (this.getYear() >= another.getYear()) {
			if (this.getYear() == another.getYear()) {
				if (this.getMonth() >= another.getMonth()) {
					if (this.getMonth() == another.getMonth()) {
						result = 0;
					} else {
						result = 1;
					}
				}
			} else {
				result = 1;
			}
		}
		return result;
	}

}
