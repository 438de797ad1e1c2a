/*
 * Hosts a comment list fragment in a single container, passing the intent's leaderId and type
 * extras through the argument builder; a missing extra is passed as null, and the builder accepts
 * it.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class LeaderCommentListActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_fragment_container);
		
		String type = getIntent().getStringExtra("type");
		LeaderCommentListFragment f = new LeaderCommentListFragmentBuilder(getIntent().getStringExtra("leaderId"), type).build();
		toFragment(R.id.fragment_container, f, getLocalClassName());
	}
}
