/*
 * Hosts the date-selection fragment in a container layout and seeds it with the group stage from
 * the "groupDate" extra, or with null when there is none.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.GroupStage;
import com.solvarex.captain.ui.common.BaseActivity;

public class GroupDateSelectActivity extends BaseActivity {

    private static final String TAG_GROUP_DATE_SELECT = "group_date_select";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        GroupStage groupStage = null;
        if(getIntent() != null) {
            // A missing extra leaves null, and the fragment then starts with no preselected range.
            groupStage = getIntent().getParcelableExtra("groupDate");

        }

    toFragment(R.id.fragment_container, GroupDateSelectFragmentBuilder.newGroupDateSelectFragment(groupStage), TAG_GROUP_DATE_SELECT);

    }
}
