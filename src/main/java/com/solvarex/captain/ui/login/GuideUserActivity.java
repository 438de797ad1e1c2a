/*
 * Shows the signed-in leader's profile: the activity only hosts GuideUserFragment, which fills its
 * injected views from the Leader read through SPUtils. init formats each value, showing the first
 * entry of a JSON list plus "...", the certification state, the gender icon, rows that depend on
 * the type, the guide level and the price range. It also sets which views are visible. The
 * fragment registers with EventBus when its view is created and runs init again on every
 * GuideUserEvent, and it unregisters in onDestroy. Clicks open the edit or certification screen,
 * show a stored photo in a shared dialog, or finish the activity.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.login.GuideUserEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.ShowImage;
import com.solvarex.captain.ui.view.TBBDialog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GuideUserActivity extends BaseActivity{
	
	private Activity mActivity = this;

	/**
	 * Used as the tag for the fragment placed in the container.
	 */
	private String TAG = "GuideUserActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new GuideUserFragment(), TAG);
	}
	
	public static class GuideUserFragment extends BaseFragment{

		/**
		 * Created on the first photo click and then reused by both photo handlers.
		 */
		private TBBDialog imgDialog;

		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		@InjectView(R.id.tvEdit)
		View tvEdit;
		@InjectView(R.id.tvCertification)
		TextView tvCertification;
		@InjectView(R.id.tvisCertificate)
		TextView tvisCertificate;
		@InjectView(R.id.tvNickname)
		TextView tvNickname;
		@InjectView(R.id.tvLabel)
		TextView tvLabel;
		@InjectView(R.id.tvAge)
		TextView tvAge;

		@InjectView(R.id.tvCity)
		TextView tvCity;
		@InjectView(R.id.tvServiceCity)
		TextView tvServiceCity;
		@InjectView(R.id.tvContacts)
		TextView tvContacts;
		@InjectView(R.id.tvLanguage)
		TextView tvLanguage;
		@InjectView(R.id.tvExperience)
		TextView tvExperience;
		@InjectView(R.id.tvDescription)
		TextView tvDescription;
		@InjectView(R.id.imgSex)
		ImageView imgSex;
		@InjectView(R.id.tvRealName)
		TextView tvRealName;
		@InjectView(R.id.tvType)
		TextView tvType;
		@InjectView(R.id.tvMobile)
		TextView tvMobile;
		@InjectView(R.id.tvNum)
		TextView tvNum;
		@InjectView(R.id.tvDeadLine)
		TextView tvDeadLine;
		@InjectView(R.id.tvICPhotoId)
		TextView tvICPhotoId;
		@InjectView(R.id.tvGroupPhotoId)
		TextView tvGroupPhotoId;
		@InjectView(R.id.imgGuidePhoto)
		CircleImageView imgGuidePhoto;
		@InjectView(R.id.tvLevel)
		TextView tvLevel;
		@InjectView(R.id.rlLevel)
		RelativeLayout rlLevel;
		@InjectView(R.id.rlDeadLine)
		RelativeLayout rlDeadLine;
		@InjectView(R.id.viewLevel)
		View viewLevel;
		@InjectView(R.id.viewDeadLine)
		View viewDeadLine;
		
		@InjectView(R.id.tvPrice)
		TextView tvPrice;
		

		/**
		 * init replaces this with the stored leader, and the photo handlers read their image ids
		 * from whatever leader was loaded last.
		 */
		private Leader leader = new Leader();

		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_guide_user;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// onEvent only fires while registered. The matching unregister sits in onDestroy, so
			// the two calls must stay paired or EventBus keeps a reference to the fragment.
			EventBus.getDefault().register(this);
			
			tvTitle.setText("个人中心");

			init();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}

		private void init() {
			// Re-read from storage on every init, so a refresh shows whatever was saved there most
			// recently.
			leader = SPUtils.getUser(getActivity()).getLeader();
			
			// With an empty id nothing is loaded, and the view keeps whatever image it already
			// shows.
			if(!StringUtils.isEmpty(leader.getHeadImageId()))
				ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), imgGuidePhoto);
			
			tvNickname.setText(leader.getNickName());
			tvLabel.setText(leader.getLabel());
			// An age of zero or less shows as blank.
			if(leader.getAge() > 0)
				tvAge.setText(leader.getAge() + "");
			else
				tvAge.setText("");
			tvCity.setText(leader.getCity());
			
			//服务城市的解析
			Gson gson = new Gson();
			String serviceCity = leader.getServiceCity();
			// serviceCity holds a JSON array of City. For two cities A and B the view shows
			// "A...", and "..." is appended even when there is only one entry.
			if(StringUtils.isEmpty(serviceCity) || StringUtils.isEquals(serviceCity, "[]")){
				tvServiceCity.setText("");
			}else{
				List<City> cityList = gson.fromJson(serviceCity, new TypeToken<List<City>>(){}.getType());
					
				if(cityList.size() > 0){
					String city = cityList.get(0).getCityName();
					city = city + "...";
					tvServiceCity.setText(city);
				}else{
					tvServiceCity.setText("");
				}
					
			}
			
			//联系方式的解析
			String contacts = leader.getContacts();
			if(StringUtils.isEmpty(contacts) || StringUtils.isEquals(contacts, "[]")){
				tvContacts.setText("");
			}else{
				// contacts is a JSON array of strings, so ["x","y"] is shown as "x...".
				List<String> contactList = gson.fromJson(contacts, new TypeToken<List<String>>(){}.getType());
				if(contactList.size() > 0){
					String contact = contactList.get(0) + "...";
					tvContacts.setText(contact);
				}else{
					tvContacts.setText("");
				}
					
			}
			
			String language = leader.getLanguage();
			if(StringUtils.isEmpty(language) || StringUtils.isEquals(language, "[]")){
				tvLanguage.setText("");
			}else{
				List<Language> languageList = gson.fromJson(language, new TypeToken<List<Language>>(){}.getType());
				if(languageList.size() > 0){
					String lan = languageList.get(0).getLanguage();
					lan = lan + "...";
					tvLanguage.setText(lan);
				}else{
					tvLanguage.setText("");
				}
			}
			
			tvExperience.setText(leader.getExperience());
			tvDescription.setText(leader.getDescription());
				
			//认证状态
			if(StringUtils.isEquals(leader.getState(),"NOT")){
				tvCertification.setText("马上认证");
				tvisCertificate.setText("资质未认证");
			}else{
				if(StringUtils.isEquals(leader.getState(),"NEW")){
					tvisCertificate.setText("资质认证中");
				}else if(StringUtils.isEquals(leader.getState(),"PASS")){
					tvisCertificate.setText("资质已认证");
				}else if(StringUtils.isEquals(leader.getState(),"UNPASS")){
					tvisCertificate.setText("资质认证未通过");
				}
				tvCertification.setText("重新认证");
				
			}
			
			
			// Any other gender value leaves imgSex unchanged.
			if(StringUtils.isEquals("MALE", leader.getGender())){
				imgSex.setImageResource(R.drawable.ic_man);
			}else if(StringUtils.isEquals("FEMALE", leader.getGender())){
				imgSex.setImageResource(R.drawable.ic_woman);
			}
			
			tvRealName.setText(leader.getRealName());
			
			// LEADER shows the deadline row and hides the level row, GUIDER does the opposite, and
			// any other type leaves both rows as they were.
			if(StringUtils.isEquals(leader.getType(),"LEADER")){
				tvType.setText("领队");
				rlLevel.setVisibility(View.GONE);
				viewLevel.setVisibility(View.GONE);
				rlDeadLine.setVisibility(View.VISIBLE);
				viewDeadLine.setVisibility(View.VISIBLE);
			}else if(StringUtils.isEquals(leader.getType(),"GUIDER")){
				tvType.setText("导游");
				rlLevel.setVisibility(View.VISIBLE);
				viewLevel.setVisibility(View.VISIBLE);
				rlDeadLine.setVisibility(View.GONE);
				viewDeadLine.setVisibility(View.GONE);
			}
			// Maps the four known levels to labels. Any other value, including null, gives an
			// empty string.
			String guideLevel = leader.getGuideLevel();
			String level = "";
			if(StringUtils.isEquals(guideLevel, "JUNIOR"))
				level = "初级";
			if(StringUtils.isEquals(guideLevel, "MIDDLE"))
				level = "中级";
			if(StringUtils.isEquals(guideLevel, "SENIOR"))
				level = "高级";
			if(StringUtils.isEquals(guideLevel, "EXPERT"))
				level = "特级";
			
			tvLevel.setText(level);
				
			tvMobile.setText(leader.getMobile());
			tvNum.setText(leader.getCredentialNum());
			tvDeadLine.setText(leader.getCredentialDeadLine());
			
			
			// INVISIBLE hides the link but keeps its space in the layout.
			if(StringUtils.isEmpty(leader.getIcPhotoId())){
				tvICPhotoId.setVisibility(View.INVISIBLE);
			}else{
				tvICPhotoId.setVisibility(View.VISIBLE);
			}
			if(StringUtils.isEmpty(leader.getGroupPhotoId())){
				tvGroupPhotoId.setVisibility(View.INVISIBLE);
			}else{
				tvGroupPhotoId.setVisibility(View.VISIBLE);
			}
			
			// Text is written only when both bounds are positive. For example, GUIDER with 200 and
			// 500 shows the guide prefix and "200 - 500". If either bound is zero, tvPrice keeps
			// its earlier text.
			if(leader.getPriceMin() > 0 && leader.getPriceMax() > 0){
				if(StringUtils.isEquals(leader.getType(), "GUIDER"))
					tvPrice.setText("导游 " + leader.getPriceMin() + " - " + leader.getPriceMax());
				else if(StringUtils.isEquals(leader.getType(), "LEADER") ){
					tvPrice.setText("领队 " + leader.getPriceMin() + " - " + leader.getPriceMax());
				}else{
					tvPrice.setText("");
				}
			}
		}
		
		/**
		 * Shows the ID photo through ShowImage in the shared dialog.
		 */
		@OnClick(R.id.tvICPhotoId)
		public void ICPhotoclick(View view){
			if(imgDialog == null){
				imgDialog = new TBBDialog(getActivity());
			}
			ShowImage.showAuthImage(getActivity(), leader.getIcPhotoId(), imgDialog);
		}
		
		@OnClick(R.id.tvGroupPhotoId)
		public void groupClick(View view){
			if(imgDialog == null){
				imgDialog = new TBBDialog(getActivity());
			}
			ShowImage.showAuthImage(getActivity(), leader.getGroupPhotoId(), imgDialog);
			
		}
		
		
		/**
		 * EventBus calls onEvent on the posting thread, and init updates views, so GuideUserEvent
		 * must be posted from the main thread.
		 */
		public void onEvent(GuideUserEvent event){
			init();
		}
		
		@OnClick(R.id.tvEdit)
		public void infoEdit(View view) {
			Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
			// Opens the edit screen with the isGuideUser flag set to true, and the screen
			// refreshes here once a GuideUserEvent is posted.
			intent.putExtra("isGuideUser", true);
			CommonUtils.openActivity(getActivity(), intent);
		}
		
		@OnClick(R.id.tvCertification)
		public void certificationClick(View view){
			Intent intent = new Intent(getActivity(), GuideAuthActivity.class);
			// Opens the certification screen with isFillData set to true.
			intent.putExtra("isFillData", true);
			CommonUtils.openActivity(getActivity(), intent);
		}
		
		@OnClick(R.id.imgBack)
		public void backClick(View view){
			// Finishing the host activity closes the whole profile screen, not just the fragment.
			getActivity().finish();
		}

	}

}
