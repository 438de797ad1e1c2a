/*
 * Shows the guide-auth fragment. The launching intent's isFillData flag, false when the extra is
 * absent, goes into the fragment's arguments through GuideAuthFragmentBuilder.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class GuideAuthActivity extends BaseActivity {
    private static final String FRG_TAG = "guide_auth";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        boolean isFillData = getIntent().getBooleanExtra("isFillData", false);
        toFragment(R.id.fragment_container, new GuideAuthFragmentBuilder(isFillData).build(), FRG_TAG);
    }
}
