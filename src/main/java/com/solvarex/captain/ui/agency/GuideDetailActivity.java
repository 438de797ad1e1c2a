/*
 * Opens the guide detail screen. It reads the leader, optStatus, tripId and contactGone extras
 * from the launching intent and passes them to a fragment built by GuideDetailFragmentBuilder,
 * placed in the container. contactGone is false when the extra is absent, as it is when opened
 * from GroupSignListFragment.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.ui.common.BaseActivity;

public class GuideDetailActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SignedLeader signedLeader = getIntent().getParcelableExtra("leader");
        String optStatus = getIntent().getStringExtra("optStatus");
        // The trip id is carried here under the name groupId.
        String groupId = getIntent().getStringExtra("tripId");
        boolean contactGone = getIntent().getBooleanExtra("contactGone", false);

        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container,
                new GuideDetailFragmentBuilder(contactGone,signedLeader,optStatus,groupId).build()
                , getLocalClassName());

    }

}
