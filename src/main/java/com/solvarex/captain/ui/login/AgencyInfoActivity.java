/*
 * Hosts AgencyInfoFragment and passes it the isAgencyUser extra, which is false when absent. It
 * also decides where the back key leads: a user who is not yet an agency user is sent to
 * AgencyNavActivity before this screen closes.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.common.BaseActivity;

public class AgencyInfoActivity extends BaseActivity {

    boolean isAgencyUser;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        isAgencyUser = getIntent().getBooleanExtra("isAgencyUser", false);
        toFragment(R.id.fragment_container, new AgencyInfoFragmentBuilder(isAgencyUser).build(), getLocalClassName());

    }


    /**
     * Returns true for the back key, so the default back handling does not also run. Every other
     * key goes to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealt = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!isAgencyUser) {
                CommonUtils.openActivity(AgencyInfoActivity.this, AgencyNavActivity.class);
            }

            finish();
            dealt = true;
        } else {
            dealt = super.onKeyDown(keyCode, event);
        }

        return dealt;
    }
}
