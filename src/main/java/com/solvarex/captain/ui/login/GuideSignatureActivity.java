/*
 * Edits a personal signature. The hosting activity shows the fragment, which fills an EditText
 * from the "signature" extra and keeps a counter of characters left out of 18 up to date on each
 * text change. On tvOK it returns the edited text under the same key as an OK result and finishes.
 * The back image finishes without setting a result.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.CustomTextWatcher;

/**
 * 个性签名
 */
public class GuideSignatureActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new SignatureFragment(), getLocalClassName());
	}

	static public class SignatureFragment extends BaseFragment {
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		@InjectView(R.id.imgBack)
		View imgBack;
		@InjectView(R.id.etSignature)
		EditText etSignature;
		@InjectView(R.id.tvOK)
		TextView tvOK;
		@InjectView(R.id.tvWordsNum)
		TextView tvWordsNum;
		
		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_guide_signature;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			
			tvTitle.setText("个性签名");
			
			String signature = getActivity().getIntent().getStringExtra("signature");
			etSignature.setText(signature);
			// The cursor is placed after the last character so typing continues the existing text;
			// for a 5-character signature the counter starts at 13.
			etSignature.setSelection(signature.length());
			// remaining characters out of 18
			tvWordsNum.setText((18 - 
					signature.length()) + "");
			
			etSignature.addTextChangedListener(new CustomTextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// The count is read from the EditText itself rather than from s, which gives
					// the same 18-minus-length value as the starting count.
					tvWordsNum.setText((18 - 
							etSignature.length()) + "");
				}
			});
			
		}

		@OnClick(R.id.imgBack)
		public void backClick(View v) {
			getActivity().finish();
		}

		@OnClick(R.id.tvOK)
		public void saveClick(View v) {
			Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
			intent.putExtra("signature", etSignature.getText().toString());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

}
