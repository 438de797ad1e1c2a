package com.solvarex.captain.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.model.entity.StatusDate;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adds one CalendarCard per month to the container and tracks a date range that may span several
 * cards.
 */
public class CalendarFurtureListAdapter {

    private List<CustomCalendar> dateList;
    private ViewGroup container;
    /**
     * -1 means no selection. The first click sets firstSelectedDatePos, the second sets
     * lastSelectedDatePos, and the third starts over.
     */
    private int firstSelectedDatePos = -1, lastSelectedDatePos = -1;
    private boolean editMode = true;
    /**
     * When true, the first click clears every card's status dates and the CONFIRMED checks are
     * skipped.
     */
    private boolean isClearAllStatus = true; // 判断是否清除所有日期状态
    private Context mContext;
    private CalendarCard.OnDateChooseListener mOnDateChooseListener;

    public CalendarFurtureListAdapter(Context context, List<CustomCalendar> dateList, ViewGroup container, CalendarCard.OnDateChooseListener onDateChooseListener, boolean editMode, boolean isClearAllStatus) {
        mContext = context;
        mOnDateChooseListener = onDateChooseListener;
        this.dateList = dateList;
        this.container = container;
        this.editMode = editMode;
        this.isClearAllStatus = isClearAllStatus;
    }

    public CalendarFurtureListAdapter(Context context, List<CustomCalendar> dateList, ViewGroup container, CalendarCard.OnDateChooseListener onDateChooseListener) {
        // Defaults to edit mode with status clearing on.
        this(context, dateList, container, onDateChooseListener, true, true);
    }

    public static void fillHolidays(List<CustomCalendar> dateList) {
        for (CustomCalendar cd : dateList) {
            // Replaces each entry's holiday map in place.
            cd.setHolidayMap(DateUtils.getHolidaysOfMonth(cd.getYear(), cd.getMonth()));
        }
    }

    public static Map<String, CustomCalendar> getFurtureYearCustomCalendars() {
        Map<String, CustomCalendar> furtureYearCalendars = new HashMap<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Builds seven consecutive months starting from the current one, wrapping the year.
        // Starting at month 10 gives 10, 11, 12, then 1 to 4 of the next year. The map is keyed
        // "yyyy-MM" and does not keep month order.
        for (int monthNum = 1; monthNum <= 7; monthNum++) {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            furtureYearCalendars.put(DateUtils.formatDate(c.getTime(), "yyyy-MM") ,
                    new CustomCalendar(year, month, 1, new HashSet<StatusDate>()));
            if (++month > 12) {
                year++;
                month = 1;
            }
        }
        return furtureYearCalendars;
    }

    /**
     * An unparsable date yields an empty map. Calendar.add carries the year when the month passes
     * December.
     */
    public static Map<String, CustomCalendar> getFurtureYearCustomCalendars(String formatDate) {
        Map<String, CustomCalendar> furtureYearCalendars = new HashMap<>();
        Date date = DateUtils.parseDate(formatDate);
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            for (int monthNum = 1; monthNum <= 7; monthNum++) {
                furtureYearCalendars.put(DateUtils.formatDate(c.getTime(), "yyyy-MM"),
                        new CustomCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1, new HashSet<StatusDate>()));
                c.add(Calendar.MONTH, 1);
            }
        }
		return furtureYearCalendars;
    }

    public void attachCalendars() {
        for (int pos = 0; pos < dateList.size(); pos++) {
            final CustomCalendar cd = dateList.get(pos);
            CalendarCard cc = new CalendarCard(mContext, cd, new CalendarCard.OnCellClickListener() {
                @Override
                public void onSelectedDate(CalendarCard calendarCard, CalendarCard.Cell cell) {
                    // The position is looked up at click time from the container. It is used both
                    // as a child index and as a dateList index, so the container must hold only
                    // these cards, in dateList order.
                    selectDate(cell, calendarCard, container.indexOfChild(calendarCard));
                    int firstSelectedDay = calendarCard.getShowDate().getFirstSelectedDay();
                    int lastSelectedDay = calendarCard.getShowDate().getLastSelectedDay();

                    // Fires the single-date callback only while exactly one end of the range on
                    // this card is set.
                    if (firstSelectedDay > 0 && lastSelectedDay < 0) {
                        mOnDateChooseListener.onDateChoose(getDate(calendarCard.getShowDate().getYear(), calendarCard.getShowDate().getMonth(), firstSelectedDay));
                    } else if (firstSelectedDay < 0 && lastSelectedDay > 0) {
                        mOnDateChooseListener.onDateChoose(getDate(calendarCard.getShowDate().getYear(), calendarCard.getShowDate().getMonth(), lastSelectedDay));
                    }
                }

                @Override
                public void onClickStatusDay(StatusDate statusDate) {
                    mOnDateChooseListener.onClickStatusDay(statusDate);
                }

                @Override
                public void onClickNormalDay(String date) {
                }

            });
            cc.setEditMode(editMode);
            container.addView(cc);
        }
    }

    /**
     * 选择日期之后处理
     *
     */
    private void selectDate(CalendarCard.Cell cell, CalendarCard cc, int position) {

        // Status marks are cleared only on a click that starts a new selection, and only cards
        // that have any are redrawn.
        if (isClearAllStatus && firstSelectedDatePos < 0 && lastSelectedDatePos < 0) {
            int len = container.getChildCount();
            for (int i = 0; i < len; i++) {
                CalendarCard calendarCard = (CalendarCard) container.getChildAt(i);
                if (calendarCard.getShowDate().getStatusDateList().size() > 0) {
                    calendarCard.getShowDate().getStatusDateList().clear();
                    calendarCard.update();
                }
            }
        }

        // Past days show a toast and leave the selection unchanged.
        if (cell.state == CalendarCard.State.OVER_DAY) {
            Toast.makeText(mContext, "已逝日期不可选择哟~", Toast.LENGTH_SHORT).show();
        } else {
            if (firstSelectedDatePos == -1) {

                if (isClearAllStatus || !isInStatusDays(cell, cc.getShowDate())) {
                    firstSelectedDatePos = position;
                    cc.selectedDate(cell);
                }

            } else if (lastSelectedDatePos == -1) {

                // A click on a confirmed status day is ignored without touching the selection.
                if (!isClearAllStatus && isInStatusDays(cell, cc.getShowDate())) {
                    return;
                }

                if (firstSelectedDatePos == position) {
                    if (isClearAllStatus || !isInMonthStatusDays(cell, cc.getShowDate())) {
                        // Clicking the already selected day deselects it, but lastSelectedDatePos
                        // is still set. The next click therefore goes to the reset branch.
                        lastSelectedDatePos = firstSelectedDatePos;
                        int fsd = cc.getShowDate().getFirstSelectedDay();
                        if (fsd == cell.date.getDay()) {
                            cc.getShowDate().resetFirstSelectedDay();
                            cell.selected = false;
                            cc.update();
                        } else {
                            cc.selectedDate(cell);

                            //选择日期回调
                            mOnDateChooseListener.onDateIntervalChoose(getDate(cc.getShowDate().getYear(), cc.getShowDate()
                                    .getMonth(), cc.getShowDate().getFirstSelectedDay()), getDate(cc.getShowDate().getYear(),
                                    cc.getShowDate().getMonth(), cc.getShowDate().getLastSelectedDay()));
                        }
                    }

                } else {
                    // Both positions are non-negative here. The check covers the rest of the first
                    // month, the head of the clicked month and every month in between.
                    if (isClearAllStatus || !isInJumpMonthsStatusDays(firstSelectedDatePos, position, cell.date.getDay())) {
                        CustomCalendar firstSelectedDate = dateList.get(firstSelectedDatePos);
                        CalendarCard p_cc;
                        // In this branch the clicked month becomes the start of the range: it
                        // covers the clicked day to the month end, and the earlier-clicked month
                        // covers day 1 to its old selected day.
                        if (cc.getShowDate().isBefore(firstSelectedDate)) {//点击日期小于firstSelectedDate
                            //firstSelectedDate设置
                            firstSelectedDate.setLastSelectedDay(firstSelectedDate.getFirstSelectedDay());
                            firstSelectedDate.setFirstSelectedDay(1);
                            //cc 点击cell所在月历，设置
                            int clickCalendarLastDay = cell.date.getLastDay();
                            cc.getShowDate().setLastSelectedDay(clickCalendarLastDay);
                            cc.selectedDate(cell);

                            //第一次点击所在月历，设置
                            p_cc = (CalendarCard) container.getChildAt(firstSelectedDatePos);
                            p_cc.update();

                            // The positions are swapped so that firstSelectedDatePos always points
                            // at the card whose range runs to the month end. jumpMonths and the
                            // callback below depend on that order.
                            lastSelectedDatePos = firstSelectedDatePos;
                            firstSelectedDatePos = position;
                        } else {
                            //firstSelectedDate设置
                            firstSelectedDate.setLastSelectedDay(firstSelectedDate.getLastDay());
                            //第一次点击所在月历，设置
                            p_cc = (CalendarCard) container.getChildAt(firstSelectedDatePos);
                            p_cc.update();

                            //cc 点击cell所在月历，设置
                            cc.getShowDate().setFirstSelectedDay(1);
                            cc.selectedDate(cell);

                            lastSelectedDatePos = position;
                        }
                        //选择月份之间的日期
                        jumpMonths(false);

                        CustomCalendar firstDate = ((CalendarCard) container.getChildAt(firstSelectedDatePos)).getShowDate();
                        CustomCalendar lastDate = ((CalendarCard) container.getChildAt(lastSelectedDatePos)).getShowDate();
                        mOnDateChooseListener.onDateIntervalChoose(getDate(firstDate.getYear(), firstDate.getMonth(), firstDate.getFirstSelectedDay()), getDate(lastDate.getYear(), lastDate.getMonth(), lastDate.getLastSelectedDay()));
                    }
                }

            } else {
                if (isClearAllStatus || !isInStatusDays(cell, cc.getShowDate())) {
                    //重置点击记录状态
                    dateList.get(firstSelectedDatePos).resetFirstSelectedDay();
                    dateList.get(firstSelectedDatePos).resetLastSelectedDay();
                    dateList.get(lastSelectedDatePos).resetFirstSelectedDay();
                    dateList.get(lastSelectedDatePos).resetLastSelectedDay();
                    CalendarCard first_cc, last_cc;
                    first_cc = (CalendarCard) container.getChildAt(firstSelectedDatePos);
                    last_cc = (CalendarCard) container.getChildAt(lastSelectedDatePos);
                    first_cc.update();
                    last_cc.update();

                    // This must run before the positions are overwritten, because it finds the
                    // in-between months to reset from them.
                    jumpMonths(true);

                    //当次点击状态设置
                    cc.selectedDate(cell);

                    firstSelectedDatePos = position;
                    lastSelectedDatePos = -1;
                }
            }
        }
    }

    /**
     * 判断这个月内点击日期是否与已保存的状态日期重合
     *
     * @param cell 同一月内的点击日期
     * @param cd   所在月份
     * @return 状态日期重合返回true, 否则false
     */
    private boolean isInMonthStatusDays(CalendarCard.Cell cell, CustomCalendar cd) {
        boolean result = false;

        if (cd.getStatusDateList() != null && cd.getStatusDateList().size() != 0) {

            int firstSelectedDay = cd.getFirstSelectedDay();
            int lastSelectedDay = cell.date.getDay();
            //保证firstSelectedDay不大于lastSelectedDay
            if (lastSelectedDay < firstSelectedDay) {
                int temp = firstSelectedDay;
                firstSelectedDay = lastSelectedDay;
                lastSelectedDay = temp;
            }

            for (StatusDate statusDate : cd.getStatusDateList()) {
                if (statusDate.getStatus().equals("CONFIRMED")) {
                    int startDay = statusDate.getStartDay();
                    int endDay = statusDate.getEndDay();
                    // Two day ranges overlap when each starts before the other ends. A selection
                    // of 5-10 against a confirmed 8-12 gives 5 <= 12 and 10 >= 8, so the selection
                    // is blocked.
                    if (firstSelectedDay <= endDay && lastSelectedDay >= startDay) {
                        Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 判断这个日期是否是已经占据的日期
     *
     * @param cell cell
     * @param cd   在所在月历对象
     * @return 在已确认的状态日期中返回true, 否则false
     */
    private boolean isInStatusDays(CalendarCard.Cell cell, CustomCalendar cd) {
        boolean result = false;
        for (StatusDate statusDate : cd.getStatusDateList()) {
            if (!statusDate.getStatus().equals("CONFIRMED")) {
                continue;
            }
            boolean isBettweenDays = cell.date.isBetweenDays(statusDate.getYear(), statusDate.getMonth(),
                    statusDate.getStartDay(), statusDate.getEndDay());
            if (isBettweenDays) {
                Toast.makeText(mContext, "日期在" + statusDate.getStatusDesc() + "中，不可选取哟~", Toast.LENGTH_SHORT).show();
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 获得年月日对应日期
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 对应日期
     */
    private Date getDate(int year, int month, int day) {
        // Only year, month and day are set. The time of day stays that of now. The month argument
        // is 1-based.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * 判断点击跨月的两个状态占据区域是不是有占据日期
     *
     * @param firstPos  第一次点击日期所在月在日历列表的位置
     * @param lastPos   第二次点击日期所在月在日历列表的位置
     * @param clickDay  第二次点击的日
     * @return 有已确认的占据日期返回true, 否则false
     */
    private boolean isInJumpMonthsStatusDays(int firstPos, int lastPos, int clickDay) {
        if (firstPos == -1 || lastPos == -1) {
            return false;
        }

        CalendarCard firstCalendarCard, lastCalendarCard;
        CustomCalendar firstCustomCalendar, lastCustomCalendar;
        // Lower container index is treated as the earlier month, so the swap makes the first/last
        // checks independent of click order.
        if (lastPos < firstPos) {//后点击日期小于前点击日期，交换
            int temp = firstPos;
            firstPos = lastPos;
            lastPos = temp;
            firstCalendarCard = (CalendarCard) container.getChildAt(firstPos);
            lastCalendarCard = (CalendarCard) container.getChildAt(lastPos);
            firstCustomCalendar = firstCalendarCard.getShowDate();
            lastCustomCalendar = lastCalendarCard.getShowDate();
            //点击日期到月底是否有占据日期
            if (isInMonthStatusDays(clickDay, DateUtils.getMonthDays(firstCustomCalendar.getYear(), firstCustomCalendar
                    .getMonth()), firstCustomCalendar)) {
                Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                return true;
            } else if (isInMonthStatusDays(1, lastCustomCalendar.getFirstSelectedDay(), lastCustomCalendar)) {
                Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {//后点击日期大于前点击日期
            firstCalendarCard = (CalendarCard) container.getChildAt(firstPos);
            lastCalendarCard = (CalendarCard) container.getChildAt(lastPos);
            firstCustomCalendar = firstCalendarCard.getShowDate();
            lastCustomCalendar = lastCalendarCard.getShowDate();
            //第一次选中日期到月底是否有占据日期
            if (isInMonthStatusDays(firstCustomCalendar.getFirstSelectedDay(), DateUtils.getMonthDays(firstCustomCalendar
                    .getYear(), firstCustomCalendar.getMonth()), firstCustomCalendar)) {
                Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                return true;
            } else if (isInMonthStatusDays(1, clickDay, lastCustomCalendar)) {
                Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                return true;
            }

        }

        //判断中间月状态
        if (lastPos - firstPos > 1) {
            for (--lastPos; lastPos > firstPos; lastPos--) {
                CalendarCard cc = (CalendarCard) container.getChildAt(lastPos);
                Set<StatusDate> statusDateSet = cc.getShowDate().getStatusDateList();
                if (statusDateSet != null && statusDateSet.size() != 0) {
                    for (StatusDate statusDate : statusDateSet) {
                        if (statusDate.getStatus().equals("CONFIRMED")) {
                            Toast.makeText(mContext, "中间有已确认的档期哟~", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断这个月内点击日期是否与已保存的状态日期重合
     *
     * @param firstSelectedDay 点击范围的小天,小月第一个的时候指自然月的第一天
     * @param lastSelectedDay  点击范围的大天,大月最后一个天
     * @param customCalendar   所在月份
     * @return 状态日期重合返回true, 否则false
     */
    private boolean isInMonthStatusDays(int firstSelectedDay, int lastSelectedDay, CustomCalendar customCalendar) {
        boolean result = false;
        // Every CONFIRMED entry is merged into one span, from the earliest start day to the latest
        // end day, so a selection that falls in a gap between two confirmed ranges still counts as
        // overlapping. With confirmed days 3-5 and 20-22, a selection of 10-12 is tested against
        // 3-22 and returns true. With no confirmed entries the start stays at 32, which no day of
        // a month reaches, so the result is false.
        int theLeastStatusDay = 32;
        int theLargestStatusDay = -1;
        for (StatusDate statusDate : customCalendar.getStatusDateList()) {
            if (statusDate.getStatus().equals("CONFIRMED")) {
                int startDay = statusDate.getStartDay();
                int endDay = statusDate.getEndDay();
                if (startDay < theLeastStatusDay) {
                    theLeastStatusDay = startDay;
                }
                if (endDay > theLargestStatusDay) {
                    theLargestStatusDay = endDay;
                }
            }
        }

        if (lastSelectedDay >= theLeastStatusDay && firstSelectedDay <= theLargestStatusDay) {
            result = true;
        }
        return result;
    }

    /**
     * 选择月份之间的日期
     *
     * @param isReset true-还原日历， false-选择范围内日期
     */
    private void jumpMonths(boolean isReset) {
        // Nothing to fill or reset until both ends are known.
        if (firstSelectedDatePos == -1 || lastSelectedDatePos == -1) {
            return;
        }

        CalendarCard firstCalendarCard, lastCalendarCard;
        CustomCalendar firstCustomCalendar, lastCustomCalendar;
        int firstYear, lastYear;
        firstCalendarCard = (CalendarCard) container.getChildAt(firstSelectedDatePos);
        lastCalendarCard = (CalendarCard) container.getChildAt(lastSelectedDatePos);
        firstCustomCalendar = firstCalendarCard.getShowDate();
        lastCustomCalendar = lastCalendarCard.getShowDate();
        firstYear = firstCustomCalendar.getYear();
        lastYear = lastCustomCalendar.getYear();
        if (lastYear > firstYear) {
            // A range that crosses a year end is split into two calls. With first month 11 and
            // last month 2, the call (11, 13) fills 12 and the call (0, 2) fills 1. Only a single
            // year boundary is handled.
            jumpMonthSelect(isReset, firstCustomCalendar.getMonth(), 13);
            jumpMonthSelect(isReset, 0, lastCustomCalendar.getMonth());
        } else {
            int lastMonth = lastCustomCalendar.getMonth();
            int firstMonth = firstCustomCalendar.getMonth();
            jumpMonthSelect(isReset, firstMonth, lastMonth);
        }
    }

    /**
     * 两个月份日历之间选择
     *
     * @param isReset    true-还原日历， false-选择整月日期
     * @param firstMonth 起始月份(不含)
     * @param lastMonth  结束月份(不含)
     */
    private void jumpMonthSelect(boolean isReset, int firstMonth, int lastMonth) {
        if (lastMonth - firstMonth >= 1) {
            // Both bounds are exclusive. With firstMonth 3 and lastMonth 6, only months 5 and 4
            // are filled. When the difference is exactly 1 the loop body never runs.
            for (--lastMonth; lastMonth > firstMonth; lastMonth--) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    CalendarCard cc = (CalendarCard) container.getChildAt(i);
                    // Cards are matched by month number only, not by year. This relies on no two
                    // cards sharing a month number, which holds for up to twelve consecutive
                    // months, such as the seven built above.
                    if (cc.getShowDate().getMonth() == lastMonth) {
                        if (!isReset) {
                            cc.getShowDate().setFirstSelectedDay(1);
                            cc.getShowDate().setLastSelectedDay(DateUtils.getMonthDays(cc.getShowDate().getYear(), cc
                                    .getShowDate().getMonth()));
                            cc.update();
                        } else {
                            cc.getShowDate().resetFirstSelectedDay();
                            cc.getShowDate().resetLastSelectedDay();
                            cc.update();
                        }
                    }
                }
            }
        }
    }
}
