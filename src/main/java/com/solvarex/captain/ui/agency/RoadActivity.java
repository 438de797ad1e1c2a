/*
 * Edits a route description and returns it to the launching activity as a result. The activity
 * only places RoadFragment in a container. onViewCreated prefills the text area from the road
 * extra, caps input at 300 characters and keeps a remaining-character count current on each edit.
 * okClick sends the text back with RESULT_OK and finishes.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.CustomTextWatcher;

/**
 * 路线介绍
 *
 */
public class RoadActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new RoadFragment(), getLocalClassName());
	}
	
	public static class RoadFragment extends BaseFragment {
		@InjectView(R.id.tvTitle) TextView tvTitle;
		@InjectView(R.id.tvOK) TextView tvOK;
		@InjectView(R.id.etContent) EditText etContent;
		@InjectView(R.id.tvWordsNum) TextView tvWordsNum;
		@Override
		protected int getLayoutRes() {
			return R.layout.activity_road;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			tvTitle.setText("路线介绍");
			String road = this.getActivity().getIntent().getStringExtra("road");
			LogUtils.e("road -->"+road);
			// When no route is passed in, a sample multi-day itinerary is set only as the hint, so
			// it is not part of the text okClick returns.
			if(StringUtils.isEmpty(road)){
				road = "第一天：上海飞胡志明市，晚住潘达努斯度假酒店" + "\n"
						+"第二天：胡志明大巴到美奈，晚住潘达努斯度假酒店" + "\n"
						+"第三天：白沙滩，晚住潘达努斯度假酒店" + "\n"
						+"第四天：西贡，晚住西贡马杰斯迪克酒店" + "\n"
						+"第五天：胡志明市飞上海";
				etContent.setHint(road);
			}else{
				etContent.setText(road);
				etContent.setSelection(road.length());
			}
			etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300) });
			// The counter shows 300 minus the current length; for example, 120 characters leave
			// 180.
			tvWordsNum.setText((300-etContent.length())+"");
			
			etContent.addTextChangedListener(new CustomTextWatcher(){
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Recomputed on every text change so the count tracks typing and deletions.
					tvWordsNum.setText((300-etContent.length())+"");
				}
			});
		}
		
		@OnClick(R.id.tvOK) public void okClick(View view){
			Intent intent = new Intent(getActivity(), ReleaseGroupActivity.class);
			// Sends exactly what is in the text area, so an untouched empty field returns an empty
			// string even while the hint is showing.
			intent.putExtra("road", etContent.getText().toString());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}
	
}
