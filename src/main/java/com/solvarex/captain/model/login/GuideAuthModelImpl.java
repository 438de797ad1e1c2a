/*
 * Submits guide or leader certification for a user and uploads the two photos it needs. guideAuth
 * builds POST parameters from the Leader info plus the user's credentials and device UUID, then
 * sends them with NetwkSender. On success it copies the submitted values into the user's Leader,
 * marks it NEW and posts a GuideAuthEvent with that user. The two upload methods pass different
 * constants to the inherited uploadImg.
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
import com.solvarex.captain.model.net.response.GuideAuthResponse;

import java.io.InputStream;
import java.util.HashMap;

public class GuideAuthModelImpl extends CommonModelImpl implements GuideAuthModel {

	public GuideAuthModelImpl(Context ctx) {
		super(ctx);
	}
	
	/**
	 * Carries the user whose leader data was updated; it is set in onSucc just before posting.
	 */
	public static class GuideAuthEvent extends BusEvent{

		@Override
		public String getClientSuccMsg() {
			return "信息提交成功~";
		}

		private User user;

		/**
		 * @return the user
		 */
		public User getUser() {
			return user;
		}

		/**
		 * @param user the user to set
		 */
		public void setUser(User user) {
			this.user = user;
		}

	}

	/**
	 * Passes 3 here and 4 for the group photo; the constant alone tells uploadImg which photo it
	 * received.
	 */
	@Override
	public void uploadICPhoto(InputStream in, User user) {
		uploadImg(in, user, 3);
	}

	@Override
	public void uploadGroupPhoto(InputStream in, User user) {
		uploadImg(in, user, 4);
	}

	@Override
	public void guideAuth(final Leader info, final User user) {

		final String guideAuthUrl = URLBuilder.buildGuideAuth();

		HashMap<String, String> params = new HashMap<String, String>();
		// Only one type-specific field is sent: guideLevel for GUIDER, credentialDeadLine for
		// LEADER, and neither for any other type, including null. The constant-first equals keeps
		// a null type from throwing.
		if("GUIDER".equals(info.getType())){
			params.put("guideLevel", info.getGuideLevel());
		}else if("LEADER".equals(info.getType())){
			params.put("credentialDeadLine", info.getCredentialDeadLine());
		}

		params.put("realName", info.getRealName());
		params.put("gender", info.getGender());
		params.put("type", info.getType());
		params.put("mobile", info.getMobile());
		params.put("credentialNum", info.getCredentialNum());
		params.put("icPhotoImg", info.getIcPhotoId());
		params.put("groupPhotoImg", info.getGroupPhotoId());

		// user相关属性
		params.put("memberId", user.getMemberId());
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());

		Class clazz = GuideAuthResponse.class;
		final GuideAuthEvent event = new GuideAuthEvent();
		GsonRequest<GuideAuthResponse> request = new GsonRequest<GuideAuthResponse>(
				Method.POST,
				guideAuthUrl,
				clazz,
				params,
				new SuccessListener<GuideAuthResponse, GuideAuthEvent>(event, this){

					@Override
					public void onResponse(GuideAuthResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(GuideAuthResponse response) {
						super.onSucc(response);
						// 提交申请成功后，设置必要的user属性
						Leader leed = user.getLeader();
						if(leed == null){
							leed = new Leader();
						}
						leed.setRealName(info.getRealName());
						leed.setGender(info.getGender());
						leed.setType(info.getType());
						// guideLevel and credentialDeadLine are both copied whatever the type, so
						// the local leader can hold a value that was not part of the request.
						leed.setGuideLevel(info.getGuideLevel());
						leed.setMobile(info.getMobile());
						leed.setCredentialNum(info.getCredentialNum());
						leed.setCredentialDeadLine(info.getCredentialDeadLine());
						leed.setIcPhotoId(info.getIcPhotoId());
						leed.setGroupPhotoId(info.getGroupPhotoId());
						// The state is set to NEW locally, not taken from the response, so the
						// user reflects a pending submission immediately.
						leed.setState("NEW");
						user.setLeader(leed);

						getEvent().setUser(user);
						mEventBus.post(getEvent());
					}

				},
				new FailListener<GuideAuthEvent>(event, this){

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
	}

}
