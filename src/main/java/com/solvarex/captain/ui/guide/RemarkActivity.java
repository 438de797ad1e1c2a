/*
 * Hosts one fragment that edits a free-text remark passed in through the launching intent and
 * returns the edited text as the activity result. The fragment fills the edit box from the
 * "remark" extra and keeps a live count of characters left out of 150. On confirm it returns the
 * text under the same "remark" key with RESULT_OK and finishes.
 */
package com.solvarex.captain.ui.guide;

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

public class RemarkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        toFragment(R.id.fragment_container, new RemarkFragment(), getLocalClassName());
    }

    public static class RemarkFragment extends BaseFragment {
        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_guide_intro;
        }

        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.tvOK)
        TextView tvOK;

        @InjectView(R.id.etIntro)
        EditText etIntro;

        @InjectView(R.id.tvWordsNum)
        TextView tvWordsNum;


        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            tvTitle.setText("备注");
            etIntro.setHint("请输入备注信息");

            String text = getActivity().getIntent().getStringExtra("remark");
            etIntro.setText(text);
            // Setting the selection to the text length puts the cursor after the existing remark,
            // so typing appends to it.
            etIntro.setSelection(text.length());

            // remaining characters out of 150
            tvWordsNum.setText(150 - text.length() + "");

            // The count is recomputed from the whole field length on every change, not from the
            // change's delta, so paste, delete and replace all give the same result; for example,
            // a 20-character remark shows 130.
            etIntro.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvWordsNum.setText(150 - etIntro.length() + "");
                }
            });

        }

        @OnClick(R.id.tvOK)
        public void OKClick() {

            Intent intent = new Intent();
            // The result uses the same "remark" key as the input, so the caller reads it back with
            // the key it sent.
            intent.putExtra("remark", etIntro.getText().toString());

            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        }

    }
}
