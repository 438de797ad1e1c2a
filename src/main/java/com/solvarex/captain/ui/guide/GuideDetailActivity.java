/*
 * Opens the guide detail screen. It reads the leader from the launching intent's "leader" extra
 * and shows a GuideDetailFragment built from it in the container layout.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.ui.common.BaseActivity;

public class GuideDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Leader leader = getIntent().getParcelableExtra("leader");

        // A missing extra yields a null leader, which the builder still stores under its key.
        GuideDetailFragment fragment = new GuideDetailFragmentBuilder(leader).build();
        toFragment(R.id.fragment_container, fragment, getLocalClassName());
    }
}
