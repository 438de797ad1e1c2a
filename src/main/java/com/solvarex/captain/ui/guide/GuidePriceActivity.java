/*
 * Collects a minimum and maximum price and returns them to the caller as an activity result under
 * minPrice and maxPrice. The hosted GuidePriceFragment prefills both fields from the same extras
 * of the launching intent and puts the cursor at the end of each. It then attaches a watcher that
 * strips leading zeros while the user types. okClick requires both values, puts them in ascending
 * numeric order and finishes the activity.
 */
package com.solvarex.captain.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class GuidePriceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new GuidePriceFragment(),
				getLocalClassName());
	}

	public static class GuidePriceFragment extends BaseFragment {

		@InjectView(R.id.tvTitle)
		TextView tvTitle;

		@InjectView(R.id.etPriceMin)
		EditText etPriceMin;
		@InjectView(R.id.etPriceMax)
		EditText etPriceMax;

		@InjectView(R.id.tvOK)
		TextView tvOK;

		@Override
		protected int getLayoutRes() {
			return R.layout.activity_guide_price;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			tvTitle.setText("价格区间");
			etPriceMin.setText(getActivity().getIntent().getStringExtra(
					"minPrice"));
			etPriceMax.setText(getActivity().getIntent().getStringExtra(
					"maxPrice"));
			// Putting the cursor after the prefilled text makes typing add to the end of it rather
			// than insert at the start.
			etPriceMin.setSelection(etPriceMin.getText().length());
			etPriceMax.setSelection(etPriceMax.getText().length());
			filterZero(etPriceMin);
			filterZero(etPriceMax);
		}

		/**
		 * Calling setText inside onTextChanged fires the watcher again, so leading zeros are
		 * removed one per pass: "007" becomes "07", then "7". A lone "0" is kept because the check
		 * needs at least two characters.
		 */
		private static void filterZero(final EditText view) {
			view.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String value = view.getText().toString();

					if (value.length() >= 2 && value.startsWith("0")) {
						view.setText(value.substring(1, value.length()));
						view.setSelection(view.getText().length());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}

		@OnClick(R.id.tvOK)
		public void okClick() {
			String minPrice = etPriceMin.getText().toString();
			String maxPrice = etPriceMax.getText().toString();

			if (StringUtils.isEmpty(minPrice) || StringUtils.isEmpty(maxPrice)) {
				ToastUtils.show(getActivity(), getResources().getString(R.string.price_not_empty));
				return;
			} else {
				// Numeric comparison: min "500" and max "80" are swapped, so "80" is returned as
				// minPrice and "500" as maxPrice.
				if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
					String temp = minPrice;
					minPrice = maxPrice;
					maxPrice = temp;
				}
			}

			Intent intent = new Intent();
			intent.putExtra("minPrice", minPrice);
			intent.putExtra("maxPrice", maxPrice);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

}
