/*
 * The constructor reserves twice the icon width as extra right padding, and onDraw paints a cross
 * centred in that strip. onTouchEvent treats a release inside the padding as a tap on the cross.
 * showClear gates both drawing and tapping, so the two stay in step.
 */
package com.solvarex.captain.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solvarex.captain.R;

/**
 * EditText with a clear mark at its right end, shown while focused and not empty. Tapping it
 * empties the text.
 */
public class ClearableEditText extends EditText {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSize; //清除图标的宽度
    private final int mPadRight; //原有的右内边距

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels; for example, at density 2 the icon is 24px and the added
        // padding is 48px.
        mSize = 12 * getResources().getDisplayMetrics().density;
        mPaint.setColor(getResources().getColor(R.color.gray_99));
        mPaint.setStrokeWidth(mSize / 6);
        mPadRight = getPaddingRight();
        setPadding(getPaddingLeft(), getPaddingTop(), mPadRight + (int) (mSize * 2), getPaddingBottom());
    }

    private boolean showClear() {
        return isFocused() && length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClear()) {
            // Adding the scroll offsets keeps the cross fixed on screen while the text scrolls
            // under it.
            float cx = getScrollX() + getWidth() - mPadRight - mSize;
            float cy = getScrollY() + getHeight() / 2f;
            float r = mSize / 2;
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, mPaint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showClear()
                && event.getX() >= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
