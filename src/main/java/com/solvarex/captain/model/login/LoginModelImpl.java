/*
 * Sends the login-stage requests: startup data, login, profile refresh, leader and agency message
 * lists and read receipts, feedback and version checks. Each public method builds a POST parameter
 * map, usually with loginPhone, loginToken and a phoneToken from UUIDFactory, wraps it in a
 * GsonRequest typed by the expected response class, and sends it through NetwkSender. On success a
 * fresh per-call BusEvent subclass is filled and posted on the event bus; errors go through the
 * inherited FailListener with the same event. The only state kept between calls is lastTime, the
 * paging marker shared by both message-list methods.
 */
package com.solvarex.captain.model.login;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Config;
import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.entity.VersionCheck;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.InitDataResponse;
import com.solvarex.captain.model.net.response.LoginResponse;
import com.solvarex.captain.model.net.response.MsgListWrapResponse;
import com.solvarex.captain.model.net.response.VersionCheckResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginModelImpl extends CommonModelImpl implements LoginModel {
	
	/**
	 * 上次加载信息的时间，第一次请求为空
	 */
	private String lastTime = "";

	public LoginModelImpl(Context ctx) {
		super(ctx);
	}

	/**
	 * The caller's data version is sent as dataVersion, converted to text; on success the event
	 * carries the Config from the response.
	 */
	@Override
	public void fetchInitData(int version) {
		String url = URLBuilder.buildInitData();
		// The URL is recorded in the inherited tags collection; in this class only fetchInitData,
		// login and fetchUserInfo do this.
		tags.add(url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("dataVersion", version + "");

		Class<InitDataResponse> c = InitDataResponse.class;
		// One event object per request is handed to both the success and the failure listener.
		final InitDataEvent event = new InitDataEvent();
		GsonRequest<InitDataResponse> req = new GsonRequest<InitDataResponse>(
				Method.POST, url, c, params, new SuccessListener<InitDataResponse, InitDataEvent>(
						event, this) {

					@Override
					public void onResponse(InitDataResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(InitDataResponse response) {
						super.onSucc(response);
						// Only the Config is copied from the response to the event before posting.
						getEvent().setConfig(response.getConfig());
						mEventBus.post(getEvent());
					}

				}, new FailListener<InitDataEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, req);

	}

	@Override
	public void login(String loginPhone, String password) {
		String url = URLBuilder.buildLogin();
		tags.add(url);

		Map<String, String> params = new HashMap<String, String>();
		// Unlike the other requests, login sends the password instead of a loginToken, and marks
		// itself with source ANDROID.
		params.put("loginPhone", loginPhone);
		params.put("password", password);
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("source", "ANDROID");

		Class<LoginResponse> c = LoginResponse.class;
		final LoginEvent event = new LoginEvent();
		GsonRequest<LoginResponse> req = new GsonRequest<LoginResponse>(Method.POST,
				url, c, params, new SuccessListener<LoginResponse, LoginEvent>(
						event, this) {

							@Override
							public void onResponse(LoginResponse response) {
								super.onResponse(response);
		
							}

							@Override
							public void onSucc(LoginResponse response) {
								super.onSucc(response);
								// The User decoded from the response data is posted as is, without
								// merging it into any existing User object.
								getEvent().setUser(response.getData());
								mEventBus.post(getEvent());
							}

						}, new FailListener<LoginEvent>(event, this) {

							@Override
							public void onErrorResponse(VolleyError error) {
								super.onErrorResponse(error);
							}
				

						});
		NetwkSender.send(mCtx, req);
	}

	/**
	 * Refreshes the leader and agency parts of an existing user; the other fields of the passed
	 * User, including its credentials, are left untouched.
	 */
	@Override
	public void fetchUserInfo(final User user) {
		String url = URLBuilder.buildFetchUserInfo();
		tags.add(url);

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("memberId", user.getMemberId());

		Class<LoginResponse> c = LoginResponse.class;
		final FetchUserEvent event = new FetchUserEvent();
		GsonRequest<LoginResponse> req = new GsonRequest<LoginResponse>(Method.POST,
				url, c, params, new SuccessListener<LoginResponse, FetchUserEvent>(
						event, this) {

							@Override
							public void onResponse(LoginResponse response) {
								super.onResponse(response);

							}

							@Override
							public void onSucc(LoginResponse response) {
								super.onSucc(response);
								// The passed User is mutated in place, so every holder of that
								// reference sees the new leader and agency; response.getData()
								// must not be null here.
								user.setLeader(response.getData().getLeader());
								user.setAgency(response.getData().getAgency());
								getEvent().setUser(user);
								mEventBus.post(getEvent());
							}

						}, new FailListener<FetchUserEvent>(event, this) {

							@Override
							public void onErrorResponse(VolleyError error) {
								super.onErrorResponse(error);
							}
				

						});
		NetwkSender.send(mCtx, req);		
	}

	/**
	 * Asks for a page of ten messages for the user's leader role; the user must already have a
	 * Leader, since its leaderId is read here.
	 */
	@Override
	public void loadLeaderMsgs(User user, int currentPage) {
		String url = URLBuilder.buildLeaderMsgs();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", user.getLeader().getLeaderId());
		// Paging is by timestamp marker, not page number: page 1 sends an empty lastTime, and any
		// other page sends the marker saved by the last successful list load. For example, loading
		// page 1 and then page 2 sends "" first and then the lastTime returned by the page-1
		// response.
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		params.put("pageSize", String.valueOf(10));
		
		Class<MsgListWrapResponse> c = MsgListWrapResponse.class;
		final MsgListEvent event = new MsgListEvent();
		GsonRequest<MsgListWrapResponse> request = new GsonRequest<MsgListWrapResponse>(Method.POST,
				url, c, params, new SuccessListener<MsgListWrapResponse, MsgListEvent>(
						event, this) {

					@Override
					public void onResponse(MsgListWrapResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(MsgListWrapResponse response) {
						super.onSucc(response);
						// The marker is saved before posting. The field is shared with
						// loadAgencyMsgs, so the most recent successful load of either kind
						// decides what the next non-first page request sends.
						lastTime = response.getData().getLastTime();
						getEvent().setMsgs(response.getData().getMsgs());
						mEventBus.post(getEvent());
					}

				}, new FailListener<MsgListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Agency counterpart of loadLeaderMsgs with the same ten-item paging; the user must already
	 * have an Agency, since its agencyId is read here.
	 */
	@Override
	public void loadAgencyMsgs(User user, int currentPage) {
		String url = URLBuilder.buildAgencyMsgs();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		// Same rule as the leader list: page 1 sends an empty lastTime, later pages send the
		// shared marker.
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		params.put("pageSize", String.valueOf(10));

		Class<MsgListWrapResponse> c = MsgListWrapResponse.class;
		final MsgListEvent event = new MsgListEvent();
		GsonRequest<MsgListWrapResponse> request = new GsonRequest<MsgListWrapResponse>(Method.POST,
				url, c, params, new SuccessListener<MsgListWrapResponse, MsgListEvent>(
						event, this) {

					@Override
					public void onResponse(MsgListWrapResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(MsgListWrapResponse response) {
						super.onSucc(response);
						lastTime = response.getData().getLastTime();
						getEvent().setMsgs(response.getData().getMsgs());
						mEventBus.post(getEvent());
					}

				}, new FailListener<MsgListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Tells the server the user's leader role has read messageId; requires a Leader on the user,
	 * and the plain CaptainNetworkResponse is enough because no data is read from it.
	 */
	@Override
	public void leaderReadMsg(User user, String messageId) {
		String url = URLBuilder.buildLeaderReadMsg();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", user.getLeader().getLeaderId());
		params.put("messageId", messageId);

		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		final ReadMsgEvent event = new ReadMsgEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Method.POST,
				url, c, params, new SuccessListener<CaptainNetworkResponse, ReadMsgEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						// ReadMsgEvent carries no data, so the post only signals success.
						getEventBus().post(getEvent());
					}

				}, new FailListener<ReadMsgEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Agency counterpart of leaderReadMsg, keyed by agencyId and requiring an Agency on the user.
	 */
	@Override
	public void agencyReadMsg(User user, String messageId) {
		String url = URLBuilder.buildAgencyReadMsg();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("messageId", messageId);

		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		final ReadMsgEvent event = new ReadMsgEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Method.POST,
				url, c, params, new SuccessListener<CaptainNetworkResponse, ReadMsgEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						getEventBus().post(getEvent());
					}

				}, new FailListener<ReadMsgEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Sends free-text feedback with memberId and the given role string; both values pass through
	 * unchanged.
	 */
	@Override
	public void feedback(User user, String role, String detail) {
		String url = URLBuilder.buildFeedback();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("memberId", user.getMemberId());
		params.put("role", role);
		params.put("detail", detail);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		final FeedbackEvent event = new FeedbackEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Method.POST,
				url, c, params, new SuccessListener<CaptainNetworkResponse, FeedbackEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						// FeedbackEvent has no payload; only the success itself is reported.
						mEventBus.post(getEvent());
					}

				}, new FailListener<FeedbackEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);

	}

	/**
	 * Sends the current version string with login credentials but no memberId; on success the
	 * event carries the response's VersionCheck.
	 */
	@Override
	public void checkVersion(User user, String currentVersion) {
		String url = URLBuilder.buildVersionCheck();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("version", currentVersion);
		
		Class<VersionCheckResponse> c = VersionCheckResponse.class;
		final VersionCheckEvent event = new VersionCheckEvent();
		GsonRequest<VersionCheckResponse> request = new GsonRequest<VersionCheckResponse>(Method.POST,
				url, c, params, new SuccessListener<VersionCheckResponse, VersionCheckEvent>(
						event, this) {

					@Override
					public void onResponse(VersionCheckResponse response) {
						super.onResponse(response);

					}

					@Override
					public void onSucc(VersionCheckResponse response) {
						super.onSucc(response);
						// The result comes from getVersionCheck on the response rather than
						// getData, unlike the login and message responses.
						getEvent().setVersionCheck(response.getVersionCheck());
						
						mEventBus.post(getEvent());
					}

				}, new FailListener<VersionCheckEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
		
				});
		
		NetwkSender.send(mCtx, request);

	}

	/**
	 * Payload of fetchInitData, holding the Config the server returned.
	 */
	public static class InitDataEvent extends BusEvent {

		Config config;

		public void setConfig(Config config) {
			this.config = config;
		}

		public Config getConfig() {
			return config;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取初始化数据成功";
		}

	}

	/**
	 * Payload of login, holding the User decoded from the response.
	 */
	public static class LoginEvent extends BusEvent {
		private User user;

		@Override
		public String getClientSuccMsg() {
			return "登录成功~";
		}

		public void setUser(User user) {
			this.user = user;
		}

		public User getUser() {
			return user;
		}

	}

	/**
	 * Payload of fetchUserInfo, holding the caller's own User after its leader and agency were
	 * replaced; its success text matches LoginEvent's.
	 */
	public static class FetchUserEvent extends BusEvent {
		private User user;

		@Override
		public String getClientSuccMsg() {
			return "登录成功~";
		}

		public void setUser(User user) {
			this.user = user;
		}

		public User getUser() {
			return user;
		}

	}
	
	/**
	 * Payload of both message-list loads; msgs is the page from the response, and its success text
	 * matches LoginEvent's.
	 */
	public static class MsgListEvent extends BusEvent {
		private List<Message> msgs;

		@Override
		public String getClientSuccMsg() {
			return "登录成功~";
		}

		public void setMsgs(List<Message> msgs) {
			this.msgs = msgs;
		}

		public List<Message> getMsgs() {
			return msgs;
		}

	}
	
	/**
	 * Feedback event with no fields, used only to signal success.
	 */
	public static class FeedbackEvent extends BusEvent {
		
		@Override
		public String getClientSuccMsg() {
			return "反馈成功~";
		}
	}
	
	/**
	 * Shared by leaderReadMsg and agencyReadMsg; carries no fields.
	 */
	public static class ReadMsgEvent extends BusEvent {
		
		@Override
		public String getClientSuccMsg() {
			return "读消息成功~";
		}
	}
	
	/**
	 * Payload of checkVersion, holding the server's VersionCheck result.
	 */
	public static class VersionCheckEvent extends BusEvent {
		private VersionCheck versionCheck;
		
		public void setVersionCheck(VersionCheck versionCheck) {
			this.versionCheck = versionCheck;
		}
		
		public VersionCheck getVersionCheck() {
			return this.versionCheck;
		}

		@Override
		public String getClientSuccMsg() {
			return "版本检测成功~";
		}
	}
}
