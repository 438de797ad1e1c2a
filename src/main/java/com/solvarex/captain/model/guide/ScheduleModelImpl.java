/*
 * Sends schedule requests for a leader to the server and reports each successful reply on the
 * inherited event bus. Each public method follows the same path: it builds a POST parameter map
 * with login credentials, the device UUID and the leader id, wraps it in a GsonRequest bound to a
 * fresh event object, and hands it to NetwkSender. The success listener's onSucc fills the event
 * where needed and posts it through mEventBus. The fail listener receives the same event instance
 * and delegates to its base class. Fetching returns a FutureSchedule, while release, delete and
 * modify post an event that carries no data.
 */
package com.solvarex.captain.model.guide;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.FutureSchedule;
import com.solvarex.captain.model.entity.ScheduleStatusDate;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.FutureScheduleWrapResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleModelImpl extends CommonModelImpl implements ScheduleModel {

	public ScheduleModelImpl(Context ctx) {
		super(ctx);
	}

	/**
	 * Event posted after a successful fetch; its schedule stays null until onSucc sets it just
	 * before posting, so subscribers should read it only from a posted event.
	 */
	public static class ScheduleListEvent extends BusEvent {
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

		FutureSchedule schedule;

		/**
		 * @param schedule
		 *            the schedule to set
		 */
		public void setSchedule(FutureSchedule schedule) {
			this.schedule = schedule;
		}

		/**
		 * @return the schedule
		 */
		public FutureSchedule getSchedule() {
			return schedule;
		}

	}

	/**
	 * Credentials are added only when User.isLogined(user) holds, so a caller who is not logged in
	 * sends just leaderId. leaderId is always put, even when it is null.
	 */
	@Override
	public void fetchFutureScheduleDate(User user, String leaderId) {

		String url = URLBuilder.buildFutureSchedule();

		Map<String, String> params = new HashMap<String, String>();
		if (User.isLogined(user)) {
			params.put("loginPhone", user.getLoginPhone());
			params.put("loginToken", user.getLoginToken());
			params.put("phoneToken", UUIDFactory
					.getInstance(mCtx).getUUID());
		}
		params.put("leaderId", leaderId);

		Class clazz = FutureScheduleWrapResponse.class;

		// One event instance is shared by the success and fail listeners, so whichever callback
		// fires works on the same object.
		final ScheduleListEvent event = new ScheduleListEvent();

		GsonRequest<FutureScheduleWrapResponse> request = new GsonRequest<FutureScheduleWrapResponse>(
				Method.POST, url, clazz, params,
				new SuccessListener<FutureScheduleWrapResponse, ScheduleListEvent>(
						event, this) {

					@Override
					public void onResponse(
							FutureScheduleWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(FutureScheduleWrapResponse response) {
						super.onSucc(response);

						// Assumes response.getData() is non-null; the server date is copied as is.
						FutureSchedule fs = new FutureSchedule();
						fs.setServerDate(response.getData().getServerDate());
						// A null calendar becomes an empty map, so subscribers can iterate the
						// schedule's data without a null check.
						fs.setData(response.getData().getCalendar() == null ?
								new HashMap<String, List<ScheduleStatusDate>>() :
								response.getData().getCalendar());
						// The schedule is attached before the post, so no subscriber receives this
						// event without it.
						getEvent().setSchedule(fs);
						mEventBus.post(getEvent());
					}

				}, new FailListener<ScheduleListEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		NetwkSender.send(mCtx, request);
	}

	public static class ReleaseScheduleEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "发布档期成功";
		}
	}

	/**
	 * Credentials are put unconditionally here, so u must be non-null and u.getLeader() must
	 * return a leader. Otherwise building the map throws a NullPointerException before any request
	 * is made.
	 */
	@Override
	public void releaseSchedule(User u, String startDate, String endDate) {
		String url = URLBuilder.buildReleaseSchedule();

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", u.getLoginPhone());
		params.put("loginToken", u.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(
				mCtx).getUUID());
		params.put("leaderId", u.getLeader().getLeaderId());
		params.put("startDate", startDate);
		params.put("endDate", endDate);

		Class clazz = CaptainNetworkResponse.class;

		final ReleaseScheduleEvent event = new ReleaseScheduleEvent();

		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, clazz, params,
				new SuccessListener<CaptainNetworkResponse, ReleaseScheduleEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						// No payload is attached; the event type alone signals that the release
						// succeeded.
						mEventBus.post(getEvent());
					}

				}, new FailListener<ReleaseScheduleEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		// With zero retries and a zero backoff multiplier, Volley sends this POST once and reports
		// a timeout as a failure instead of resending the release.
		request.setRetryPolicy(new DefaultRetryPolicy(
				DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 0));
		NetwkSender.send(mCtx, request);

	}

	public static class DeleteScheduleEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "删除档期成功";
		}

	}

	/**
	 * Builds the same parameters as releaseSchedule, with the same non-null requirements on u and
	 * its leader. It posts to the delete URL and keeps the request's default retry policy.
	 */
	@Override
	public void deleteSchedule(User u, String startDate, String endDate) {

		String url = URLBuilder.buildDeleteSchedule();

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", u.getLoginPhone());
		params.put("loginToken", u.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(
				mCtx).getUUID());
		params.put("leaderId", u.getLeader().getLeaderId());
		params.put("startDate", startDate);
		params.put("endDate", endDate);

		Class clazz = CaptainNetworkResponse.class;

		final DeleteScheduleEvent event = new DeleteScheduleEvent();

		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, clazz, params,
				new SuccessListener<CaptainNetworkResponse, DeleteScheduleEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}

				}, new FailListener<DeleteScheduleEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		NetwkSender.send(mCtx, request);
	}

	public static class ModifyScheduleEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "修改档期成功";
		}
	}

	/**
	 * Sends the same parameter set as releaseSchedule, with the same non-null requirements on u
	 * and its leader. Success posts a ModifyScheduleEvent, so subscribers can tell it apart from a
	 * release.
	 */
	@Override
	public void modifySchedule(User u, String startDate, String endDate) {
		String url = URLBuilder.buildReleaseSchedule();

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", u.getLoginPhone());
		params.put("loginToken", u.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(
				mCtx).getUUID());
		params.put("leaderId", u.getLeader().getLeaderId());
		params.put("startDate", startDate);
		params.put("endDate", endDate);

		Class clazz = CaptainNetworkResponse.class;

		final ModifyScheduleEvent event = new ModifyScheduleEvent();

		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, clazz, params,
				new SuccessListener<CaptainNetworkResponse, ModifyScheduleEvent>(
						event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}

				}, new FailListener<ModifyScheduleEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		NetwkSender.send(mCtx, request);
	}

}
