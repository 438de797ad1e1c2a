/*
 * Edits a free-text description of at most 150 characters and returns it to the caller. The
 * activity only places DescriptionFragment in its container. The fragment prefills the editor from
 * the starting intent's "description" extra and keeps a remaining-characters counter in step with
 * the text. On OK it hands the text back as the activity result and closes.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.CustomTextWatcher;

public class DescriptionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new DescriptionFragment(), getLocalClassName());
    }

    public static class DescriptionFragment extends BaseFragment {

        @InjectView(R.id.tvTitle) TextView tvTitle;
        @InjectView(R.id.tvOK) TextView tvOK;
        @InjectView(R.id.etContent) EditText etContent;
        @InjectView(R.id.tvWordsNum) TextView tvWordsNum;

        @Override
        protected int getLayoutRes() {
            return R.layout.activity_road;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            tvTitle.setText("其他说明");
            etContent.setHint("请填写对导游或领队的其他要求及线路信息");
            final String des = getActivity().getIntent().getStringExtra("description");
            etContent.setText(des);
            etContent.setSelection(des.length());//将光标设置到末尾

            // The counter shows 150 minus the current length, so a 140-character description shows
            // 10, and the watcher recomputes it on each edit.
            tvWordsNum.setText(150 - etContent.length() + "");
            // The length filter is installed after setText, so it limits later edits, and the
            // prefilled text is not cut by it.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            etContent.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvWordsNum.setText(150 - etContent.length() + "");
                }
            });

        }

        @OnClick(R.id.tvOK)
        public void okClick(){
            // The text goes back under the same "description" key with RESULT_OK. The activity
            // then finishes, which delivers the result to whichever screen started it for a
            // result.
            Intent intent = new Intent(getActivity(), ReleaseGroupActivity.class);
            intent.putExtra("description", etContent.getText().toString());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
