/*
 * Edits a group's title and subtitle. The activity only hosts GroupTitleFragment. The fragment
 * fills both fields from the launching intent's "title" and "subTitle" extras and keeps
 * remaining-character counters up to date as the user types. On OK it returns the texts as a
 * RESULT_OK result under "title" and "subtitle", then finishes. An empty title is refused with a
 * toast and the screen stays open.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.solvarex.captain.ui.common.CustomTextWatcher;

public class GroupTitleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The fragment is tagged with the activity's local class name.
        toFragment(R.id.fragment_container, new GroupTitleFragment(), getLocalClassName());
    }

    public static class GroupTitleFragment extends BaseFragment{
        @InjectView(R.id.etTitle)
        EditText etTitle;
        @InjectView(R.id.etSubTitle)
        EditText etSubTitle;
        @InjectView(R.id.tvOK)
        TextView tvOK;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvTitleNum)
        TextView tvTitleNum;
        @InjectView(R.id.tvSubTitleNum)
        TextView tvSubTitleNum;
        @Override
        protected int getLayoutRes() {
            return R.layout.activity_group_title;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            tvTitle.setText("标题");
            tvOK.setText("提交");
            init();
        }

        private void init() {
            // Both extras must be supplied. A missing one comes back null, and the length() call
            // after it would throw.
            String title = getActivity().getIntent().getStringExtra("title");
            etTitle.setText(title);
            // The cursor is placed after the existing text so typing appends.
            etTitle.setSelection(title.length());
            String subTitle = getActivity().getIntent().getStringExtra("subTitle");
            etSubTitle.setText(subTitle);
            etSubTitle.setSelection(subTitle.length());

            // remaining characters: title up to 18, subtitle up to 35
            tvTitleNum.setText((18 - etTitle.length()) + "");
            // For example, a title of 11 characters shows 7 remaining. The count can go below zero
            // if the text is longer than the limit.
            tvSubTitleNum.setText((35 - etSubTitle.length()) + "");

            etTitle.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The count is recomputed from the field's current length rather than from
                    // count, so pastes and deletions stay correct.
                    tvTitleNum.setText((18 - etTitle.length()) + "");
                }
            });
            etSubTitle.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvSubTitleNum.setText((35 - etSubTitle.length()) + "");
                }
            });
        }

        @OnClick(R.id.tvOK)
        public void OKClick(View view){
            // Only the title is required. An empty subtitle is returned as it is.
            if (StringUtils.isEmpty(etTitle.getText().toString())){
                ToastUtils.show(getActivity(),getResources().getString(R.string.title_not_empty));
            }else {
                // This intent only carries the result extras back to the activity that started
                // this one for a result.
                Intent intent = new Intent(getActivity(),ReleaseGroupActivity.class);
                intent.putExtra("title",etTitle.getText().toString());
                intent.putExtra("subtitle",etSubTitle.getText().toString());
                getActivity().setResult(Activity.RESULT_OK,intent);
                // setResult runs before finish, so the result goes out with the closing activity.
                getActivity().finish();
            }
        }
    }
}
