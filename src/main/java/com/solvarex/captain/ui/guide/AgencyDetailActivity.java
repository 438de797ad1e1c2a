/*
 * Opens the agency detail screen by reading the "group" Parcelable from the intent and showing an
 * AgencyDetailFragment built from its agency id, names and description in the fragment container.
 * A missing extra makes the getters throw.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseActivity;

public class AgencyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        Group group = getIntent().getParcelableExtra("group");

        AgencyDetailFragment agencyDetailFragment = new AgencyDetailFragmentBuilder(group.getAgencyDescription(), group.getAgencyId(), group.getFullName(),
                group.getShortName()).build();
        toFragment(R.id.fragment_container, agencyDetailFragment, getLocalClassName());
    }
}
