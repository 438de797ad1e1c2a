/*
 * Opens the invite screen for one leader. It reads the Leader from the launching intent under
 * "leader" and passes it through the argument builder to a new InviteGuideFragment shown in the
 * single fragment container.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.ui.common.BaseActivity;

public class InviteGuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		
		Leader leader = getIntent().<Leader>getParcelableExtra("leader");
		
		toFragment(R.id.fragment_container, 
				new InviteGuideFragmentBuilder(leader).build(), 
				getLocalClassName());
	}
}
