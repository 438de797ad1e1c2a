/*
 * Builds a form row from a label, a text field and a divider, configured from XML attributes when
 * inflated, with an image that switches the row into delete mode. Tapping the image reveals the
 * delete text, and tapping that text passes the click to the listener registered with
 * setOnDeleteClick. The getters return values last set through attributes or setters, not what the
 * user typed into the field.
 */
package com.solvarex.captain.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvarex.captain.R;

public class DeleteLayout extends RelativeLayout implements View.OnClickListener {
	private ImageView imageView;
	private TextView tvDelete, tvContent;
	private View viewDivider;
	private EditText etContent;
	private DeleteViewListener deleteViewListener = null;
	private boolean isDeleteStatus;
	private String etText = "";
	private String tvText = "";
	private boolean isShow = true;
	private int tvColor;
	private boolean isEdit;
	public DeleteLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		// Indexes 0 to 4 follow the attribute order declared in R.styleable.DeleteLayout; the
		// finally block recycles the TypedArray even when a read throws.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DeleteLayout);
      try{
    	  etText = ta.getString(0);
    	  tvText = ta.getString(1);
    	  // The text colour falls back to gray_33 when the attribute is absent.
    	  tvColor =  ta.getColor(2,context.getResources().getColor(R.color.gray_33));
    	  isShow  = ta.getBoolean(3, true);
    	  isEdit =  ta.getBoolean(4, false);
      }finally {
            ta.recycle();
      }
      
		// Inflates the row into this layout, so every findViewById below must run after it.
		LayoutInflater.from(context).inflate(R.layout.delete_layout, this);
		imageView = (ImageView) findViewById(R.id.img);
		tvDelete = (TextView) findViewById(R.id.tvDelete);
		etContent = (EditText) findViewById(R.id.etContent);
		tvContent = (TextView) findViewById(R.id.tvContent);
		viewDivider = findViewById(R.id.viewDivider);
		etContent.setText(etText);
		etContent.setTextColor(tvColor);
		tvContent.setText(tvText);
		if (isShow) {
			viewDivider.setVisibility(View.VISIBLE);
		} else {
			viewDivider.setVisibility(View.GONE);
		}
		// Edit mode accepts phone-type input capped at 11 characters; otherwise the field is
		// disabled.
		if(isEdit){
			etContent.setEnabled(true);
			etContent.setFocusable(true);
			etContent.setInputType(InputType.TYPE_CLASS_PHONE) ;
			etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		} else {
			etContent.setEnabled(false);
		}

		imageView.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
	}

	public String getTvText() {
		return tvText;
	}

	public void setTvText(String tvText) {
		this.tvText = tvText;
		tvContent.setText(tvText);
	}

	/**
	 * Returns the stored text, which does not follow edits made in the field.
	 */
	public String getEtText() {
		return etText;
	}

	public void setEtText(String etText) {
		this.etText = etText;
		etContent.setText(etText);
	}

	public int getTvColor() {
		return tvColor;
	}

	public void setTvColor(int tvColor) {
		this.tvColor = tvColor;
		etContent.setTextColor(tvColor);
	}

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		if (isShow) {
			viewDivider.setVisibility(View.VISIBLE);
		} else {
			viewDivider.setVisibility(View.GONE);
		}
	}

	public boolean isDeleteStatus() {
		return isDeleteStatus;
	}

	/**
	 * Keeps the flag and the delete text's visibility in step.
	 */
	public void setIsDeleteStatus(boolean isDeleteStatus) {
		this.isDeleteStatus = isDeleteStatus;
		if (isDeleteStatus) {
			tvDelete.setVisibility(View.VISIBLE);
		} else {
			tvDelete.setVisibility(View.GONE);
		}
	}

	public interface DeleteViewListener {
		public void deleteViewClick(View v);
	}

	public void onClick(View v) {
		// Clicks on the delete text reach the listener only when one is set; clicks on the image
		// switch the row into delete mode.
		switch (v.getId()) {
		case R.id.tvDelete:
			if (deleteViewListener != null) {
				deleteViewListener.deleteViewClick(v);
			}
			break;
		case R.id.img:
			setIsDeleteStatus(true);
			tvDelete.setVisibility(VISIBLE);
			break;

		}
	}

	// 供外部调用，在外部调用时new一个接口就行了
	public void setOnDeleteClick(DeleteViewListener deleteViewListener) {
		// Replaces any earlier listener; passing null makes delete clicks do nothing.
		this.deleteViewListener = deleteViewListener;
	}
}
