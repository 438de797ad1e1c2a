/*
 * Shows a read-only profile of one leader or guide. The activity hosts a single fragment, which
 * sets a fixed title, reads a Leader parceled in the launching intent under key "leader" and
 * copies its fields into text views. Nothing is written back or reloaded; the data comes only from
 * the intent.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class GuideInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		
		toFragment(R.id.fragment_container, new GuideInfoFragment(), getLocalClassName());
	}
	
	public static class GuideInfoFragment extends BaseFragment {

		Leader leader;
		
		@InjectView(R.id.tvTitle) TextView tvTitle;
		
		//领队信息
		@InjectView(R.id.tvSign) TextView tvSign;
		@InjectView(R.id.tvAge) TextView tvAge;
		@InjectView(R.id.tvLocation) TextView tvLocation;
		@InjectView(R.id.tvServiceCity) TextView tvServiceCity;//服务城市
		@InjectView(R.id.tvLanguage) TextView tvLanguage;
		@InjectView(R.id.tvWork) TextView tvWork;//工作经历
		@InjectView(R.id.tvIntro) TextView tvIntro;//个人介绍
		
		@Override
		protected int getLayoutRes() {
			return R.layout.activity_guide_detail_info;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			tvTitle.setText("领队/导游资料");	
			
			// fillData reads the leader's fields directly, so the host activity's intent must
			// carry the Leader under "leader" before this view is created.
			leader = (Leader) getActivity().getIntent().getParcelableExtra("leader");
			fillData();
		}
		
		private void fillData(){
			tvSign.setText(leader.getLabel());
			
			// Zero or negative ages show as blank text; for example getAge() 0 gives "" and 35
			// gives "35".
			if(leader.getAge()<=0){
				tvAge.setText("");
			}else{
				tvAge.setText(String.valueOf(leader.getAge()));				
			}
			
			tvLocation.setText(leader.getCity());
			tvServiceCity.setText(City.splitCityList(leader.getServiceCity()));
			tvLanguage.setText(Language.lineBreakLanguage(leader.getLanguage()));
			tvWork.setText(leader.getExperience());
			tvIntro.setText(leader.getDescription());			
		}
	}
}
