/*
 * Hosts the agency comment list by inflating a single-container layout and placing in it an
 * AgencyCommentListFragment built from the launch intent's "agencyId" string extra.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class AgencyCommentListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container,new AgencyCommentListFragmentBuilder(getIntent().getStringExtra("agencyId")).build(),getLocalClassName());
    }
}
