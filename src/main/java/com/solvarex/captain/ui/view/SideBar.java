/*
 * A vertical letter index: it draws the 27 entries of LETTERS in equal slots down its height and
 * turns a touch's y position into one of them. onTouchEvent and onDraw share mChoose, the chosen
 * slot. A touch sets mChoose, and onDraw then shows that letter in a highlight color and bold. A
 * new letter is passed to the listener and put in the optional text dialog. Lifting the finger
 * clears the choice and hides the dialog.
 */
package com.solvarex.captain.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvarex.captain.R;

/**
 * Vertical A-Z letter index with "#" last. Touching or sliding over a letter reports it and
 * shows it in the text dialog; lifting the finger hides the dialog.
 */
public class SideBar extends View {
    /**
     * The array order is both the drawing order and the touch mapping, so a slot index found from
     * y names the same letter that is drawn there.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means nothing is chosen; any other value is an index into LETTERS.
     */
    private int mChoose = -1; //选中的字母
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 is scaled by scaledDensity, so the letters follow the user's font-size setting like
        // sp text does.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot, for example 540 px / 27 = 20 px.
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.blue_33ccff : R.color.gray_99));
            mPaint.setFakeBoldText(i == mChoose);
            // Centers each letter horizontally by its own measured width.
            float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
            // The baseline sits half of (slot + text size) below the slot top. With h = 20 and
            // text size 18, letter 0 is drawn at y = 19, which roughly centers the glyph.
            canvas.drawText(LETTERS[i], x, h * i + (h + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up and cancel clear the choice but do not call the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            // A faint dark tint is shown for as long as the finger is down.
            setBackgroundColor(0x22000000);
            // The y position is scaled to a slot and truncated. Halfway down, 0.5 * 27 = 13.5
            // becomes 13, which is "N". A drag just above the top, such as -0.5, truncates toward
            // zero and gives "A".
            int c = (int) (event.getY() / getHeight() * LETTERS.length);
            // A drag well above or below the view yields an out-of-range slot, so it is ignored.
            // Sliding within one slot reports nothing, because the slot must differ from mChoose.
            if (c != mChoose && c >= 0 && c < LETTERS.length) {
                mChoose = c;
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true for the down event makes the view receive the moves and the up that
        // follow.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
