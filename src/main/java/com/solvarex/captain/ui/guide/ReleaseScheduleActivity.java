package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;

public class ReleaseScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // The builder takes the end date first. "release" from the add button sends no dates.
        Intent intent = getIntent();
        toFragment(R.id.fragment_container, new ReleaseScheduleFragmentBuilder(intent.getStringExtra("endDate"),
                intent.getStringExtra("startDate"), intent.getStringExtra("status")).build(), getLocalClassName());
    }
}
