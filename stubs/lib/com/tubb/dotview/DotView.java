// Stand-in for DotView, which no registry serves: a TextView showing its text (a count) and a left drawable,
// with a red dot drawn at its top right when setRightDrawableVisiable(true).
package com.tubb.dotview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotView extends TextView {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDotVisible;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDotPaint.setColor(Color.RED);
    }

    public void setRightDrawableVisiable(boolean visible) {
        mDotVisible = visible;
        invalidate();
    }

    public void setDrawableLeft(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDotVisible) {
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r, r, r, mDotPaint);
        }
    }
}
