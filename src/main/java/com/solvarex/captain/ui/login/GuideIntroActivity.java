/*
 * Edits a short text, titled as a personal introduction or a signature depending on the "from"
 * extra, and returns it to the caller. IntroFragment loads the starting text from the "intro"
 * extra, puts the cursor at its end, and shows how many of 150 characters remain. That count
 * updates on each text change. OK returns the text under "intro" with RESULT_OK, while back only
 * finishes the activity.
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

public class GuideIntroActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new IntroFragment(), getLocalClassName());
	}

	public static class IntroFragment extends BaseFragment
	{

		@InjectView(R.id.tvOK)
		TextView tvOK;
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		@InjectView(R.id.imgBack)
		View imgBack;
		@InjectView(R.id.etIntro)
		EditText etIntro;
		@InjectView(R.id.tvWordsNum)
		TextView tvWordsNum;

		@Override
		protected int getLayoutRes()
		{
			return R.layout.fragment_guide_intro;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);
			String from = getActivity().getIntent().getStringExtra("from");
			// Any value other than "introduce", including a missing extra, selects the signature
			// title.
			if ("introduce".equals(from))
			{
				tvTitle.setText("个人简介");
			}
			else
			{
				tvTitle.setText("个性签名");
			}
			String intro = getActivity().getIntent().getStringExtra("intro");
			etIntro.setText(intro);
			// Selecting at intro.length() places the cursor after the existing text.
			etIntro.setSelection(intro.length());
			// Shows 150 minus the current length; for example, a 40-character intro shows 110.
			// Adding the empty string turns the int into text for setText.
			tvWordsNum.setText(150 - intro.length() + "");
			etIntro.addTextChangedListener(new CustomTextWatcher()
			{

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					tvWordsNum.setText(150 - etIntro.length() + "");
				}
			});
		}

		@OnClick(R.id.imgBack)
		public void backClick(View view)
		{
			getActivity().finish();
		}

		@OnClick(R.id.tvOK)
		public void saveClick(View view)
		{
			// The intent only carries the result back through setResult and does not start
			// GuideInfoActivity.
			Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
			intent.putExtra("intro", etIntro.getText().toString());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}
}
