/*
 * Hosts the message-reminder settings fragment in the shared container layout, tagged with this
 * activity's local class name.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class MsgSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new MsgSettingFragment(), getLocalClassName());
	}
}
