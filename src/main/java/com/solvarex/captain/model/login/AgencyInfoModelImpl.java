/*
 * Submits a free-text agency description for a user and mirrors it locally on success.
 * agencyInfoSubmit records the URL in the inherited tags, then posts the description with the
 * member id, login credentials and device UUID. On success it stores the description on the user's
 * Agency with a completion percent and posts an AgencyInfoEvent holding the user.
 */
package com.solvarex.captain.model.login;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.AgencyInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class AgencyInfoModelImpl extends CommonModelImpl implements
		AgencyInfoModel {

	public AgencyInfoModelImpl(Context ctx) {
		super(ctx);
	}

	/**
	 * Carries the updated user; onSucc sets it immediately before posting, so it is null on any
	 * event that was not posted.
	 */
	public static class AgencyInfoEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "提交成功~";
		}

		private User user;

		/**
		 * @return the user
		 */
		public User getUser() {
			return user;
		}

		/**
		 * @param user
		 *            the user to set
		 */
		public void setUser(User user) {
			this.user = user;
		}

	}

	@Override
	public void agencyInfoSubmit(final String info, final User user) {

		final String url = URLBuilder.buildAgencyInfo();
		// The URL is added to the inherited tags collection before the request is built and sent.
		tags.add(url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("description", info);
		params.put("memberId", user.getMemberId());
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(
				mCtx).getUUID());

		Class clazz = AgencyInfoResponse.class;
		final AgencyInfoEvent agencyInfoEvent = new AgencyInfoEvent();

		GsonRequest<AgencyInfoResponse> request = new GsonRequest<AgencyInfoResponse>(
				Method.POST,
				url,
				clazz,
				params,
				new SuccessListener<AgencyInfoResponse, AgencyInfoEvent>(
						agencyInfoEvent, this) {

					@Override
					public void onResponse(AgencyInfoResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(AgencyInfoResponse response) {
						super.onSucc(response);
						// 提交申请成功后，设置必要的user属性
						Agency agency = user.getAgency();
						if (agency == null) {
							agency = new Agency();
						}
						agency.setDescription(info);
						// The percent is all or nothing. A non-empty description such as "abc"
						// gives 100, an empty one gives 0, and no partial value is ever computed.
						if (!StringUtils.isEmpty(info)) {
							agency.setPercent(100);
						} else {
							agency.setPercent(0);
						}
						// user is the caller's object, so this change is visible to the caller as
						// well as to subscribers of the event.
						user.setAgency(agency);

						getEvent().setUser(user);
						mEventBus.post(getEvent());
					}

				}, new FailListener<AgencyInfoEvent>(agencyInfoEvent, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
	}

}
