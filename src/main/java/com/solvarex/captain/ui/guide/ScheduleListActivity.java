/*
 * Hosts a schedule list fragment built from the "leaderId" extra of the launching intent; the
 * builder stores the value under that key even when the extra is absent and null.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class ScheduleListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        toFragment(R.id.fragment_container, new ScheduleListFragmentBuilder(getIntent().getStringExtra("leaderId")).build(), getLocalClassName());
    }
}
