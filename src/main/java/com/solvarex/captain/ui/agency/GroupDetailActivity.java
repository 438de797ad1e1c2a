/*
 * Shows a group's details by placing a GroupDetailFragment, built from the intent's Parcelable
 * "group" extra, in the container under the activity's local class name.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseActivity;

public class GroupDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Group group = getIntent().getParcelableExtra("group");
        toFragment(R.id.fragment_container, new GroupDetailFragmentBuilder(group).build(), this.getLocalClassName());

    }
}
