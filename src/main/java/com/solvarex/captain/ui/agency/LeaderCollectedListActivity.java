/*
 * Hosts the collected-leaders list by placing a new LeaderCollectedListFragment in the single
 * fragment container when the activity is created.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

/**
 * 收藏的领队
 */
public class LeaderCollectedListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		
		toFragment(R.id.fragment_container, new LeaderCollectedListFragment(), getLocalClassName());
	}
}
