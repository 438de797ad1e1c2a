/*
 * Lets a user create a tour group or edit an existing one, collecting each field through a
 * separate picker screen. The host activity only places the fragment in a container, and the
 * fragment keeps the form state in plain fields. When the launching intent carries extras, the
 * fragment reads a Group from them, prefills every field and label, and switches its titles to
 * edit mode. Each row starts a picker with its own request code, and onActivityResult writes the
 * returned values back into the fields and labels. submitClick validates the fields in a fixed
 * order, copies them into a Group and hands it to the presenter. The presenter then calls back to
 * show loading, to show a message or to report success, which posts an event and closes the
 * screen.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvarex.captain.R;
import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.GroupStage;
import com.solvarex.captain.presenter.agency.ReleaseGroupPresenter;
import com.solvarex.captain.presenter.agency.ReleaseGroupPresenterImpl;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.login.GuideServiceActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.ReleaseGroupView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布团Activity
 *
 */
public class ReleaseGroupActivity extends BaseActivity {
	/**
	 * Uses the shared container layout and adds the fragment under the activity's local class name
	 * as its tag.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new ReleaseGroupFragment(), getLocalClassName());
	}

	/**
	 * Acts as the presenter's view: the presenter reports progress and outcome through the
	 * ReleaseGroupView methods below.
	 */
	public static class ReleaseGroupFragment extends MvpBaseFragmt<ReleaseGroupView, ReleaseGroupPresenter> implements ReleaseGroupView{
		
		/**
		 * Each picker returns to onActivityResult under one of these codes, so all nine must stay
		 * distinct or one editor's result would be read as another's.
		 */
		private static final int TITLE_REQUEST = 200;
		private static final int DATE_REQUEST = 201;
		private static final int PERSON_REQUEST = 202;
		private static final int PRICE_REQUEST = 203;
		private static final int GROUPLOCATION_REQUEST = 204;
		private static final int SERVICECITY_REQUEST = 205;
		private static final int GROUPNUM_REQUEST = 206;
		private static final int ROAD_REQUEST = 207;
		private static final int DESCRIPTION_REQUEST = 208;
		
		@InjectView(R.id.tvTitle) TextView tvTitle;
		@InjectView(R.id.tvOK) TextView tvOK;
		@InjectView(R.id.rlTitle) RelativeLayout rlTltle;
		@InjectView(R.id.rlDate) RelativeLayout rlDate;
		@InjectView(R.id.rlGuide) RelativeLayout rlGuide;
		@InjectView(R.id.rlPrice) RelativeLayout rlPrice;
		@InjectView(R.id.rlGroupLocation) RelativeLayout rlGroupLocation;
		@InjectView(R.id.rlService) RelativeLayout rlService;
		@InjectView(R.id.rlGroupNum) RelativeLayout rlGroupNum;
		@InjectView(R.id.rlRoad) RelativeLayout rlRoad;
		@InjectView(R.id.rlDescription) RelativeLayout rlDescription;
		@InjectView(R.id.tvGroupTitle) TextView tvGroupTitle;
		@InjectView(R.id.tvPerson) TextView tvPerson;
		@InjectView(R.id.tvPrice) TextView tvPrice;
		@InjectView(R.id.tvGroupNum) TextView tvGroupNum;
		@InjectView(R.id.tvRoad) TextView tvRoad;
		@InjectView(R.id.tvDescription) TextView tvDescription;
		@InjectView(R.id.tvGroupLocation) TextView tvGroupLocation;
		@InjectView(R.id.tvService) TextView tvService;
		@InjectView(R.id.tvStartDate) TextView tvStartDate;
		@InjectView(R.id.tvEndDate) TextView tvEndDate;
		
		private TBBDialog mLoadingDialog;
		private View mLoadingView;
		
		/**
		 * Derived from guideNum and leaderNum in init and after the person picker, and sent to the
		 * price picker to say which roles need a price.
		 */
		private boolean isGuide = false;
		private boolean isLeader = false;
		private String title = "";
		private String subTitle = "";
		private String startDate = "";
		private String endDate = "";
		/**
		 * Counts, price bounds and groupNum default to 0, which submitClick treats as not yet set.
		 */
		int guideNum;
		int leaderNum;
		int guideMin;
		int guideMax;
		int leaderMin;
		int leaderMax;
		private String remark = "";
		private String road = "";
		/**
		 * Start empty for a new group; replaced by parsed JSON in init or by the list a city
		 * picker returns.
		 */
		private List<City> locationList = new ArrayList<City>();
		private List<City> serviceList = new ArrayList<City>();
		int groupNum;
		/**
		 * The group being edited; in edit mode it is replaced by the intent's "group" parcel, and
		 * submitClick copies its trip id into the submitted group.
		 */
		private Group mGroup = new Group();
		
		@Override
		protected int getLayoutRes() {
			return R.layout.activity_release_group;
		}

		@Override
		@NonNull
		public ReleaseGroupPresenter createPresenter() {
			return new ReleaseGroupPresenterImpl(getActivity());
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			
			// The mere presence of any extras selects edit mode, before the "group" parcel is
			// read; publishGroupSucc uses the same test to choose its message.
			if(getActivity().getIntent().getExtras() != null){
				mGroup = getActivity().getIntent().getExtras().getParcelable("group");
				init();
				tvTitle.setText("修改团信息");
				tvOK.setText("确认修改");
			}else{
				tvTitle.setText("发布团");
				tvOK.setText("发布团");
			}
			
		}
		
		/**
		 * Copies every form field from mGroup into the fragment's state and labels, so an edit
		 * that changes nothing submits the original values.
		 */
		private void init(){
			title = mGroup.getTitle();
			String t = "";
			if(!StringUtils.isEmpty(title)){
				// For example, title "A" and subtitle "B" display as "<A>B"; an empty title shows
				// only the subtitle.
				t = "<" + title + ">";
			}
			subTitle = mGroup.getSubtitle();
			tvGroupTitle.setText(t + subTitle);
			
			startDate = mGroup.getStartDate();
			tvStartDate.setText(mGroup.getStartDate());
			endDate = mGroup.getEndDate();
			tvEndDate.setText(mGroup.getEndDate());
			
			guideNum = mGroup.getGuideNum();
			leaderNum = mGroup.getLeaderNum();
			guideMin = mGroup.getGuidePriceMin();
			guideMax = mGroup.getGuidePriceMax();
			leaderMin = mGroup.getLeaderPriceMin();
			leaderMax = mGroup.getLeaderPriceMax();
			
			// The four branches set isGuide and isLeader from whether each count is non-zero, and
			// the summaries name only the roles present; with both counts zero the person and
			// price labels keep their layout text.
			if(mGroup.getGuideNum() != 0){
				isGuide = true;
				if(mGroup.getLeaderNum() != 0){
					isLeader = true;
					tvPerson.setText("导游 " + mGroup.getGuideNum() + " 人,领队 " + mGroup.getLeaderNum() + " 人");
					tvPrice.setText("导游 " + guideMin + " - " + guideMax + " ,领队 " + leaderMin + " - " + leaderMax);
				}else{
					isLeader = false;
					tvPerson.setText("导游 " + mGroup.getGuideNum() + " 人");
					tvPrice.setText("导游 " + guideMin + " - " + guideMax);
				}
			}else{
				isGuide = false;
				if(mGroup.getLeaderNum() != 0){
					isLeader = true;
					tvPerson.setText("领队 " + mGroup.getLeaderNum() + " 人");
					tvPrice.setText("领队 " + leaderMin + " - " + leaderMax);
				}else{
					isLeader = false;
				}
			}
			
			// fromCity and toCity hold JSON arrays of City; they are parsed back into lists for
			// later editing and submission, while the labels use City.splitCityList on the raw
			// text.
			Gson gson = new Gson();
			locationList = gson.fromJson(mGroup.getFromCity(), 
					new TypeToken<List<City>>(){}.getType());
			tvGroupLocation.setText(City.splitCityList(mGroup.getFromCity()));
			
			serviceList = gson.fromJson(mGroup.getToCity(), 
					new TypeToken<List<City>>(){}.getType());
			tvService.setText(City.splitCityList(mGroup.getToCity()));
			
			// The trip count becomes both the field and its label text; the label is what
			// groupNumClick later sends to its picker.
			groupNum = mGroup.getTripNum();
			tvGroupNum.setText(String.valueOf(groupNum));
			
			
			road = mGroup.getDescription();
			tvRoad.setText(road);
			
			remark = mGroup.getRemark();
			tvDescription.setText(mGroup.getRemark());
		}
		
		@OnClick(R.id.rlTitle)
		public void titleClick(View view){
			// Sends the current title and subtitle so the editor opens prefilled. Like every
			// picker here, it is started through the host activity with its request code.
			Intent intent = new Intent(getActivity(), GroupTitleActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("subTitle", subTitle);
			getActivity().startActivityForResult(intent, TITLE_REQUEST); 
		}
		
		@OnClick(R.id.rlDate)
		public void dateClick(View view){
			Intent intent = new Intent(getActivity(), GroupDateSelectActivity.class);
			// A previous range is passed only when both dates are set; otherwise the date picker
			// opens with no selection.
			if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)){
				GroupStage groupStage = new GroupStage("0", "SELECTED", startDate, endDate);
				intent.putExtra("groupDate", groupStage);
			}
			getActivity().startActivityForResult(intent, DATE_REQUEST);
		}
		
		@OnClick(R.id.rlGuide)
		public void guideClick(View view){
			Intent intent = new Intent(getActivity(), NeedPersonActivity.class);
			
			// Counts are sent as strings; the person picker's reply is parsed back with
			// Integer.parseInt in onActivityResult.
			intent.putExtra("guideNum", String.valueOf(guideNum));
			intent.putExtra("leaderNum", String.valueOf(leaderNum));
			
			getActivity().startActivityForResult(intent, PERSON_REQUEST);
		}
		
		@OnClick(R.id.rlPrice)
		public void priceClick(View view){
			Intent intent = new Intent(getActivity(), PriceActivity.class);
			
			//isGuide代表是否有导游，isLeader代表是否有领队
			intent.putExtra("isGuide", isGuide);
			// Both price ranges are always sent, even for a role whose flag is false.
			intent.putExtra("isLeader", isLeader);
			intent.putExtra("guideMin", String.valueOf(guideMin));
			intent.putExtra("guideMax", String.valueOf(guideMax));
			intent.putExtra("leaderMin", String.valueOf(leaderMin));
			intent.putExtra("leaderMax", String.valueOf(leaderMax));
			intent.putExtra("isDistinguish", true);
			
			getActivity().startActivityForResult(intent, PRICE_REQUEST);
		}
		
		@OnClick(R.id.rlGroupLocation)
		public void locationClick(){
			Intent intent = new Intent(getActivity(), GuideServiceActivity.class);
			
			// The default city is only put in the list handed to the picker, so locationList stays
			// empty if the picker returns without RESULT_OK.
			List<City> cityList = locationList;
			if(cityList == null || cityList.size() == 0){
				City city = new City("上海市", "310000");
				cityList = new ArrayList<City>();
				cityList.add(city);
			}
			
			//给GuideServiceActivity传送from表示从哪个界面跳转而来
			intent.putExtra("from", "groupLocation");
			intent.putExtra("cityList", (Serializable) cityList);
			
			getActivity().startActivityForResult(intent, GROUPLOCATION_REQUEST);
		}
		
		@OnClick(R.id.rlService)
		public void serviceClick(){
			Intent intent = new Intent(getActivity(), GuideServiceActivity.class);
			
			// Unlike locationClick, no "from" extra is sent, and it falls back to the same single
			// default city when the service list is empty.
			List<City> cityList = serviceList;
			if(cityList == null || cityList.size() == 0){
				City city = new City("上海市", "310000");
				cityList = new ArrayList<City>();
				cityList.add(city);
			}
			
			intent.putExtra("cityList", (Serializable) cityList);
			
			getActivity().startActivityForResult(intent, SERVICECITY_REQUEST);
		}
		
		@OnClick(R.id.rlGroupNum)
		public void groupNumClick(){
			Intent intent = new Intent(getActivity(), GroupNumActivity.class);
			// Sends the label text, not the groupNum field; the two only differ if the label was
			// set some other way.
			intent.putExtra("groupNum", tvGroupNum.getText().toString());
			getActivity().startActivityForResult(intent, GROUPNUM_REQUEST);
		}
		
		@OnClick(R.id.rlRoad)
		public void roadClick(){
			Intent intent = new Intent(getActivity(), RoadActivity.class);
			// This local shadows the road field; the picker gets the label text, which
			// onActivityResult keeps equal to the field.
			String road = tvRoad.getText().toString();
			intent.putExtra("road", road);
			getActivity().startActivityForResult(intent, ROAD_REQUEST);
		}
		
		@OnClick(R.id.rlDescription)
		public void descriptionClick(){
			Intent intent = new Intent(getActivity(), DescriptionActivity.class);
			intent.putExtra("description", tvDescription.getText().toString());
			getActivity().startActivityForResult(intent, DESCRIPTION_REQUEST);
		}
		
		/**
		 * One instance is filled on each valid submit and reused across submits; publishGroupSucc
		 * posts this same object in its event.
		 */
		Group group = new Group();
		
		@OnClick(R.id.tvOK)
		public void submitClick(View view){
			
			// Checks run in order and only the first failure is shown. For example, guideNum 2,
			// leaderNum 0, guideMin 0 passes the title, date and count checks, skips the checks
			// for two roles and for leader only, and stops at the guide-only check with the guide
			// price message.
			if(StringUtils.isEmpty(title)){
				ToastUtils.show(getActivity(), getResources().getString(R.string.group_title_not_empty));
				
			}else if(StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)){
				ToastUtils.show(getActivity(), getResources().getString(R.string.group_date_not_empty));
				
			}else if(guideNum == 0 && leaderNum == 0){
				ToastUtils.show(getActivity(), getResources().getString(R.string.leader_count_not_empty));
				
			}else if((guideNum != 0 && leaderNum != 0) 
					&& (leaderMin <=0 || leaderMax <= 0 )){
				ToastUtils.show(getActivity(), getResources().getString(R.string.leader_price_not_empty));
				
			}else if((guideNum != 0 && leaderNum != 0) 
					&& (guideMin <=0 || guideMax <= 0 )){
				ToastUtils.show(getActivity(), getResources().getString(R.string.guide_price_not_empty));
				
			}else if((leaderNum != 0 && guideNum == 0) 
					&& (leaderMin <=0 || leaderMax <= 0 )){
				ToastUtils.show(getActivity(), getResources().getString(R.string.leader_price_not_empty));
				
			}else if((guideNum != 0 && leaderNum == 0) 
					&& (guideMin <= 0 || guideMax <= 0 )){
				ToastUtils.show(getActivity(), getResources().getString(R.string.guide_price_not_empty));			
				
			}else if(locationList.size() == 0){
				ToastUtils.show(getActivity(), getResources().getString(R.string.send_group_area_not_empty));
				
			}else if(serviceList.size() == 0){
				ToastUtils.show(getActivity(), getResources().getString(R.string.service_area_not_empty));
				
			}else if(groupNum <= 0){
				ToastUtils.show(getActivity(), getResources().getString(R.string.group_num_not_empty));
				
			}else{
				group.setTitle(title);
				group.setSubtitle(subTitle);
				group.setStartDate(startDate);
				group.setEndDate(endDate);
				group.setGuideNum(guideNum);
				group.setLeaderNum(leaderNum);
				group.setGuidePriceMin(guideMin);
				group.setGuidePriceMax(guideMax);
				group.setLeaderPriceMin(leaderMin);
				group.setLeaderPriceMax(leaderMax);
				// The city lists go back to JSON strings, the same format init parses from
				// fromCity and toCity.
				group.setFromCity(new GsonOpt<City>().listToJson(locationList));
				group.setToCity(new GsonOpt<City>().listToJson(serviceList));
				group.setTripNum(groupNum);
				group.setDescription(road);
				group.setRemark(remark);
				// Carries the edited group's trip id into the submission; in create mode this is
				// whatever trip id the default Group holds.
				if(mGroup != null){
					group.setTripId(mGroup.getTripId());
				}
				
				// Validation is done here, so the presenter receives only groups that passed every
				// check above.
				presenter.publishGroup(group);
			}
			
		}
		
		
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Results other than RESULT_OK leave all fields and labels unchanged.
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case TITLE_REQUEST:
					title = data.getStringExtra("title");
					// Uses the same "<title>subtitle" format as init; note the subtitle extra key
					// is "subtitle" while titleClick sends "subTitle".
					String t = "";
					if(!StringUtils.isEmpty(title)){
						t = "<" + title + ">";
					}
					subTitle = data.getStringExtra("subtitle");
					tvGroupTitle.setText(t + subTitle);
					break;
				case DATE_REQUEST:
					// The fields take the returned dates; the locals below read the same extras
					// again only to set the labels.
					this.startDate = data.getStringExtra("startDate");
					this.endDate = data.getStringExtra("endDate");
					String startDate = data.getStringExtra("startDate");
					String endDate = data.getStringExtra("endDate");
					tvStartDate.setText(startDate);
					tvEndDate.setText(endDate);
					break;
				case PERSON_REQUEST:
					String guideNumStr = data.getStringExtra("guideNum");
					String leaderNumStr = data.getStringExtra("leaderNum");
					
					// An empty count string keeps the previous value; non-numeric text makes
					// parseInt throw.
					if(!StringUtils.isEmpty(guideNumStr)){
						guideNum = Integer.parseInt(guideNumStr);
					}
					
					if(!StringUtils.isEmpty(leaderNumStr)){
						leaderNum = Integer.parseInt(leaderNumStr);
					}
					
					// The label is rebuilt from both counts and the flags are recomputed, so when
					// both counts are 0 the label becomes blank and both flags false.
					String string = "";
					
					if(guideNum != 0){
						isGuide = true;
						if(leaderNum == 0){
							isLeader = false;
							string = "导游 " + guideNum + " 人";
						}else{
							isLeader = true;
							string = "导游 " + guideNum + " 人,领队 " + leaderNum + " 人";
						}
					}else{
						isGuide = false;
						if(leaderNum != 0){
							isLeader = true;
							string = "领队 " + leaderNum + " 人";
						}else{
							isLeader = false;
						}
					}
					
					tvPerson.setText(string);
					break;
				case PRICE_REQUEST:
					String guideMinStr = data.getStringExtra("guideMin");
					String guideMaxStr = data.getStringExtra("guideMax");
					String leaderMinStr = data.getStringExtra("leaderMin");
					String leaderMaxStr = data.getStringExtra("leaderMax");
					
					// Each bound is updated only when its string is non-empty, so a picker that
					// returns one role's prices keeps the other role's earlier values.
					if(!StringUtils.isEmpty(guideMinStr)){
						guideMin = Integer.parseInt(guideMinStr);
					}
					
					if(!StringUtils.isEmpty(guideMaxStr)){
						guideMax = Integer.parseInt(guideMaxStr);
					}
					
					if(!StringUtils.isEmpty(leaderMinStr)){
						leaderMin = Integer.parseInt(leaderMinStr);
					}
					
					if(!StringUtils.isEmpty(leaderMaxStr)){
						leaderMax = Integer.parseInt(leaderMaxStr);
					}
					
					// Unlike init, this summary always lists both roles' ranges, whatever isGuide
					// and isLeader hold.
					String des = "导游 " + guideMin + " - " + guideMax + " ,领队 " + leaderMin + " - " + leaderMax;
					
					tvPrice.setText(des);
					break;
				case GROUPLOCATION_REQUEST:
					// The label shows the first city's name plus "..." when there are more; for
					// example, three cities with "X" first display "X...", while an empty or
					// absent list clears the label.
					locationList = (List<City>) data.getSerializableExtra("cityList");
					// 显示第一个城市名，当选择多个时，后面加...
					if (locationList != null && locationList.size() != 0) {
						String city = locationList.get(0).getCityName();
						if (locationList.size() > 1) {
							city += "...";
						}
						tvGroupLocation.setText(city);
					} else {
						tvGroupLocation.setText("");
					}
					break;
				case SERVICECITY_REQUEST:
					serviceList = (List<City>) data.getSerializableExtra("cityList");
					if (serviceList != null && serviceList.size() != 0) {
						String city = serviceList.get(0).getCityName();
						if (serviceList.size() > 1) {
							city += "...";
						}
						tvService.setText(city);
					} else {
						tvService.setText("");
					}
					break;
				case GROUPNUM_REQUEST:
					// An empty count string leaves both groupNum and its label unchanged.
					String groupNumStr = data.getStringExtra("groupNum");
					if(!StringUtils.isEmpty(groupNumStr)){
						groupNum = Integer.parseInt(groupNumStr);
						tvGroupNum.setText(String.valueOf(groupNum));
					}
					break;
				case ROAD_REQUEST:
					road = data.getStringExtra("road");
					tvRoad.setText(road);
					break;
				case DESCRIPTION_REQUEST:
					remark = data.getStringExtra("description");
					tvDescription.setText(remark);
					break;
					}
			}
		}


		/**
		 * The dialog and its view are each built once on first use and reused on later calls, with
		 * fixed submitting text.
		 */
		@Override
		public void showLoadingDialog() {
			if (mLoadingDialog == null) {
				mLoadingDialog = new TBBDialog(getActivity());
			}
			if (mLoadingView == null) {
				mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
				((TextView)mLoadingView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
			}
			mLoadingDialog.showCenter(mLoadingView);
		}
		
		@Override
		public void dismissLoadingDialog() {
			// Relies on showLoadingDialog having created the dialog first.
			mLoadingDialog.dismiss();
		}

		@Override
		public void showPublishGroupStatusMsg(String msg) {
			ToastUtils.show(getActivity(), msg);
		}

		/**
		 * Posts the submitted group to EventBus subscribers before the dialog appears, then shows
		 * a success message worded for edit mode or create mode.
		 */
		@Override
		public void publishGroupSucc() {
			EventBus.getDefault().post(new FragmentEvent(group));
			final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
			if(getActivity().getIntent().getExtras() != null){
				alertDialog.setContentText("修改成功!");
			}else{
				alertDialog.setContentText("发团成功!");
			}
			alertDialog.setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
				@Override
				public void onAutoDisMiss() {
					// After the dialog dismisses itself, the screen closes 2000 ms later.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// The fragment may have been detached during the delay; with no
							// activity there is nothing to dismiss or finish.
							if(getActivity() == null){
								return;
							}
							alertDialog.dismiss();
							getActivity().finish();
						}
					}, 2000);
				}
			});
			alertDialog.show();
		}
		
		/**
		 * Event that carries the group just published or edited to subscribers on the default
		 * EventBus.
		 */
		public static class FragmentEvent extends BusEvent {
			
			private Group group;
			
			public FragmentEvent(Group group) {
				this.group = group;
			}

			@Override
			public String getClientSuccMsg() {
				return "success!";
			}

			public Group getGroup() {
				return group;
			}

			public void setGroup(Group group) {
				this.group = group;
			}
			
		}
	}
}
