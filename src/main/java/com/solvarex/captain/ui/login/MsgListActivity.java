/*
 * Hosts the message list fragment, passing the "role" string extra from the launching intent into
 * the fragment's arguments and using the local class name as the fragment tag. When the extra is
 * absent, the role passed along is null.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class MsgListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new MsgListFragmentBuilder(getIntent().getStringExtra("role")).build(),
				getLocalClassName());
	}
}
