/*
 * Hosts a new GroupCollectListFragment in the shared container layout, tagged with the activity's
 * local class name.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class GroupCollectListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        toFragment(R.id.fragment_container, new GroupCollectListFragment(), getLocalClassName());
    }
}
