/*
 * Hosts a single fragment that edits how many guides and leaders are needed. It takes the starting
 * counts from the launching intent and hands the edited counts back as the activity result.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.AddSubLinearLayout;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class NeedPersonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new NeedPersonFragment(), getLocalClassName());
    }
    
    public static class NeedPersonFragment extends BaseFragment {

        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.aslGuide)
        AddSubLinearLayout aslGuide;
        @InjectView(R.id.aslLeader)
        AddSubLinearLayout aslLeader;
        @InjectView(R.id.tvOK)
        TextView tvOK;

        @Override
        protected int getLayoutRes() {
            return R.layout.activity_guide_num;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            
            tvTitle.setText("用人需求");
            // Starting values come from the guideNum and leaderNum string extras of the intent
            // that opened the activity, so the caller sets them before starting it.
            aslGuide.setTextNum(getActivity().getIntent().getStringExtra("guideNum"));
            aslLeader.setTextNum(getActivity().getIntent().getStringExtra("leaderNum"));
        }
        
        @OnClick(R.id.tvOK)
        public void okClick(View view) {
            // The counts go back under the same extra keys they came in with, so the caller reads
            // them the way it wrote them. RESULT_OK followed by finish returns control to the
            // launching screen.
            Intent intent = new Intent(getActivity(), ReleaseGroupActivity.class);
            intent.putExtra("guideNum", aslGuide.getTextNum());
            intent.putExtra("leaderNum", aslLeader.getTextNum());
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
