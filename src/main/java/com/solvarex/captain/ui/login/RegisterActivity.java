/*
 * Hosts the register fragment and passes along whether registration was reached from the welcome
 * flow. That flag comes from the intent's "isWelcomeRegister" extra, defaults to false, and
 * decides what the back key does. Outside the welcome flow, back reopens the login screen before
 * finishing, because LoginActivity closes itself when it opens registration. Inside the welcome
 * flow, back just finishes.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.ui.common.BaseActivity;

public class RegisterActivity extends BaseActivity {

	private static final String FRG_TAG = "register";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		if (getIntent() != null) {
			isWelcomeRegister = getIntent().getBooleanExtra("isWelcomeRegister", false);
		}
		toFragment(R.id.fragment_container, new RegisterFragmentBuilder(isWelcomeRegister).build(), FRG_TAG);
	}

	/**
	 * The initializer runs at construction, before onCreate, so the value read from the intent is
	 * not overwritten even though this field is declared later.
	 */
	private boolean isWelcomeRegister = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isWelcomeRegister) {
				CommonUtils.openActivity(this, LoginActivity.class);
			}
            finish();
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        } else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
