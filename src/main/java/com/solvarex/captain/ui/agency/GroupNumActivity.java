/*
 * Shows an editable group size inside a container activity and returns the entered value to the
 * caller. onCreate installs the fragment. The fragment fills the input from the launching intent's
 * groupNum extra. On OK it sets RESULT_OK with the edited text and finishes the activity.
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
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class GroupNumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The activity's local class name is the tag given to the fragment.
        toFragment(R.id.fragment_container, new GroupNumFragment(), getLocalClassName());
    }

    public static class GroupNumFragment extends BaseFragment{
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvOK)
        TextView tvOK;
        @InjectView(R.id.etGroupNum)
        EditText etGroupNum;

        @Override
        protected int getLayoutRes() {
            return R.layout.activity_group_num;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            tvTitle.setText("成团人数");
            String num = getActivity().getIntent().getStringExtra("groupNum");
            etGroupNum.setText(num);
            // The launching intent must carry a groupNum string, because its length places the
            // cursor at the end of the text; for "12" the cursor lands at index 2.
            etGroupNum.setSelection(num.length());
        }

        @OnClick(R.id.tvOK)
        public void okClick(View view) {
            Intent intent = new Intent(getActivity(), ReleaseGroupActivity.class);
            // The text is passed back as typed, without parsing, so the caller receives a string.
            intent.putExtra("groupNum", etGroupNum.getText().toString());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }


}
