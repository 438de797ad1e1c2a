/*
 * Sends POST requests through Volley for leader and guide searches, comment pages, collecting and
 * uncollecting a leader, comment appeals and collected-leader lists, and reports each result by
 * posting an event on mEventBus. Each public method builds a string parameter map, most of them
 * with the login phone, login token and device UUID. It wraps the map in a GsonRequest whose
 * SuccessListener and FailListener share one fresh event, then hands the request to NetwkSender.
 * On success the listener copies the parsed data into that event before posting it. The two
 * comment loaders share the lastTime field as a paging cursor: page 1 sends an empty value, later
 * pages send the value from the most recent successful response, and initLastTime clears it.
 */
package com.solvarex.captain.model.guide;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.GroupCommentListWrapResponse;
import com.solvarex.captain.model.net.response.LeaderWrapResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderModelImpl extends CommonModelImpl implements LeaderModel {
	
	
	/**
	 * Paging cursor for comment lists, shared by loadGroupOrLeaderComments and loadAgencyComments;
	 * it is overwritten by each successful response from either one, and the empty string means
	 * start from the first page.
	 */
	String lastTime = "";
	
	public LeaderModelImpl(Context context) {
		super(context);
	}
	
	/**
	 * Event posted by both fetchGuides overloads; it carries the leader list taken from
	 * LeaderWrapResponse.
	 */
	public static class LeaderListEvent extends BusEvent {
		private List<Leader> leaders;

		public String getClientSuccMsg() {
			return "获取列表成功";
		}
		public List<Leader> getLeaders() {
			return leaders;
		}
		public void setLeaders(List<Leader> leaders) {
			this.leaders = leaders;
		}
	}
	
	/**
	 * Event posted by both comment loaders, whichever endpoint served the page; it carries the
	 * parsed comment list.
	 */
	public static class GroupCommentListEvent extends BusEvent {
		private List<GroupComment> comments;

		public String getClientSuccMsg() {
			return "获取列表成功";
		}
		public void setComments(List<GroupComment> comments) {
			this.comments = comments;
		}
		public List<GroupComment> getComments() {
			return comments;
		}

	}
	
	/**
	 * Event posted only by fetchCollectLeader; it is its own type rather than a LeaderListEvent,
	 * even though it holds the same kind of list.
	 */
	public static class CollectedLeaderListEvent extends BusEvent {
		private List<Leader> leaders;

		public String getClientSuccMsg() {
			return "获取列表成功";
		}
		public List<Leader> getLeaders() {
			return leaders;
		}
		public void setLeaders(List<Leader> leaders) {
			this.leaders = leaders;
		}
	}
	
	/**
	 * Clears the comment cursor, so the next comment load sends an empty lastTime even when
	 * currentPage is not 1.
	 */
	@Override
	public void initLastTime() {
		lastTime = "";
	}

	/**
	 * Searches by city name alone; no login phone, token or device id is sent, so the search works
	 * without a user.
	 */
	@Override
	public void fetchGuides(String cityName, int currentPage) {
		String url = URLBuilder.buildUnsignSearch();
		// Registers the url in the inherited tags collection; the agency search overload below
		// does not do this.
		tags.add(url);
		Map<String, String> params = new HashMap<String, String>();
		// Paging here is by page number: currentPage goes as a decimal string (3 becomes "3") and
		// the page size is fixed at 10.
		params.put("pageNo", currentPage + "");
		params.put("pageSize", 10 + "");
		params.put("cityName", cityName);
		// Gson parses the response body into this class, so it must match the GsonRequest and
		// SuccessListener type argument.
		Class c = LeaderWrapResponse.class;
		LeaderListEvent event = new LeaderListEvent();
		GsonRequest<LeaderWrapResponse> request = new GsonRequest<LeaderWrapResponse>(Request.Method.POST, 
				url, c, params, 
				
				new SuccessListener<LeaderWrapResponse, LeaderListEvent>(event, this) {

					@Override
					public void onResponse(LeaderWrapResponse response) {
						super.onResponse(response);
					}

					// Copies response.getData().getLeaders() into the event created above and then
					// posts that same event, so subscribers get the list inside it.
					@Override
					public void onSucc(LeaderWrapResponse response) {
						super.onSucc(response);
						((LeaderListEvent)getEvent()).setLeaders(response.getData().getLeaders());
						mEventBus.post(this.getEvent());
					}

				}, 
				
				new FailListener<LeaderListEvent>(event, this) {

					// Adds nothing of its own; FailListener was given the same event object as the
					// success path.
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		
		// The method returns void, so the outcome reaches callers only through the listeners and
		// the event bus.
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Authenticated agency search: it sends the user's credentials and agency id, plus filters for
	 * guide type, cities, languages, price and departure date.
	 */
	@Override
	public void fetchGuides(User user, String type,
							List<City> locationList, List<City> serviceList,
							List<Language> languageList, int priceMin,
							int priceMax, String startDate, int currentPage) {
		String url = URLBuilder.buildAgencySearch();
		GsonOpt<City> gson = new GsonOpt<City>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		// The device UUID from UUIDFactory goes with the login token; every authenticated request
		// in this class adds it the same way.
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("pageNo", currentPage + "");
		params.put("pageSize", 10 + "");
		
		params.put("guideType", type);
		// Each list is sent as one JSON string produced by GsonOpt.listToJson, not as repeated
		// form fields.
		params.put("departureCity", gson.listToJson(locationList));
		params.put("serviceCity", gson.listToJson(serviceList));
		params.put("language", gson.listToJson(languageList));
		// The price bounds are sent only as a pair and only when the max exceeds the min: 100 and
		// 500 sends both, while 0 and 0, or 300 and 300, sends neither.
		if (priceMax > priceMin) {
			params.put("priceMax", priceMax + "");
			params.put("priceMin", priceMin + "");
		}
		// startDate is passed through as given, with no parsing or formatting.
		params.put("departureDate", startDate);
		
		Class c = LeaderWrapResponse.class;
		LeaderListEvent event = new LeaderListEvent();
		GsonRequest<LeaderWrapResponse> request = new GsonRequest<LeaderWrapResponse>(Request.Method.POST, 
				url, c, params, 
				
				new SuccessListener<LeaderWrapResponse, LeaderListEvent>(event, this) {

					@Override
					public void onResponse(LeaderWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(LeaderWrapResponse response) {
						super.onSucc(response);
						((LeaderListEvent)getEvent()).setLeaders(response.getData().getLeaders());
						mEventBus.post(this.getEvent());
					}

				}, 
				
				new FailListener<LeaderListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		
		NetwkSender.send(mCtx, request);
	}

	

	/**
	 * Loads one page of comments for a trip or a leader; credentials are optional, and the page is
	 * chosen by the lastTime cursor, not by a page number.
	 */
	@Override
	public void loadGroupOrLeaderComments(User user, int currentPage, String optId, boolean isCommented, int model) {
		String url = "";
		Map<String, String> params = new HashMap<String, String>();
		// Credentials are added only for a logged-in user; otherwise the request goes out without
		// them.
		if (User.isLogined(user)) {
			params.put("loginPhone", user.getLoginPhone());
			params.put("loginToken", user.getLoginToken());
			params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		}
		// Page 1 always sends an empty cursor; page 2 sends the lastTime stored from the page-1
		// response, and so on, so pages must be loaded in order.
		params.put("lastTime", (currentPage == 1) ? "" : lastTime);
		params.put("pageSize", String.valueOf(10));
		
		// The model value chooses both the endpoint and the name of the id parameter: tripId for
		// GROUP_MODEL, and leaderId for LEADER_MODEL.
		if (model == GROUP_MODEL) {
			url = URLBuilder.buildGroupComments();
			params.put("tripId", optId);
		}
		else if (model == LEADER_MODEL) {
			url = URLBuilder.buildLeaderComments();
			params.put("leaderId", optId);
		}
		// Sent as the text "true" or "false".
		params.put("isCommented", String.valueOf(isCommented));
		
		Class c = GroupCommentListWrapResponse.class;
		GroupCommentListEvent event = new GroupCommentListEvent();
		GsonRequest<GroupCommentListWrapResponse> request = new GsonRequest<GroupCommentListWrapResponse>(Request.Method.POST,
				url,
				c, 
				params,
				new SuccessListener<GroupCommentListWrapResponse, GroupCommentListEvent>(event, this) {

					@Override
					public void onResponse(GroupCommentListWrapResponse response) {
						super.onResponse(response);
					}

					// Stores the new cursor before posting the event, so any load started after
					// this event is received already uses the updated lastTime.
					@Override
					public void onSucc(GroupCommentListWrapResponse response) {
						super.onSucc(response);
						lastTime = response.getData().getLastTime();
						((GroupCommentListEvent)getEvent()).setComments(response.getData().getComments());
						mEventBus.post(this.getEvent());
					}

				},
				new FailListener<GroupCommentListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Loads one page of an agency's comments, using the same optional credentials and the same
	 * lastTime cursor as loadGroupOrLeaderComments.
	 */
	@Override
	public void loadAgencyComments(User user, int currentPage, String agencyId) {
		String url = URLBuilder.buildAgencyComments();
		Map<String, String> params = new HashMap<String, String>();
		
		
		if (User.isLogined(user)) {
			params.put("loginPhone", user.getLoginPhone());
			params.put("loginToken", user.getLoginToken());
			params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		}
		
		// This reads the same lastTime field the group and leader loader writes; only page 1 is
		// independent of which list ran last.
		params.put("lastTime", (currentPage == 1) ? "" : lastTime);
		params.put("pageSize", String.valueOf(10));
		
		params.put("agencyId", agencyId);
		// Always asks for commented entries; unlike the group and leader loader, the caller cannot
		// choose this.
		params.put("isCommented", "true");
		Class c = GroupCommentListWrapResponse.class;
		GroupCommentListEvent event = new GroupCommentListEvent();
		GsonRequest<GroupCommentListWrapResponse> request = new GsonRequest<GroupCommentListWrapResponse>(Request.Method.POST, 
				url, 
				c, 
				params,
				new SuccessListener<GroupCommentListWrapResponse, GroupCommentListEvent>(event, this) {

					@Override
					public void onResponse(GroupCommentListWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(GroupCommentListWrapResponse response) {
						super.onSucc(response);
						// Overwrites the shared cursor with the value from this agency response.
						lastTime = response.getData().getLastTime();
						((GroupCommentListEvent)getEvent()).setComments(response.getData().getComments());
						mEventBus.post(this.getEvent());
					}

				},
				new FailListener<GroupCommentListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Removes a leader from the agency's collection; the pair is identified by the agency id from
	 * the user's agency and by leaderId.
	 */
	@Override
	public void cancelCollect(User user, String leaderId) {
		String url = URLBuilder.buildCancelCollectLeader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("leaderId", leaderId);
		Class c = CaptainNetworkResponse.class;
		CancelCollectLeaderEvent event = new CancelCollectLeaderEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Request.Method.POST, 
				url, c, params, 
				new SuccessListener<CaptainNetworkResponse, CancelCollectLeaderEvent>(event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					// The response carries nothing that is used, so the event is posted empty and
					// signals success only.
					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}

				}, 
				new FailListener<CancelCollectLeaderEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
					

				});
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Adds a leader to the agency's collection with the same parameters as cancelCollect; only the
	 * endpoint and the event type differ.
	 */
	@Override
	public void collect(User user, String leaderId) {
		String url = URLBuilder.buildCollectLeader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("leaderId", leaderId);
		Class c = CaptainNetworkResponse.class;
		CollectLeaderEvent event = new CollectLeaderEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Request.Method.POST, 
				url, c, params, 
				new SuccessListener<CaptainNetworkResponse, CollectLeaderEvent>(event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}

				}, 
				new FailListener<CollectLeaderEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
					

				});
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Success event for appeal; it holds no data.
	 */
	public static class CommentAppealEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "申诉提交成功";
		}
		
	}

	/**
	 * Submits an appeal against one comment with free-text detail; unlike collect and
	 * cancelCollect, no agency id is sent.
	 */
	@Override
	public void appeal(User user, String commentId, String detail) {
		String url = URLBuilder.buildCommentAppeal();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("commentId", commentId);
		params.put("detail", detail);
		Class c = CaptainNetworkResponse.class;
		CommentAppealEvent event = new CommentAppealEvent();
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(Request.Method.POST, 
				url, c, params, 
				new SuccessListener<CaptainNetworkResponse, CommentAppealEvent>(event, this) {

					@Override
					public void onResponse(CaptainNetworkResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(CaptainNetworkResponse response) {
						super.onSucc(response);
						mEventBus.post(getEvent());
					}

				}, 
				new FailListener<CommentAppealEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		NetwkSender.send(mCtx, request);
		
	}

	/**
	 * Lists the agency's collected leaders by page number with a page size of 10, like
	 * fetchGuides, rather than by the lastTime cursor.
	 */
	@Override
	public void fetchCollectLeader(User user, int currentPage) {
		String url = URLBuilder.buildCollectedLeader();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("pageNo", currentPage + "");
		params.put("pageSize", 10 + "");
		Class c = LeaderWrapResponse.class;
		CollectedLeaderListEvent event = new CollectedLeaderListEvent();
		GsonRequest<LeaderWrapResponse> request = new GsonRequest<LeaderWrapResponse>(Request.Method.POST, 
				url, c, params, 
				
				new SuccessListener<LeaderWrapResponse, CollectedLeaderListEvent>(event, this) {

					@Override
					public void onResponse(LeaderWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(LeaderWrapResponse response) {
						// Posts a CollectedLeaderListEvent, so subscribers to search results in
						// LeaderListEvent do not receive this list through that type.
						super.onSucc(response);
						((CollectedLeaderListEvent)getEvent()).setLeaders(response.getData().getLeaders());
						mEventBus.post(this.getEvent());
					}

				}, 
				
				new FailListener<CollectedLeaderListEvent>(event, this) {

					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}

				});
		
		NetwkSender.send(mCtx, request);
		
		
	}

	
	
	
}
