/*
 * Submits agency certification details and agency photos for a user. agencyAuth posts the agency's
 * fields together with the user's credentials and device UUID. On success it copies the submitted
 * fields into the user's own Agency, marks it NEW and posts an AgencyAuthEvent carrying that user.
 * The three photo methods each forward to the inherited uploadImg with a different constant, so
 * all photo uploads share one path.
 */
package com.solvarex.captain.model.login;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.AgencyAuthResponse;

import java.io.InputStream;
import java.util.HashMap;

public class AgencyAuthModelImpl extends CommonModelImpl implements AgencyAuthModel {

	public AgencyAuthModelImpl(Context ctx) {
		super(ctx);
	}

	/**
	 * Carries the user whose agency was just updated; the user is set in onSucc immediately before
	 * the event is posted.
	 */
	public static class AgencyAuthEvent extends BusEvent{

		@Override
		public String getClientSuccMsg() {
			return "信息提交成功~";
		}

		private User user;

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}
	}

	/**
	 * agency and user must be non-null because their getters are called while the map is built.
	 * Field values are sent as they are, including nulls.
	 */
	@Override
	public void agencyAuth(final Agency agency, final User user) {

		final String agencyAuthUrl = URLBuilder.buildAgencyAuth();

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("fullName", agency.getFullName());
		params.put("shortName", agency.getShortName());
		params.put("address", agency.getAddress());
		params.put("contactorName", agency.getContactorName());
		params.put("contactorMobile", agency.getContactorMobile());
		params.put("contactorTel", agency.getContactorTel());
		params.put("contactorEmail", agency.getContactorEmail());
		params.put("licenceCertId", agency.getLicenceCertId());
		params.put("taxCertId", agency.getTaxCertId());
		params.put("qualifiCertId", agency.getQualifiCertId());
		
		// user相关属性
		params.put("memberId", user.getMemberId());
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());

		Class clazz = AgencyAuthResponse.class;
		// The same event object reaches both listeners, so success and failure handling refer to
		// one instance.
		final AgencyAuthEvent event = new AgencyAuthEvent();
		GsonRequest<AgencyAuthResponse> request = new GsonRequest<AgencyAuthResponse>(
				Method.POST,
				agencyAuthUrl,
				clazz,
				params,
				new SuccessListener<AgencyAuthResponse, AgencyAuthEvent>(event, this){

					@Override
					public void onResponse(AgencyAuthResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(AgencyAuthResponse response) {
						super.onSucc(response);
						// 提交申请成功后，设置必要的user属性
						Agency agc = user.getAgency();
						if(agc == null){
							agc = new Agency();
						}
						agc.setFullName(agency.getFullName());
						agc.setShortName(agency.getShortName());
						agc.setAddress(agency.getAddress());
						agc.setContactorName(agency.getContactorName());
						agc.setContactorMobile(agency.getContactorMobile());
						agc.setContactorTel(agency.getContactorTel());
						agc.setContactorEmail(agency.getContactorEmail());
						agc.setLicenceCertId(agency.getLicenceCertId());
						agc.setTaxCertId(agency.getTaxCertId());
						agc.setQualifiCertId(agency.getQualifiCertId());
						// The state is set to NEW locally rather than read from the response, so
						// the user shows a pending submission at once.
						agc.setState("NEW");
						// user is the caller's own object, so the caller sees the updated agency
						// on it as well as through the posted event.
						user.setAgency(agc);
						
						getEvent().setUser(user);
						mEventBus.post(getEvent());
					}
					
				},
				new FailListener<AgencyAuthEvent>(event, this){
					
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
					
				});
		NetwkSender.send(mCtx, request);
	}

	/**
	 * The three upload methods differ only in the value passed to uploadImg: 0 here, 1 for the tax
	 * photo, 2 for the qualification photo. That value is the only thing telling uploadImg which
	 * photo it received.
	 */
	@Override
	public void uploadBusinessLicensePhoto(InputStream in, User user) {
		uploadImg(in, user, 0);
	}

	@Override
	public void uploadTaxPhoto(InputStream in, User user) {
		uploadImg(in, user, 1);		
	}

	@Override
	public void uploadQualifyPhoto(InputStream in, User user) {
		uploadImg(in, user, 2);
	}

}
