/*
 * Lets the user enter a minimum and maximum group size and returns both to the caller as an
 * activity result. The activity only hosts GuideGroupNumFragment in its container. The fragment
 * prefills the two fields from the launching intent's minGroupNum and maxGroupNum extras. On OK it
 * checks both values, puts them in order and returns them under the same keys before finishing.
 */
package com.solvarex.captain.ui.guide;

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

public class GuideGroupNumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new GuideGroupNumFragment(),
                getLocalClassName());
    }

    public static class GuideGroupNumFragment extends BaseFragment {

        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.etGroupNumMin)
        EditText etGroupNumMin;
        @InjectView(R.id.etGroupNumMax)
        EditText etGroupNumMax;

        @InjectView(R.id.tvOK)
        TextView tvOK;

        @Override
        protected int getLayoutRes() {
            return R.layout.activity_group_search_num;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            tvTitle.setText("发团人数");
            // getStringExtra yields null when the caller sent no extra, and setText(null) shows an
            // empty field.
            etGroupNumMin.setText(getActivity().getIntent().getStringExtra(
                    "minGroupNum"));
            etGroupNumMax.setText(getActivity().getIntent().getStringExtra(
                    "maxGroupNum"));
        }

        @OnClick(R.id.tvOK)
        public void okClick() {
            String minGroupNum = etGroupNumMin.getText().toString();
            String maxGroupNum = etGroupNumMax.getText().toString();

            // Both bounds are required; if either is empty, a toast is shown and the method
            // returns without setting a result, so the screen stays open.
            if (StringUtils.isEmpty(minGroupNum)
                    || StringUtils.isEmpty(maxGroupNum)) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.send_group_count_not_empty));
                return;
            } else {
                // Values are compared as integers, not as strings: min "10" and max "9" are
                // swapped to min "9" and max "10", so the returned min is never larger than max.
                if (Integer.parseInt(minGroupNum) > Integer
                        .parseInt(maxGroupNum)) {
                    String temp = minGroupNum;
                    minGroupNum = maxGroupNum;
                    maxGroupNum = temp;
                }
            }

            Intent intent = new Intent();
            intent.putExtra("minGroupNum", minGroupNum);
            intent.putExtra("maxGroupNum", maxGroupNum);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

}
