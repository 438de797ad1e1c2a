/*
 * Hosts the guide info fragment and passes it the isGuideUser flag from the launching intent,
 * which is false when the extra is absent.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.BaseActivity;

public class GuideInfoActivity extends BaseActivity {

	boolean isGuideUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		isGuideUser = getIntent().getBooleanExtra("isGuideUser", false);
		toFragment(R.id.fragment_container, GuideInfoFragmentBuilder.newGuideInfoFragment(isGuideUser),
				getLocalClassName());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, but for a non-guide user it first opens GuideNavActivity.
		// Returning true marks the key as handled, so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isGuideUser) {
				CommonUtils.openActivity(this, GuideNavActivity.class);
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
