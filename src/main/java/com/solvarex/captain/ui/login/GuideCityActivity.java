/*
 * Lets the user confirm or change a city and returns the choice to the caller. The fragment starts
 * from the city name and code in the launching intent. Tapping the city opens
 * ChooseLocationActivity, and the fragment takes the new name and code from its result. Confirming
 * returns both as a RESULT_OK result, while the back arrow finishes without setting a result.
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
import com.solvarex.captain.ui.ChooseLocationActivity;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class GuideCityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new GuideCityFragment(), getLocalClassName());
    }

    public static class GuideCityFragment extends BaseFragment {
        /**
         * Request code that marks ChooseLocationActivity's results in onActivityResult.
         */
        private final static int CHOOSE_CITY_REQUEST = 104;
        @InjectView(R.id.tvOK)
        TextView tvOK;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.imgBack)
        View imgBack;
        // 城市
        @InjectView(R.id.tvCity)
        TextView tvCity;
        /**
         * Code that belongs to the shown city name; it travels with that name and saveClick
         * returns it unchanged.
         */
        private String cityCode = "";

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_guide_city;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            tvTitle.setText("所在城市");
            String city = getActivity().getIntent().getStringExtra("city");
            // getStringExtra returns null when the extra is missing, so in that case this replaces
            // the empty default with null.
            cityCode = getActivity().getIntent().getStringExtra("cityCode");
            tvCity.setText(city);
        }

        @OnClick(R.id.imgBack)
        public void backClick(View v) {
            getActivity().finish();
        }

        @OnClick(R.id.tvOK)
        public void saveClick(View v) {
            Intent intent = new Intent();
            // The returned name is read back from the label, so it reflects the latest choice made
            // in ChooseLocationActivity.
            intent.putExtra("city", tvCity.getText().toString());
            intent.putExtra("cityCode", cityCode);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @OnClick({R.id.tvCity})
        public void addClick(View v) {
            Intent intent = new Intent(getActivity(), ChooseLocationActivity.class);
            getActivity().startActivityForResult(intent, CHOOSE_CITY_REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled results and other request codes leave both the label and cityCode
            // unchanged; a matching result supplies the new pair from the extras cityName and
            // cityCode.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case CHOOSE_CITY_REQUEST:
                        tvCity.setText(data.getStringExtra("cityName"));
                        cityCode = data.getStringExtra("cityCode");
                        break;
                }
            }
        }

    }
}
