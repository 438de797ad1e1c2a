/*
 * Shows the logged-in user's travel-agency profile and routes the user to edit it, to start or
 * repeat certification, or to view certificate images. The activity only hosts AgencyUserFragment
 * in a generic container. The fragment reads the Agency from SPUtils in init, fills the labels and
 * maps its state string to status texts. Because it subscribes to EventBus between onViewCreated
 * and onDestroy, posting an AgencyUserEvent makes it reload and redraw from stored data. The intro
 * text collapses to three lines with a toggle, using two flags shared by init's posted runnable
 * and moreClick.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.login.AgencyUserEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.ShowImage;
import com.solvarex.captain.ui.view.TBBDialog;

import de.greenrobot.event.EventBus;

public class AgencyUserActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new AgencyUserFragment(), getLocalClassName());
	}
	
	/**
	 * Static nested class, so the system can recreate it without an outer activity instance. Its
	 * fields are filled by the generated ViewInjector.
	 */
	public static class AgencyUserFragment extends BaseFragment {
	
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		
		@InjectView(R.id.tvCertificationAgency)
		TextView tvCertificationAgency;
		
		@InjectView(R.id.tvEdit)
		View tvEdit;
		
		@InjectView(R.id.tvAgencyIntro)
		TextView tvAgencyIntro;
		
		@InjectView(R.id.imgMore)
		ImageView imgMore;
		
		@InjectView(R.id.tvAgencyName)
		TextView tvAgencyName;
		
		@InjectView(R.id.tvAgencyShortName)
		TextView tvAgencyShortName;
		
		@InjectView(R.id.tvAgencyAddress)
		TextView tvAgencyAddress;
		
		@InjectView(R.id.tvContactName)
		TextView tvContactName;
		
		@InjectView(R.id.tvContactMobile)
		TextView tvContactMobile;
		
		@InjectView(R.id.tvContactTel)
		TextView tvContactTel;
		
		@InjectView(R.id.tvContactEmail)
		TextView tvContactEmail;
		
		@InjectView(R.id.tvLicenceCertId)
		TextView tvLicenceCertId;
		
		@InjectView(R.id.tvTaxCerId)
		TextView tvTaxCerId;
		
		@InjectView(R.id.tvQualifyCerId)
		TextView tvQualifyCerId;
		
		@InjectView(R.id.tvisCertificate)
		TextView tvisCertificate;
		
		/**
		 * True while the user has expanded the intro with imgMore; moreClick flips it, and init
		 * resets it when it collapses.
		 */
		private boolean isExpanding = false;
		/**
		 * Set once the intro has been collapsed. After that the view is limited to three lines, so
		 * its line count can no longer show whether the text is short, and this flag keeps it
		 * collapsed on later init calls.
		 */
		private boolean isExcept = false;
		/**
		 * Replaced in init by the stored user's agency. The certificate handlers read image ids
		 * from it, so they reflect the last init.
		 */
		private Agency agency = new Agency();
		/**
		 * Created on first certificate click and reused by all three certificate handlers.
		 */
		private TBBDialog imgDialog;
	
		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_agency_user;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Registered here and unregistered in onDestroy; onEvent depends on this to receive
			// AgencyUserEvent.
			EventBus.getDefault().register(this);
			tvTitle.setText("旅行社中心");
			init();
		}
		
		@Override
		public void onDestroy(){
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}
		
		/**
		 * Re-entrant: called at view creation and again for each AgencyUserEvent, so every branch
		 * sets visibility explicitly rather than relying on the previous state.
		 */
		private void init(){
			agency = SPUtils.getUser(getActivity()).getAgency();
			tvAgencyIntro.setText(agency.getDescription());
			tvAgencyName.setText(agency.getFullName());
			tvAgencyShortName.setText(agency.getShortName());
			tvAgencyAddress.setText(agency.getAddress());
			tvContactName.setText(agency.getContactorName());
			tvContactMobile.setText(agency.getContactorMobile());
			tvContactTel.setText(agency.getContactorTel());
			tvContactEmail.setText(agency.getContactorEmail());
			// "NOT" offers first-time certification. All other states offer re-certification, and
			// an unrecognised state leaves the status label as it was.
			if(StringUtils.isEquals(agency.getState(), "NOT")){
				tvCertificationAgency.setText("马上认证");
				tvisCertificate.setText("旅行社资质未认证");
			}else{
				if(StringUtils.isEquals(agency.getState(), "NEW")){
					tvisCertificate.setText("旅行社资质认证中");
				}else if(StringUtils.isEquals(agency.getState(), "PASS")){
					tvisCertificate.setText("旅行社资质已认证");
				}else if(StringUtils.isEquals(agency.getState(), "UNPASS")){
					tvisCertificate.setText("旅行社资质认证未通过");
				}
				tvCertificationAgency.setText("重新认证");
			}
			// INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
			// an id is missing.
			if(StringUtils.isEmpty(agency.getLicenceCertId())){
				tvLicenceCertId.setVisibility(View.INVISIBLE);
			}else{
				tvLicenceCertId.setVisibility(View.VISIBLE);
			}
			if(StringUtils.isEmpty(agency.getTaxCertId())){
				tvTaxCerId.setVisibility(View.INVISIBLE);
			}else{
				tvTaxCerId.setVisibility(View.VISIBLE);
			}
			if(StringUtils.isEmpty(agency.getQualifiCertId())){
				tvQualifyCerId.setVisibility(View.INVISIBLE);
			}else{
				tvQualifyCerId.setVisibility(View.VISIBLE);
			}
			// Line count is only known after layout, so decide on collapsing once the view is laid out
			tvAgencyIntro.post(new Runnable() {
				public void run(){
					// Example: first run with a 5-line intro, both flags false, goes to the else
					// branch, which shows three lines with an ellipsis and the more icon. A later
					// init with isExcept true and isExpanding false stays in the else branch even
					// though the clipped view reports 3 lines.
					if (tvAgencyIntro.getLineCount() <= 3 && (isExpanding || !isExcept)) {
						isExcept = false;
						tvAgencyIntro.setEllipsize(null);
						tvAgencyIntro.setSingleLine(false);
						imgMore.setVisibility(View.GONE);
					} else {
						isExcept = true;
						isExpanding = false;
						tvAgencyIntro.setEllipsize(TextUtils.TruncateAt.END);
						tvAgencyIntro.setLines(3);
						imgMore.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		
		/**
		 * Ignores the event's content and re-reads the agency from SPUtils, so the poster must
		 * save the new data before posting.
		 */
		public void onEvent(AgencyUserEvent event){
			init();
		}
		
		@OnClick(R.id.tvEdit)
		public void infoEdit(View v){
			Intent intent = new Intent(getActivity(), AgencyInfoActivity.class);
			// Tells AgencyInfoActivity it was opened from the agency-user screen.
			intent.putExtra("isAgencyUser", true);
			CommonUtils.openActivity(getActivity(), intent);
		}
		
		@OnClick(R.id.tvLicenceCertId)
		public void licenceCertIdClick(View view){
			if (null==imgDialog) {
				imgDialog = new TBBDialog(getActivity());
			}
			// Passes the stored certificate id to ShowImage with the shared dialog. The view is
			// only visible when the id is non-empty.
			ShowImage.showAuthImage(getActivity(), agency.getLicenceCertId(), imgDialog);
		}
		
		@OnClick(R.id.tvTaxCerId)
		public void taxCerId(View view){
			if (null==imgDialog) {
				imgDialog = new TBBDialog(getActivity());
			}
			ShowImage.showAuthImage(getActivity(), agency.getTaxCertId(), imgDialog);
		}
		
		@OnClick(R.id.tvQualifyCerId)
		public void qualifyCerId(View view){
			if (null==imgDialog) {
				imgDialog = new TBBDialog(getActivity());
			}
			ShowImage.showAuthImage(getActivity(), agency.getQualifiCertId(), imgDialog);
		}
		
		@OnClick(R.id.tvCertificationAgency)
		public void certificationAgencyClick(){
			Intent intent = new Intent(getActivity(), AgencyAuthActivity.class);
			// Tells AgencyAuthActivity to start with the data-entry form.
			intent.putExtra("isFillData", true);
			CommonUtils.openActivity(getActivity(), intent);
		}
		
		@OnClick(R.id.imgBack)
		public void backClick(View v){
			getActivity().finish();
		}
		
		@OnClick(R.id.imgMore)
		public void moreClick(View v){
			// Toggles between three lines with an ellipsis and full multi-line text. imgMore stays
			// visible in both states so the user can toggle back.
			if(isExpanding){
				isExpanding = false;
				tvAgencyIntro.setEllipsize(TextUtils.TruncateAt.END);
				tvAgencyIntro.setLines(3);
			}else{
				isExpanding = true;
				tvAgencyIntro.setEllipsize(null);
				tvAgencyIntro.setSingleLine(false);
			}
		}
	}

}
