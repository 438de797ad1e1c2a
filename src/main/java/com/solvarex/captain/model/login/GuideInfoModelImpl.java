/*
 * Submits a leader's profile form to the server and uploads a photo, both through helpers
 * inherited from CommonModelImpl. guideInfoSubmit flattens the Leader fields and the user's
 * account credentials into POST parameters, records the URL in the inherited tags collection, and
 * sends a GsonRequest through NetwkSender. On success the submitted values are copied onto the
 * User's leader, changing that User in place, and a GuideInfoEvent carrying the User is posted on
 * the event bus. Failures go to the inherited FailListener, which receives the same event object.
 */
package com.solvarex.captain.model.login;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.GuideInfoResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GuideInfoModelImpl extends CommonModelImpl implements GuideInfoModel {

	public GuideInfoModelImpl(Context ctx) {
		super(ctx);
	}

	@Override
	public void guideInfoSubmit(final Leader leader, final User user) {
		String url = URLBuilder.buildGuideInfo();
		tags.add(url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("headImageId", leader.getHeadImageId());
		params.put("nickName", leader.getNickName());
		params.put("label", leader.getLabel());
		params.put("city", leader.getCity());
		params.put("cityCode", leader.getCityCode());
		params.put("age", leader.getAge() + "");
		params.put("serviceCity", leader.getServiceCity());
		params.put("contacts", leader.getContacts());
		params.put("language", leader.getLanguage());
		params.put("experience", leader.getExperience());
		params.put("description", leader.getDescription());
		params.put("priceMin", leader.getPriceMin() + "");
		params.put("priceMax", leader.getPriceMax() + "");
		
		// Account fields identify the caller; the phoneToken is the value UUIDFactory returns for
		// this context.
		params.put("memberId", user.getMemberId());
		// 加上账户信息
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());

		Class<GuideInfoResponse> c = GuideInfoResponse.class;
		final GuideInfoEvent event = new GuideInfoEvent();
		GsonRequest<GuideInfoResponse> request = new GsonRequest<GuideInfoResponse>(
				Method.POST, url, c, params, new SuccessListener<GuideInfoResponse, GuideInfoEvent>(
						event, this) {

					@Override
					public void onResponse(GuideInfoResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(GuideInfoResponse response) {
						super.onSucc(response);
						// Reuses the user's existing Leader when there is one, so only the fields
						// set below are overwritten and any others it already holds keep their
						// values; a new Leader is made only when none exists.
						Leader lead = user.getLeader();
						if(lead==null)
							lead = new Leader();
						
						lead.setHeadImageId(leader.getHeadImageId());
						lead.setNickName(leader.getNickName());
						lead.setLabel(leader.getLabel());
						lead.setCity(leader.getCity());
						lead.setCityCode(leader.getCityCode());
						lead.setAge(leader.getAge());
						lead.setServiceCity(leader.getServiceCity());
						lead.setContacts(leader.getContacts());
						lead.setLanguage(leader.getLanguage());
						lead.setExperience(leader.getExperience());
						lead.setDescription(leader.getDescription());
						// The response data string is parsed as an int for the completion
						// percentage; a value that is not a plain integer makes parseInt throw
						// NumberFormatException before the user is updated or the event is posted.
						lead.setPercent(Integer.parseInt(response.getData()));
						lead.setPriceMin(leader.getPriceMin());
						lead.setPriceMax(leader.getPriceMax());
						
						user.setLeader(lead);
						getEvent().setUser(user);
						mEventBus.post(getEvent());
					}

				}, new FailListener<GuideInfoEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
	}

	@Override
	public void upLoadPhoto(InputStream inputStream, User user) {
		// Passes the constant 5 straight through to the inherited uploadImg.
		uploadImg(inputStream, user, 5);
	}

	public static class GuideInfoEvent extends BusEvent {
		
		private User user;
		
		@Override
		public String getClientSuccMsg() {
			return "提交成功~";
		}

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

	}

}
