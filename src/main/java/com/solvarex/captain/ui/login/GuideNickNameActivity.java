/*
 * A screen for editing the nickname; the activity only hosts the fragment. The field is prefilled
 * from the "nickName" extra. OK returns the typed text under the same key with RESULT_OK, while
 * back finishes without a result.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.view.ClearableEditText;

public class GuideNickNameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new NickNameFragment(), getLocalClassName());
	}

	public static class NickNameFragment extends BaseFragment {
		@InjectView(R.id.tvTitle)
		TextView tvTitle;

		@InjectView(R.id.tvOK)
		TextView tvOK;

		@InjectView(R.id.etNickname)
		ClearableEditText etNickname;

		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_guide_nickname;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			tvTitle.setText("昵称");

			String nickName = getActivity().getIntent().getStringExtra("nickName");
			etNickname.setText(nickName);
			// Moving the selection to the text's length puts the cursor after the last character.
			etNickname.setSelection(nickName.length());
		}

		@OnClick(R.id.tvOK)
		public void saveClick(View view) {
			// The intent names GuideInfoActivity, but it is delivered through setResult rather
			// than started.
			Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
			intent.putExtra("nickName", etNickname.getText().toString());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}

		@OnClick(R.id.imgBack)
		public void backClick(View view) {
			getActivity().finish();
		}
	}

}
