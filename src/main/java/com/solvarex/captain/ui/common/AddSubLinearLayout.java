/*
 * Compound counter view inflated from the add_sub layout: tapping the add or subtract text steps a
 * whole number between min 0 and max 99 and shows it. The number is kept twice, as int num for
 * stepping and as textNum for display and getTextNum, and every change updates both. A button's
 * text is gray when the number sits at its bound, otherwise the red accent.
 */
package com.solvarex.captain.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.captain.R;

/**
 * 自定义的控件
 */
public class AddSubLinearLayout extends LinearLayout implements View.OnClickListener {

	private TextView tvAdd, tvSub, tvContent;

	private int num = 0;; //人数
	private String textNum; //文本数值
	private int min = 0; //最小的人数值
	private int max = 99; //设置最的人数值

	public AddSubLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.AddSubLinearLayout);

		// The first styleable attribute gives the starting number; it is parsed as an integer
		// below, so the layout must set it to digits.
		textNum = ta.getString(0);
		LayoutInflater.from(context).inflate(R.layout.add_sub, this);

		tvAdd = (TextView) findViewById(R.id.tvAdd);
		tvSub = (TextView) findViewById(R.id.tvSub);
		tvContent= (TextView) findViewById(R.id.tvContent);
		tvContent.setText(textNum);
		num = Integer.parseInt(textNum);

		// 当文本值为min时，tvSub文字色颜色为灰色
		if(Integer.parseInt(textNum) == min){
			tvSub.setTextColor(getResources().getColor(R.color.gray_99));
		}else{
			tvSub.setTextColor(getResources().getColor(R.color.red_ff9966));
		}
		// 当文本值为max时，tvAdd文字色颜色为灰色
		if(Integer.parseInt(textNum) == max){
			tvAdd.setTextColor(getResources().getColor(R.color.gray_99));
		}else{
			tvAdd.setTextColor(getResources().getColor(R.color.red_ff9966));
		}
		tvAdd.setOnClickListener(this);
		tvSub.setOnClickListener(this);
		ta.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tvSub://点击tvSub，号码减1
				// Any subtract tap leaves room to add, so the add text turns red again. Example:
				// num 1 becomes 0, which equals min, so subtract turns gray; a further tap keeps
				// 0.
				tvAdd.setTextColor(getResources().getColor(R.color.red_ff9966));
				if (num > min){
					num--;
					if (num == min ){
						tvSub.setTextColor(getResources().getColor(R.color.gray_99));
					}
				}
				else num = min;

				textNum = num+"";
				tvContent.setText(textNum);

				break;
			case R.id.tvAdd://点击tvAdd,号码加1
				tvSub.setTextColor(getResources().getColor(R.color.red_ff9966));
				if (num < max ){
					num++;
					if (num == max){
						tvAdd.setTextColor(getResources().getColor(R.color.gray_99));
					}
				}else num = max;

				textNum = num+"";
				tvContent.setText(textNum);

				break;
			default:
				break;
		}
	}

	/**
	 * The next click counts from the number set; a null text leaves the count as it was.
	 */
	public void setTextNum(String textNum){
		this.textNum = textNum;
		tvContent.setText(textNum);
		if (textNum != null) {
			num = Integer.parseInt(textNum);
			tvSub.setTextColor(getResources().getColor(num == min ? R.color.gray_99 : R.color.red_ff9966));
			tvAdd.setTextColor(getResources().getColor(num == max ? R.color.gray_99 : R.color.red_ff9966));
		}
	}

	/**
	 * Returns the last text set or produced by a tap; this is null after setTextNum(null).
	 */
	public String getTextNum(){
		return textNum;
	}

}
