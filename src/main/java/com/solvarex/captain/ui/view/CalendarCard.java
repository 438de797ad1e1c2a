/*
 * Draws one month as a title line above a grid of up to six rows of seven day cells, and turns
 * taps on cells into listener callbacks. attach stores the month object and listener, positions
 * the title, and fillDate builds Row and Cell objects from DateUtils values. onDraw walks the
 * rows, and each Cell picks its paint from its state, the month's status-date list and its holiday
 * map. In edit mode a tap goes to onSelectedDate, and selectedDate then changes the first and last
 * selected day on the shared month object and rebuilds the grid through update. onMeasure takes
 * the height from realRow, which only fillDate sets, so attach must run before layout for any rows
 * to get space.
 */
package com.solvarex.captain.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.model.entity.StatusDate;

import java.util.Calendar;
import java.util.Date;

/**
 * A View that sizes itself from the screen in init, and from its real size later in onSizeChanged;
 * its Row and Cell inner classes read these sizes and paints directly.
 */
public class CalendarCard extends View {

    private static final int TOTAL_COL = 7; // 7列

    private static final int TOTAL_ROW = 6; // 6行

    private Paint mOverDayPaint; //已过日期的画笔

    private Paint mTodayPaint;//今天

    private Paint mSelectedBgPaint;

    private Paint mNormalDayPaint; //正常时间月份的画笔

    private Paint mCyclePaint;//包车周期的环画笔

    private Paint mDescPaint;//包车周期说明文字画笔

    private Paint mLinePaint;//分割行的直线画笔

    private Paint mSelectedDayPaint;//被选中的时间画笔

    private Paint mPublishedPaint;//已发布的包车周期画笔

    private Paint mComfirmedPaint;//已确认的包车周期画笔

    private Paint mHolidayPaint;//假期

    private Paint mYearMonthTitlePaint; //年月标题画笔

    private int mCellWidth;//单元格宽度

    private int mCellHeight;//单元格高度

    private int mViewWidth;//View宽度

    private int mViewHeight;//View高度

    private OnCellClickListener mCellClickListener; //单元格点击回调事件

    private int touchSlop; //认定滑动的距离
    private float mDownX; //按下时的X轴坐标
    private float mDownY; //按下时的Y轴坐标
    private float monthYearTitleY; //年月标题的Y轴开始位置
    private float monthYearTitleX; //年月标题的X轴开始位置
    /**
     * Starts as a dp value and init scales it to pixels in place, so it holds pixels only after
     * exactly one init call.
     */
    private int marginTop = 10; //设置上间距
    private float lineHeight; //线的宽度

    /**
     * Entries stay null until fillDate runs; a cell stays null for each grid position outside the
     * shown month.
     */
    private Row[] rows = new Row[TOTAL_ROW];
    private int titleHeight; //标题栏高度
    private String monthYearDesc; //年月标题文字
    /**
     * The same object is read while drawing and changed by selectedDate, so a change to its
     * selection or status data shows after the next update.
     */
    private CustomCalendar mShowDate; //原始自定义类

    private DisplayMetrics dm;

    /**
     * Chooses where measureClickCell sends a tap: true goes to onSelectedDate, false goes to the
     * status-day or normal-day callbacks.
     */
    private boolean editMode = true; //编辑模式

    /**
     * Counted by fillDate as the rows holding at least one cell; onMeasure multiplies it by the
     * cell height.
     */
    private int realRow; //实际需要绘制行数

    /**
     * Without attach, rows stay null and realRow stays 0, so only the title is drawn and measured.
     */
    public CalendarCard(Context context) {
        super(context);
        init();
    }

    public CalendarCard(Context context, CustomCalendar showDate, OnCellClickListener listener) {
        super(context);
        init();
        attach(showDate, listener);
    }

    /**
     * Sizes come from the whole display here, before layout. For example, on a 1080 by 1920 screen
     * the cell width is min(1920/6, 1080/7) = min(320, 154) = 154, the cell height is 231 and the
     * day text size is 51.
     */
    public void init() {
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mViewWidth = dm.widthPixels;
        mViewHeight = dm.heightPixels;
        // Converts dp to pixels with rounding; at density 3, 10 * 3 + 0.5 = 30.5 truncates to 30.
        marginTop = (int) (marginTop * dm.density + 0.5f);
        mCellWidth = Math.min(mViewHeight / TOTAL_ROW, mViewWidth / TOTAL_COL);
        mCellHeight = getCellHeight();

        // Integer division happens before the float conversion, so 154 / 3 gives 51, not 51.33.
        float dayTextSize = mCellWidth / 3;

        mYearMonthTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYearMonthTitlePaint.setColor(getResources().getColor(R.color.blue_33ccff));
        mYearMonthTitlePaint.setTextSize(dm.scaledDensity * 20);

        // Title band height is twice the top margin plus the rounded title text size; at density 3
        // and scaled density 3 that is 60 + 60 = 120. Taps above this band are ignored.
        titleHeight = marginTop * 2 + (int) (mYearMonthTitlePaint.getTextSize() + 0.5f);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mOverDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOverDayPaint.setColor(getResources().getColor(R.color.gray_cc));
        mOverDayPaint.setTextSize(dayTextSize);

        mTodayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTodayPaint.setColor(getResources().getColor(R.color.red));
        mTodayPaint.setTextSize(dayTextSize);

        mNormalDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalDayPaint.setColor(getResources().getColor(R.color.black));
        mNormalDayPaint.setTextSize(dayTextSize);

        mPublishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPublishedPaint.setColor(getResources().getColor(R.color.blue_33ccff));
        mPublishedPaint.setTextSize(dayTextSize);

        mComfirmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mComfirmedPaint.setColor(getResources().getColor(R.color.blue_50d2c2));
        mComfirmedPaint.setTextSize(dayTextSize);

        mSelectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedBgPaint.setColor(getResources().getColor(R.color.blue_33ccff));
        mSelectedBgPaint.setStyle(Paint.Style.FILL);

        mSelectedDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedDayPaint.setColor(getResources().getColor(R.color.white));
        mSelectedDayPaint.setTextSize(dayTextSize);

        mHolidayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolidayPaint.setColor(getResources().getColor(R.color.black));
        mHolidayPaint.setTextSize(dayTextSize);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(getResources().getColor(R.color.gray_cc));
        // Used as the difference between the start and stop Y of each separator line, not as a
        // stroke width.
        lineHeight = CommonUtils.dp2px(2, dm);

        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour is set just before each use in drawStatusDay, so it follows the paint of the
        // status being drawn; mCyclePaint works the same way.
        mDescPaint.setTextSize(CommonUtils.dp2px(12, dm));

        mCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCyclePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * One and a half times the cell width, truncated; 154 gives 231.
     */
    private int getCellHeight() {
        return (int) (mCellWidth * 1.5);
    }


    /**
     * Order matters: monthYearDesc must be built before calculate measures it, and fillDate
     * rebuilds the rows. Nothing here requests layout or a redraw.
     */
    public void attach(CustomCalendar showDate, OnCellClickListener listener) {
        mShowDate = showDate;
        mCellClickListener = listener;
        // The month is 1-based, as Cell subtracts one before passing it to Calendar.
        monthYearDesc = mShowDate.getYear() + "年" + mShowDate.getMonth() + "月";
        calculate();
        fillDate();
    }

    /**
     * Attaches with a listener whose callbacks only log, so taps are handled without a
     * caller-supplied listener.
     */
    public void attach(CustomCalendar showDate) {
        attach(showDate, new OnCellClickListener() {

            @Override
            public void onSelectedDate(CalendarCard cc, Cell cell) {
                LogUtils.e("ignore onSelectedDate...");
            }

            @Override
            public void onClickStatusDay(StatusDate statusDate) {
                LogUtils.e("ignore onClickStatusDay...");
            }

            @Override
            public void onClickNormalDay(String date) {
                LogUtils.e("ignore onClickNormalDay...");
            }
        });
    }

    /**
     * Only swaps the listener; the grid is not rebuilt.
     */
    public void setOnCellClickListener(OnCellClickListener cellClickListener) {
        mCellClickListener = cellClickListener;
    }

    /**
     * 计算X轴Y轴
     */
    public void calculate() {
        // Centres the title on the width known at this moment; onSizeChanged does not call this
        // again, so the title keeps that centre.
        monthYearTitleX = mViewWidth / 2 - mYearMonthTitlePaint.measureText(monthYearDesc) / 2;
        // Baseline sits two margins plus half the text size below the top; with a margin of 30 and
        // text size 60 that is 90.
        monthYearTitleY = marginTop * 2 + mYearMonthTitlePaint.getTextSize() / 2;
    }

    /**
     * 日历显示初始化
     */
    private void fillDate() {
        // Today's day of the month, compared with each day number to mark TODAY and OVER_DAY cells
        // in the current month.
        int monthDay = DateUtils.getCurrentMonthDay();
        DateUtils.getCurrentMonth();
        DateUtils.getMonthDays(mShowDate.getYear(), mShowDate
                .getMonth() - 1);
        int currentMonthDays = DateUtils.getMonthDays(mShowDate.getYear(),
                mShowDate.getMonth());
        // Column offset of day 1 in the first row. With an offset of 3 and 31 days, day 1 lands at
        // position 3 and day 31 at position 33 (row 4, column 5), so row 5 stays empty and realRow
        // becomes 5.
        int firstDayWeek = DateUtils.getWeekDayFromDate(mShowDate.getYear(),
                mShowDate.getMonth());

        //数字1-n定义
        int day = 0;
        // Each call makes new Row and Cell objects, so a selected flag set on an old Cell is
        // dropped; selection survives only through mShowDate.inSelectedDays.
        for (int j = 0; j < TOTAL_ROW; j++) {
            rows[j] = new Row(j);
            for (int i = 0; i < TOTAL_COL; i++) {
                int position = i + j * TOTAL_COL; // 单元格位置
                // When DateUtils.isBeforeCurrentMonth reports the shown month (passed as month
                // minus one) lies earlier, every day cell becomes OVER_DAY whatever its number.
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays
                        && DateUtils.isBeforeCurrentMonth(mShowDate.getYear(),
                        mShowDate.getMonth() - 1)) {
                    day++;
                    rows[j].cells[i] = new Cell(CustomCalendar.modifiDayForObject(mShowDate, day),
                            State.OVER_DAY, i, j, mShowDate.inSelectedDays(day));
                } else if (position >= firstDayWeek
                        && position < firstDayWeek + currentMonthDays) { // 这个月的
                    day++;
                    //setting cell state
                    if (CustomCalendar.isCurrentMonth(mShowDate)) {
                        if (day == monthDay) { //当天
                            CustomCalendar date = CustomCalendar.modifiDayForObject(mShowDate, day);
                            rows[j].cells[i] = new Cell(date, State.TODAY,
                                    i, j, mShowDate.inSelectedDays(day));
                        } else if (day < monthDay) {
                            rows[j].cells[i] = new Cell(CustomCalendar.modifiDayForObject(mShowDate, day),
                                    State.OVER_DAY, i, j, mShowDate.inSelectedDays(day));
                        } else {
                            rows[j].cells[i] = new Cell(CustomCalendar.modifiDayForObject(mShowDate, day),
                                    State.NORMAL_DAY, i, j, mShowDate.inSelectedDays(day));
                        }

                    } else {
                        rows[j].cells[i] = new Cell(CustomCalendar.modifiDayForObject(mShowDate, day),
                                State.NORMAL_DAY, i, j, mShowDate.inSelectedDays(day));
                    }
                }
            }
        }

        //计算实际需要行数,避免空行绘制
        realRow = 0;
        // Counts rows with at least one cell so the measured height leaves no blank rows at the
        // bottom.
        for (int j = 0; j < TOTAL_ROW; j++) {
            boolean isAllNull = true;
            for (int i = 0; i < TOTAL_COL; i++) {
                Cell cell = rows[j].cells[i];
                if (cell != null) {
                    isAllNull = false;
                }
            }
            if (!isAllNull) {
                realRow++;
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制年月标题
        canvas.drawText(monthYearDesc, monthYearTitleX, monthYearTitleY, mYearMonthTitlePaint);

        // 绘制单元格
        for (int j = 0; j < TOTAL_ROW; j++) {
            // Rows are null before attach, so this check lets the view draw just the title.
            if (rows[j] != null) {
                rows[j].drawCells(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the cell sizes follow the new size; text sizes, the title band and the title
        // position keep the values set in init and calculate.
        mViewWidth = w;
        mViewHeight = h;
        mCellWidth = Math.min(mViewHeight / TOTAL_ROW, mViewWidth / TOTAL_COL);
        mCellHeight = getCellHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. With 5 rows of height 231 and a 120 title band, the
        // height is 5 * 231 + 120 = 1275.
        setMeasuredDimension(mViewWidth, mCellHeight * realRow + titleHeight);
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture and sees ACTION_UP.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                // 移动距离
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                // Counts as a tap only when the finger moved less than touchSlop on both axes and
                // went down below the title band.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop && mDownY >= titleHeight) {
                    // 点击事件在布局内
                    int col = (int) (mDownX / mCellWidth);
                    int row = (int) ((mDownY - titleHeight) / mCellHeight);
                    measureClickCell(col, row);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void measureClickCell(int col, int row) {
        // Guards the array indexes for taps past the last column or row.
        if (col >= TOTAL_COL || row >= TOTAL_ROW) return;
        Row r = rows[row];
        if (r == null) {
            return;
        }

        Cell cell = r.cells[col];
        if (cell == null) {
            return;
        }

        // Outside edit mode the first status date whose range holds the day wins and ends the
        // method; otherwise only NORMAL_DAY and TODAY cells report, with the formatted date
        // string, and past days are ignored.
        if (!getEditMode()) {//不在编辑模式下
            if (mShowDate.getStatusDateList() != null && mShowDate.getStatusDateList().size() != 0) {
                for (StatusDate statusDate: mShowDate.getStatusDateList()) {
                    boolean isBettweenDays = cell.date.isBetweenDays(statusDate.getYear(), statusDate.getMonth() , statusDate.getStartDay(), statusDate.getEndDay());
                    if (isBettweenDays) {
                        mCellClickListener.onClickStatusDay(statusDate);
                        return;
                    }
                }
            }

            if (cell.state == State.NORMAL_DAY || cell.state == State.TODAY) {
                mCellClickListener.onClickNormalDay(cell.formatStr);
            }
        } else {
            // In edit mode the listener decides what to do; it can call selectedDate with this
            // cell to change the range.
            mCellClickListener.onSelectedDate(this, cell);
        }
    }

    /**
     * Keeps a one-month range on mShowDate, where a day above zero counts as set and below zero as
     * unset. For example, with first 5 and last unset, tapping 3 makes last 5 and first 3; with
     * both set, a tap starts a new range at the tapped day.
     */
    public void selectedDate(Cell cell) {
        cell.selected = true;
        // Tapping when both ends are set, say 5 and 9, clears them and sets first to the tapped
        // day, so the old range is dropped.
        if (mShowDate.getFirstSelectedDay() > 0 && mShowDate.getLastSelectedDay() > 0) { //如果开始日和结束日已被赋值
            mShowDate.resetFirstSelectedDay();
            mShowDate.resetLastSelectedDay();
            mShowDate.setFirstSelectedDay(cell.date.getDay());
            update();
        } else if (mShowDate.getFirstSelectedDay() < 0 && mShowDate.getLastSelectedDay() < 0) {
            //2个都没被赋值的,直接赋值
            mShowDate.setFirstSelectedDay(cell.date.getDay());
            update();
        } else if (mShowDate.getFirstSelectedDay() > 0) {//如果开始日已被赋值
            // With first 5, tapping 8 sets last to 8; tapping 5 again sets both to 5.
            if (cell.date.getDay() > mShowDate.getFirstSelectedDay()) {//且当前点击天大于开始天
                mShowDate.setLastSelectedDay(cell.date.getDay());
                update();
            } else if (cell.date.getDay() < mShowDate.getFirstSelectedDay()) { //当前点击天小于开始天
                mShowDate.setLastSelectedDay(mShowDate.getFirstSelectedDay());
                mShowDate.setFirstSelectedDay(cell.date.getDay());
                update();
            } else { //相等时
                mShowDate.setLastSelectedDay(cell.date.getDay());
                mShowDate.setFirstSelectedDay(cell.date.getDay());
                update();
            }
        } else if (mShowDate.getLastSelectedDay() > 0) {//如果最后结束日已被赋值
            // With only last 9 set, tapping 4 sets first to 4; tapping 12 moves 9 to first and
            // sets last to 12.
            if (cell.date.getDay() < mShowDate.getLastSelectedDay()) { //开始日  需要进行判断
                mShowDate.setFirstSelectedDay(cell.date.getDay());
                update();
            } else if (cell.date.getDay() > mShowDate.getLastSelectedDay()) {
                mShowDate.setFirstSelectedDay(mShowDate.getLastSelectedDay());
                mShowDate.setLastSelectedDay(cell.date.getDay());
                update();
            } else {
                mShowDate.setLastSelectedDay(cell.date.getDay());
                mShowDate.setFirstSelectedDay(cell.date.getDay());
                update();
            }
        }
    }


    /**
     * Callbacks for taps, chosen in measureClickCell by editMode and the cell's status.
     */
    public interface OnCellClickListener {
        void onClickStatusDay(StatusDate statusDate);

        void onClickNormalDay(String date);

        void onSelectedDate(CalendarCard cc, Cell cell);
    }

    public interface OnDateChooseListener {

        void onDateChoose(Date date);

        void onClickStatusDay(StatusDate statusDate);

        void onDateIntervalChoose(Date startDate, Date endDate);
    }

    /**
     * Inner class so it can use the outer paints, sizes and mShowDate; i is the column and j the
     * row.
     */
    public class Cell {
        public CustomCalendar date;
        public State state;
        public int i;
        public int j;
        public boolean selected = false;
        /**
         * The formatted date is the key into the holiday map and the value sent to
         * onClickNormalDay.
         */
        private String formatStr;

        public Cell(CustomCalendar date, State state, int i, int j, boolean selected) {
            this.date = date;
            this.state = state;
            this.i = i;
            this.j = j;
            this.selected = selected;

            // Calendar months are 0-based, hence the minus one on the 1-based month.
            Calendar calendar = Calendar.getInstance();
            calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
            formatStr = DateUtils.formatDate(calendar.getTime());
        }

        public void drawSelf(Canvas canvas) {
            String dayStr = String.valueOf(date.getDay());
            // A selected day draws a filled circle centred on the number, then the number in
            // white, and skips status and holiday drawing.
            if (selected) { //选中的日期
                canvas.drawCircle(
                        getDayDrawX(i, mSelectedDayPaint, dayStr) + (mSelectedDayPaint.measureText(dayStr)) / 2,
                        getDayDrawY(j, mSelectedDayPaint, dayStr) - (mSelectedDayPaint.measureText(dayStr, 0, 1)) / 2,
                        getDayRadius(dayStr), mSelectedBgPaint);
                canvas.drawText(dayStr, getDayDrawX(i, mSelectedDayPaint, dayStr),
                        getDayDrawY(j, mSelectedDayPaint, dayStr), mSelectedDayPaint);
            } else { //未选中
                //通过获取包车数据和假期表来进行绘制

                //1.绘制包车状态日期
                boolean isStatusDay = false;
                // Status dates are checked in list order and the first range holding this day is
                // drawn, so overlapping ranges show the earlier entry.
                for (StatusDate statusDate: mShowDate.getStatusDateList()) {
                    boolean isBettweenDays = date.isBetweenDays(statusDate.getYear(), statusDate.getMonth() , statusDate.getStartDay(), statusDate.getEndDay());
                    if (isBettweenDays) {//判断日期是否在当前包车状态内
                        isStatusDay = true;
                        drawStatusDay(canvas, dayStr, statusDate.getStatusDesc(), statusDate.getStatus());
                        break;
                    }
                }

                // Order of precedence is selected, then status range, then holiday, then the plain
                // state colour.
                if (!isStatusDay) {
                    //2.绘制假期日期
                    if (mShowDate.getHolidayMap().containsKey(formatStr)) {
                        String holiday = mShowDate.getHolidayMap().get(formatStr);
                        // A holiday already past is drawn in the grey past-day colour with its
                        // name; otherwise in the holiday colour.
                        if (state == State.OVER_DAY)
                            drawStatusDay(canvas, dayStr, holiday, "OVER");
                        else
                            drawStatusDay(canvas, dayStr, holiday, "HOLIDAY");
                        return;
                    }

                    //3.绘制普通日期
                    if (state == State.OVER_DAY) {
                        canvas.drawText(dayStr, getDayDrawX(i, mOverDayPaint, dayStr),
                                getDayDrawY(j, mOverDayPaint, dayStr), mOverDayPaint);
                    } else if (state == State.TODAY) {  //今天定义为红色.不然真难区分
                        canvas.drawText(dayStr, getDayDrawX(i, mTodayPaint, dayStr),
                                getDayDrawY(j, mTodayPaint, dayStr), mTodayPaint);
                    } else {
                        canvas.drawText(dayStr, getDayDrawX(i, mNormalDayPaint, dayStr),
                                getDayDrawY(j, mNormalDayPaint, dayStr), mNormalDayPaint);
                    }
                }
            }
        }

        /**
         * 获取圆半径
         */
        private float getDayRadius(String dayStr) {
            // A one-digit day gets a radius of twice its text width and a two-digit day one text
            // width, so both circles come out about the same size.
            return dayStr.length() == 1 ? mSelectedDayPaint.measureText(dayStr) * 2 : mSelectedDayPaint.measureText(dayStr);
        }

        /**
         * 根据不同的状态绘制相应的包车周期日期
         */
        private void drawStatusDay(Canvas canvas, String dayStr, String desc, String state) {
            float x,y;
            // The status string picks the colours; any other value falls to default and draws
            // nothing, leaving the cell blank.
            switch (state) {
                case "PUBLISHED":
                case "AVARIABLE":
                    canvas.drawText(dayStr, getDayDrawX(i, mPublishedPaint, dayStr),
                            getDayDrawY(j, mPublishedPaint, dayStr), mPublishedPaint);
                    mDescPaint.setColor(mPublishedPaint.getColor());
                    canvas.drawText(desc, getDayDrawX(i, mDescPaint, desc),
                            getDayDescDrawY(j, mDescPaint, desc), mDescPaint);
                    mCyclePaint.setColor(mPublishedPaint.getColor());
                    x = getDayDrawX(i, mPublishedPaint, dayStr) + (mPublishedPaint.measureText(dayStr)) / 2;
                    y = getDayCycleDrawY(j, mPublishedPaint, dayStr);
                    // A 2dp dot drawn under the number, half a character width below the
                    // getDayCycleDrawY point.
                    canvas.drawCircle(x, y + (mPublishedPaint.measureText(dayStr, 0, 1)) / 2, CommonUtils.dp2px(2, dm), mCyclePaint);
                    break;

                case "CONFIRMED":
                    canvas.drawText(dayStr, getDayDrawX(i, mComfirmedPaint, dayStr),
                            getDayDrawY(j, mComfirmedPaint, dayStr), mComfirmedPaint);
                    mDescPaint.setColor(mComfirmedPaint.getColor());
                    canvas.drawText(desc, getDayDrawX(i, mDescPaint, desc),
                            getDayDescDrawY(j, mDescPaint, desc), mDescPaint);
                    mCyclePaint.setColor(mComfirmedPaint.getColor());
                    x = getDayDrawX(i, mComfirmedPaint, dayStr) + (mComfirmedPaint.measureText(dayStr)) / 2;
                    y = getDayCycleDrawY(j, mComfirmedPaint, dayStr);
                    canvas.drawCircle(x, y + (mComfirmedPaint.measureText(dayStr, 0, 1)) / 2, CommonUtils.dp2px(2, dm), mCyclePaint);

                    break;

                case "HOLIDAY":
                    canvas.drawText(dayStr, getDayDrawX(i, mHolidayPaint, dayStr),
                            getDayDrawY(j, mHolidayPaint, dayStr), mHolidayPaint);
                    mDescPaint.setColor(mHolidayPaint.getColor());
                    canvas.drawText(desc, getDayDrawX(i, mDescPaint, desc),
                            getDayDescDrawY(j, mDescPaint, desc), mDescPaint);
                    break;

                // Draws the same way as the selected branch of drawSelf.
                case "SELECTED":
                    canvas.drawCircle(
                            getDayDrawX(i, mSelectedDayPaint, dayStr) + (mSelectedDayPaint.measureText(dayStr)) / 2,
                            getDayDrawY(j, mSelectedDayPaint, dayStr) - (mSelectedDayPaint.measureText(dayStr, 0, 1)) / 2,
                            getDayRadius(dayStr), mSelectedBgPaint);
                    canvas.drawText(dayStr, getDayDrawX(i, mSelectedDayPaint, dayStr),
                            getDayDrawY(j, mSelectedDayPaint, dayStr), mSelectedDayPaint);
                    break;

                case "OVER":
                    canvas.drawText(dayStr, getDayDrawX(i, mOverDayPaint, dayStr),
                            getDayDrawY(j, mOverDayPaint, dayStr), mOverDayPaint);
                    mDescPaint.setColor(mOverDayPaint.getColor());
                    canvas.drawText(desc, getDayDrawX(i, mDescPaint, desc),
                            getDayDescDrawY(j, mDescPaint, desc), mDescPaint);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 一行单元格
     */
    class Row {
        /**
         * Row index, used to place the separator line above this row.
         */
        public int j;
        public Cell[] cells = new Cell[TOTAL_COL];

        Row(int j) {
            this.j = j;
        }

        public void drawCells(Canvas canvas) {
            boolean isAllNull = true;
            for (Cell cell : cells) {
                if (cell != null) {
                    isAllNull = false;
                    cell.drawSelf(canvas);
                }
            }

            // The first row gets no separator, so the title and first row are not split; empty
            // rows draw nothing.
            if (j != 0 && !isAllNull) {
                float startY = getLineDrawStartY(j);
                float stopY = startY + lineHeight;
                canvas.drawLine(0, startY, mViewWidth, stopY, mLinePaint);
            }
        }
    }
    /**
     * 绘制分割行的Y位置
     */
    private float getLineDrawStartY(int j) {
        // Top edge of row j, just below the title band.
        return mCellHeight * j + titleHeight;
    }

    /**
     * 绘制日期X位置
     */
    private float getDayDrawX(int i, Paint paint, String dayStr) {
        // Centres the text in column i; for column 2 and width 154 the centre is 2.5 * 154 = 385,
        // less half the text width.
        return (i + 0.5f) * mCellWidth - paint.measureText(dayStr) / 2;
    }

    /**
     * 绘制日期Y位置
     */
    private float getDayDrawY(int j, Paint paint, String dayStr) {
        // The width of the first character stands in for the text height; the baseline sits three
        // of these below the row top, so a width of 28 gives 84.
        float offset = paint.measureText(dayStr, 0, 1);
        return mCellHeight * j + offset * 3 + titleHeight;
    }

    /**
     * 绘制说明文字Y位置
     */
    private float getDayDescDrawY(int j, Paint paint, String dayStr) {
        float offset = paint.measureText(dayStr, 0, 1);
        // Works out to one first-character width above the row's bottom edge, so the description
        // sits at the foot of the cell.
        return mCellHeight * j + offset + titleHeight + mCellHeight - offset * 2;
    }

    /**
     * 绘制周期环Y轴位置
     */
    private float getDayCycleDrawY(int j, Paint paint, String dayStr) {
        float offset = paint.measureText(dayStr, 0, 1);
        // Half a character below the number's baseline; drawStatusDay adds another half, so the
        // dot centre lands one character width below the baseline.
        return mCellHeight * j + offset * 3.5f + titleHeight;
    }


    /**
     * Rebuilds the cells from mShowDate and redraws; layout is not requested, so a change in
     * realRow shows in the height only at the next measure.
     */
    public void update() {
        fillDate();
        invalidate();
    }

    /**
     * Set once per cell by fillDate; picks the plain text colour and which days report
     * onClickNormalDay.
     */
    enum State {
        TODAY, NORMAL_DAY, OVER_DAY;
    }


    public CustomCalendar getShowDate() {
        return mShowDate;
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Only changes how later taps are routed; nothing is redrawn.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
