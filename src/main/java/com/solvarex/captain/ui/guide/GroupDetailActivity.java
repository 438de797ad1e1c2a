/*
 * Opens the group detail screen. It reads the group, its operation status and the contact flag
 * from the launching intent, then shows a GroupDetailFragment built from them in the container
 * layout.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.ui.common.BaseActivity;

public class GroupDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResponseGroup group = getIntent().getParcelableExtra("group");
        String optStatus = getIntent().getStringExtra("optStatus");
        // Defaults to false when the intent lacks the extra. A missing group or status becomes
        // null, but its key is still written to the bundle.
        boolean contactGone = getIntent().getBooleanExtra("contactGone", false);
        setContentView(R.layout.activity_fragment_container);
        GroupDetailFragment fragment = new GroupDetailFragmentBuilder(contactGone, group, optStatus).build();
        toFragment(R.id.fragment_container, fragment, getLocalClassName());
    }
}
