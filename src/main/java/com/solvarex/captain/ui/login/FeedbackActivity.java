/*
 * Hosts the feedback screen, passing the launching intent's "role" extra into FeedbackFragment's
 * arguments through FeedbackFragmentBuilder.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class FeedbackActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_fragment_container);
	    
		Intent intent = getIntent();
		String role = intent.getStringExtra("role");
		// The builder stores role in the fragment's arguments Bundle. It keeps the key even when
		// the extra is absent and role is null.
		FeedbackFragment feedbackFragment = new FeedbackFragmentBuilder(role).build();
		toFragment(R.id.fragment_container, feedbackFragment, getLocalClassName());
	}
	
}
