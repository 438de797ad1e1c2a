/*
 * mCurrentSelected indexes the middle row, and mMoveLen is the finger's offset from it in pixels;
 * onDraw places each row at its index distance times mItemHeight, plus that offset. Dragging
 * changes the offset, and whenever the offset passes half a row, the index shifts by one and a
 * full row is taken off the offset. On release an animator brings the offset back to 0, and the
 * listener gets the new item at once, before the animation ends.
 */
package com.solvarex.captain.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvarex.captain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll picker. The middle row is the current item; rows above and below shrink and
 * fade with their distance. Dragging moves the selection, releasing snaps back to the middle.
 */
public class PickerView extends View {
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize, mMinTextSize, mItemHeight;
    private float mMoveLen; //当前偏移
    private float mLastY;
    private ValueAnimator mAnimator;
    private OnSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sd = getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 20 * sd;
        mMinTextSize = 14 * sd;
        mItemHeight = 40 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.gray_33));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * The first item is selected.
     */
    public void setData(List<String> data) {
        mDataList = data;
        // Resets the index so it cannot point past the end of a shorter list.
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * An item not in the list leaves the selection unchanged.
     */
    public void setCurrentItem(String item) {
        int index = mDataList.indexOf(item);
        if (index >= 0) {
            mCurrentSelected = index;
            invalidate();
        }
    }

    /**
     * Null when there is no data.
     */
    public String getCurrentItem() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getHeight() / 2f;
        // Rows drawn on each side: enough to fill half the height, plus one more for a partly
        // shown row.
        int n = (int) (half / mItemHeight) + 1;
        for (int i = -n; i <= n; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) continue;
            float offset = i * mItemHeight + mMoveLen;
            // scale is 1 at the centre and 0 at half the height away; for example, with half at
            // 100px and an offset of 50px it is 0.5, which gives a text size midway between 14sp
            // and 20sp and an alpha of 80 + 87 = 167.
            float scale = Math.max(0f, 1 - Math.abs(offset) / half);
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of top plus bottom centres the glyphs vertically on the row
            // position.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, half + offset - (fm.top + fm.bottom) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap-back and leaves mMoveLen where the animation
                // stopped.
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // 下拉选中上一项，上拉选中下一项
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                // At either end the loops stop, so mMoveLen can grow past half a row and the list
                // can be dragged beyond its edge until release.
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
                mAnimator.setDuration(200);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mMoveLen = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                mAnimator.start();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    // Fires on every release, even when the item did not change, as with a tap.
                    mSelectListener.onSelect(getCurrentItem());
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
