/*
 * Hosts the agency authentication fragment in a plain container layout. It passes the caller's
 * isFillData flag, which is false when the extra is absent, through AgencyAuthFragmentBuilder and
 * tags the fragment with FRG_TAG.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class AgencyAuthActivity extends BaseActivity {


    private static final String FRG_TAG = "agency_auth";


    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        boolean isFillData = getIntent().getBooleanExtra("isFillData", false);


        toFragment(R.id.fragment_container, new AgencyAuthFragmentBuilder(isFillData).build(), FRG_TAG);

    }

}
