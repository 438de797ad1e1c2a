package com.solvarex.captain.ui.common;

import com.solvarex.captain.ui.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day pickers working together; today is preselected. The days follow the
 * chosen year and month. Months are 1 to 12.
 */
public class DatePicker {
    private final PickerView pvYear, pvMonth, pvDay;
    private int up; //往前的年数

    public DatePicker(PickerView pvYear, PickerView pvMonth, PickerView pvDay) {
        this.pvYear = pvYear;
        this.pvMonth = pvMonth;
        this.pvDay = pvDay;
    }

    /**
     * Years then run from the given number of years ago up to this year, instead of from this
     * year to ten years ahead. Call before init().
     */
    public void setUp(int years) {
        up = years;
    }

    public void init() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        pvYear.setData(numbers(up > 0 ? year - up : year, up > 0 ? year : year + 10));
        pvYear.setCurrentItem(String.valueOf(year));
        pvMonth.setData(numbers(1, 12));
        pvMonth.setCurrentItem(String.valueOf(today.get(Calendar.MONTH) + 1));
        PickerView.OnSelectListener listener = new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                fillDays(getSelectedDay());
            }
        };
        pvYear.setOnSelectListener(listener);
        pvMonth.setOnSelectListener(listener);
        fillDays(today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The day is kept, or cut to the last day of the month.
     */
    private void fillDays(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        pvDay.setData(numbers(1, max));
        pvDay.setCurrentItem(String.valueOf(Math.min(day, max)));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public int getSelectedYear() {
        return Integer.parseInt(pvYear.getCurrentItem());
    }

    public int getSelectedMonth() {
        return Integer.parseInt(pvMonth.getCurrentItem());
    }

    public int getSelectedDay() {
        return Integer.parseInt(pvDay.getCurrentItem());
    }
}
