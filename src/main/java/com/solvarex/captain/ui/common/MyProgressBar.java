/*
 * A custom view that draws a ring, an optional percentage label and an arc whose sweep follows
 * progress. XML attributes supply the colours, sizes, maximum and style. The centre, radius and
 * bounding oval are computed in a runnable posted after layout, from the width only. setProgress
 * stores and clamps the value, recomputes the label, then animates curProgress from 0 up to the
 * new value over 500 ms through the animationSeek property. Each animation step redraws, and
 * onDraw picks the arc colour from curProgress.
 */
package com.solvarex.captain.ui.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.solvarex.captain.R;

/**
* 可实现效果：进度圆环
*/
public class MyProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint roundPaint;

	/**
	 * Draws the percentage label in the text colour and size.
	 */
	private Paint progressPaint;
	/**
	 * Draws the progress arc; its colour and style are set again on every draw.
	 */
	private Paint arcPaint;
	/**
	 * 圆环的颜色
	 */
	private int roundColor;

	/**
	 * 圆环进度的颜色
	 */
	private int roundProgressColor;

	/**
	 * 中间文字的颜色
	 */
	private int textColor;

	/**
	 * 中间文字的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 圆中的百分比
	 */
	private int percent;

	/**
	 * 当前进度
	 */
	private int progress;

	/**
	 * 是否显示中间的提示信息
	 */
	private boolean textIsDisplayble;
	/**
	 * 动画执行过程中的进度
	 */
	private int curProgress = 0;
	/**
	 * Canvas angles start at three o'clock, so -90 starts the arc at twelve o'clock.
	 */
	private int startAngle = -90;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;

	/**
	 * Matched against the style attribute; any other value draws the ring but no arc.
	 */
	private static final int STROKE = 0;
	private static final int FILL = 1;

	/**
	 * Used for both the horizontal and the vertical offset of the label.
	 */
	private float textWidth;

	/**
	 * 圆心x
	 */
	private int centre;

	/**
	 * 圆环半径
	 */
	private int radius;

	/**
	 * 矩形
	 */
	private RectF oval;

	/**
	 * Passes 0 as the default style.
	 */
	public MyProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 获取自定义属性
		TypedArray mTypeArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyProgressBar);
		roundColor = mTypeArray.getColor(
				R.styleable.MyProgressBar_roundColor, Color.RED);
		roundProgressColor = mTypeArray.getColor(
				R.styleable.MyProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypeArray.getColor(R.styleable.MyProgressBar_textColor,
				Color.BLACK);
		textSize = mTypeArray.getDimension(R.styleable.MyProgressBar_textSize,
				15);
		roundWidth = mTypeArray.getDimension(
				R.styleable.MyProgressBar_roundWidth, 5);
		max = mTypeArray.getInteger(R.styleable.MyProgressBar_max, 100);
		textIsDisplayble = mTypeArray.getBoolean(
				R.styleable.MyProgressBar_textIsDisplayable, false);
		// The default of 0 selects STROKE.
		style = mTypeArray.getInt(R.styleable.MyProgressBar_style, 0);
		// The typed array is released as soon as every attribute has been read.
		mTypeArray.recycle();

		roundPaint = new Paint();
		progressPaint = new Paint();
		arcPaint = new Paint();

		roundPaint.setColor(roundColor); // 设置圆环的颜色
		roundPaint.setStyle(Paint.Style.STROKE); // 设置空心
		roundPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		roundPaint.setAntiAlias(true); // 消除锯齿
		progressPaint.setStrokeWidth(0); // 设置中间的百分比，对应数字的宽度
		progressPaint.setAntiAlias(true); // 消除锯齿
		progressPaint.setColor(textColor);
		progressPaint.setTextSize(textSize);
		progressPaint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		arcPaint.setStrokeWidth(roundWidth);// 弧的宽度一样
		arcPaint.setAntiAlias(true); // 消除锯齿

		// 布局完成后计算圆心、半径和圆弧所在矩形
		post(new Runnable() {
			@Override
			public void run() {
				// Uses the width for both axes, so the drawing assumes a square view. With width
				// 200 and ring width 10: centre is 100, radius is (int)(100 - 5) = 95, and the
				// oval spans 5 to 195. Half the stroke is drawn on each side of the path, so the
				// ring stays inside the bounds.
				centre = getWidth() / 2;
				radius = (int) (centre - roundWidth / 2);
				oval = new RectF(centre - radius, centre - radius, centre
						+ radius, centre + radius);
			}
		});
		// 计算百分比
		percent = (int) (((float) progress / (float) max) * 100);

		// 测量字体宽度
		textWidth = progressPaint.measureText(percent + "%");

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画最外层的大圆环
		canvas.drawCircle(centre, centre, radius, roundPaint);

		// 画进度百分比
		if (textIsDisplayble && percent != 0 && style == STROKE) {
			// The baseline is moved down by half the text width rather than by the text height.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre
					+ textWidth / 2, progressPaint);
		}
		// The thresholds compare curProgress directly, so they match percentages only when max is
		// 100: red below 50, yellow from 50 to 79, green from 80.
		if (curProgress < 50) {
			arcPaint.setColor(getResources().getColor(R.color.red_ff3366));
		} else if (50 <= curProgress && curProgress < 80) {
			arcPaint.setColor(getResources().getColor(R.color.yellow_ee8f6e));
		} else {
			arcPaint.setColor(getResources().getColor(R.color.green_50d2c2));
		}
		switch (style) {
		case STROKE: {
			arcPaint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer division, for example curProgress 25 with max 100 gives 25 *
			// 360 / 100 = 90 degrees.
			canvas.drawArc(oval, startAngle, curProgress * 360 / max, false,
					arcPaint);
			break;
		}
		case FILL: {
			arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true draws a pie slice, and nothing is drawn while the stored progress is
			// 0.
			if (progress != 0)
				canvas.drawArc(oval, startAngle, curProgress * 360 / max, true,
						arcPaint);
			break;
		}
		}
	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，需要同步，并播放进度动画
	 */
	public synchronized void setProgress(int progress) {
		// A negative value throws, while a value above max is cut down, for example
		// setProgress(130) with max 100 stores 100.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// The ratio is truncated, for example progress 37 with max 200 gives 18.5, stored as
			// 18.
			percent = (int) (((float) progress / (float) max) * 100);
			textWidth = progressPaint.measureText(percent + "%");
			playAnimation();
		}
	}

	/**
	 * ObjectAnimator finds setAnimationSeek by the property name "animationSeek", so renaming that
	 * setter stops the animation. Each call animates from 0 again.
	 */
	@TargetApi(11)
	private void playAnimation() {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "animationSeek",
				new float[] { 0, progress });
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(500);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setTarget(this);
		animatorSet.play(animator);
		animatorSet.start();
	}

	/**
	 * The float step is truncated to an int before the redraw.
	 */
	public void setAnimationSeek(float animationSeek) {
		curProgress = (int) animationSeek;
		invalidate();
	}

	public float getAnimationSeek() {
		return animationSeek;
	}

	private float animationSeek;
}
