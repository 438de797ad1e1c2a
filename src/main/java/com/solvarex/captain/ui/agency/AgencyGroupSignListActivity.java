/*
 * Hosts the group sign list by inflating a single-container layout and placing in it a fragment
 * built from the Group parcelable passed in the launch intent's "group" extra.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseActivity;

public class AgencyGroupSignListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Group group = getIntent().getParcelableExtra("group");
        toFragment(R.id.fragment_container,new AgencyGroupSignListFragmentBuilder(group).build(),this.getLocalClassName());
    }
}
