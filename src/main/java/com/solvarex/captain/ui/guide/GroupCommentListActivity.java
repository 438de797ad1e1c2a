/*
 * Hosts the fragment built from the launching intent's "tripId" extra in the shared container
 * layout. A missing extra hands null to the builder.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class GroupCommentListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        toFragment(R.id.fragment_container, new GroupCommentListFragmentBuilder(getIntent().getStringExtra("tripId")).build(), getLocalClassName());
    }
}
