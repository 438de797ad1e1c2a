/*
 * Hosts ConfirmedScheduleFragment in a plain container. The tripId intent extra is passed through
 * the generated builder into the fragment's arguments.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class ConfirmedScheduleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // A missing extra yields null here; the builder still stores the key, so the fragment's
        // argument check will pass.
        String tripId = getIntent().getStringExtra("tripId");
        toFragment(R.id.fragment_container, new ConfirmedScheduleFragmentBuilder(tripId).build(), getLocalClassName());
    }
}
