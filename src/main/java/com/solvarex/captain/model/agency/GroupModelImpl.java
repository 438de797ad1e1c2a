/*
 * Sends the app's group requests to the server and reports each result on the event bus. Each
 * public method gets a URL from URLBuilder and fills a string map with the login phone, login
 * token and device UUID plus its own fields. It then wraps the map in a POST GsonRequest, with a
 * success listener and a failure listener built around one new event, and hands it to NetwkSender.
 * On success the listener copies any payload from the parsed response into that event and posts it
 * on mEventBus. The three cursor-paged list loaders share the lastTime field, which their success
 * handlers overwrite. The nested static event classes are the objects posted, each with its own
 * success text and, for list and detail calls, payload fields.
 */
package com.solvarex.captain.model.agency;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.GroupListEvent;
import com.solvarex.captain.model.entity.AllSignedLeader;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.AgencyResponseListWrapResponse;
import com.solvarex.captain.model.net.response.AllGroupSignedLeadersWrapResponse;
import com.solvarex.captain.model.net.response.GroupDetailResponse;
import com.solvarex.captain.model.net.response.GroupSignedLeadersWrapResponse;
import com.solvarex.captain.model.net.response.GroupWrapResponse;
import com.solvarex.captain.model.net.response.InviteGroupsResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Every method here returns void, so callers learn the outcome only by subscribing to the event
 * type of the call they made. The fields mCtx and mEventBus come from CommonModelImpl.
 */
public class GroupModelImpl extends CommonModelImpl implements GroupModel{
	
	/**
	 * Paging cursor shared by loadSignedLeaders, loadAllSignedLeaders and
	 * loadAgencyResponseGroups. It starts empty and is sent for every page after the first. Each
	 * successful page from any of the three replaces it with its getLastTime, so paging one list
	 * relies on no other of those loaders succeeding between its pages.
	 */
	private String lastTime = "";
	
	/**
	 * Hands the context to CommonModelImpl; mCtx is used later for the device UUID and when each
	 * request is sent.
	 */
	public GroupModelImpl(Context ctx) {
		super(ctx);
	}

	/**
	 * Searches groups by state and title, one page of ten at a time. pageNo goes out as text, so
	 * page 3 is sent as "3" with pageSize "10". Unlike the cursor loaders it pages by number and
	 * neither reads nor writes lastTime.
	 */
	@Override
	public void groupManagerSearch(User user, String state, String title,
			int pageNo) {
		String groupManagerSearchUrl = URLBuilder.buildGroupManagerSearch();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("state", state);
		params.put("title", title);
		params.put("pageNo", pageNo + "");
		params.put("pageSize", 10 + "");
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		// The device identifier from UUIDFactory goes with loginPhone and loginToken, the same
		// three credentials every request in this class sends.
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		Class<GroupWrapResponse> c = GroupWrapResponse.class;
		// The event is created before both listeners, so the success and failure paths share this
		// one instance, and it is the object that reaches the bus.
		GroupListEvent event = new GroupListEvent();
		Listener<GroupWrapResponse> listener = new SuccessListener<GroupWrapResponse, GroupListEvent>(
				event, this) {
			@Override
			public void onSucc(GroupWrapResponse response) {
				super.onSucc(response);
				// The group list is read from the response's data wrapper, so on success getData
				// is taken to be non-null, and the list is stored on the event before posting.
				getEvent().setGroups(response.getData().getGroups());
				mEventBus.post(getEvent());
			};
		};
		// The override only defers to FailListener, so failures follow its shared handling with
		// the same event instance.
		Response.ErrorListener errorListener = new FailListener<GroupListEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		// The class token c is the response type the reply is built into for the listener; params
		// become the POST parameters.
		GsonRequest<GroupWrapResponse> request = new GsonRequest<GroupWrapResponse>(
				Method.POST, groupManagerSearchUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Serves both create and edit: the only difference is whether tripId is added further down.
	 * The agency id is read from the logged-in user and every other value from the group form.
	 */
	@Override
	public void publishGroup(User user, Group group) {
		String publishGroupUrl = URLBuilder.buildPublishGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		// Requires the user to carry an agency, since the agency id is taken from the user, not
		// from the group.
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("title", group.getTitle());
		params.put("subtitle", group.getSubtitle());
		params.put("startDate", group.getStartDate());
		params.put("endDate", group.getEndDate());
		// Counts and price bounds are turned to text by string concatenation, so a guideNum of 2
		// is sent as "2".
		params.put("guideNum", group.getGuideNum()+"");
		params.put("leaderNum", group.getLeaderNum()+"");
		params.put("guidePriceMin", group.getGuidePriceMin()+"");
		params.put("guidePriceMax", group.getGuidePriceMax()+"");
		params.put("leaderPriceMin", group.getLeaderPriceMin()+"");
		params.put("leaderPriceMax", group.getLeaderPriceMax()+"");
		params.put("fromCity", group.getFromCity());
		params.put("toCity", group.getToCity());
		params.put("tripNum", group.getTripNum()+"");
		// When StringUtils.isEmpty reports the tripId empty, the key is left out of the map
		// entirely rather than sent blank.
		if(!StringUtils.isEmpty(group.getTripId())){//编辑模式需要传tripId过去
			params.put("tripId", group.getTripId());
		}
		params.put("description", group.getDescription());
		params.put("remark", group.getRemark());
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		PublishGroupEvent event = new PublishGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, PublishGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				// Logs the reply's code and message after the base handling, for every reply,
				// whether or not it then counts as a success.
				super.onResponse(response);
				LogUtils.e("错误返回", response.getRes_code()+response.getRes_msg());
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				// Nothing is copied from the response; the event and its success text are the
				// whole signal.
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<PublishGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
				// Logs the Volley error text after FailListener has handled it.
				LogUtils.e("错误", error.toString());
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, publishGroupUrl, c, params, listener,
				errorListener);
		// Volley is told to make zero retries with no backoff, so a publish that times out is sent
		// once and the failure listener runs instead of a resend. The other requests here keep
		// whatever retry policy GsonRequest has by default.
		request.setRetryPolicy(new DefaultRetryPolicy(
				DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 0));
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Deletes the group named by group.getTripId() on behalf of the user's agency; only the id is
	 * read from the group.
	 */
	@Override
	public void deleteGroup(User user, Group group) {
		String deleteGroupUrl = URLBuilder.buildDeleteGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("tripId", group.getTripId());
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		DeleteGroupEvent event = new DeleteGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, DeleteGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
				LogUtils.e("错误返回", response.getRes_code()+response.getRes_msg());
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				// A plain acknowledgement: the event is posted with no data from the response.
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<DeleteGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
				LogUtils.e("错误", error.toString());
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, deleteGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Marks the trip complete for the user's agency by id. Apart from the URL and event class it
	 * matches closeGroup; the local deleteGroupUrl holds the complete-group URL here.
	 */
	@Override
	public void completeGroup(User user, String tripId) {
		String deleteGroupUrl = URLBuilder.buildCompleteGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("tripId", tripId);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		CompleteGroupEvent event = new CompleteGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, CompleteGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				// Posting follows the base onSucc, so subscribers see the event only once the
				// success path has run.
				super.onSucc(response);
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<CompleteGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, deleteGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Closes the trip for the user's agency by id. The request shape is the same as
	 * completeGroup's, and the local deleteGroupUrl holds the close-group URL.
	 */
	@Override
	public void closeGroup(User user, String tripId) {
		String deleteGroupUrl = URLBuilder.buildCloseGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("tripId", tripId);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		CloseGroupEvent event = new CloseGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, CloseGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<CloseGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, deleteGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Applies leaderId to the trip. It shares the URL and parameter layout with inviteGuide, and
	 * only applyType differs: "APPLY" here, "INVITE" there. No agency id is sent.
	 */
	@Override
	public void applyGroup(User user, String tripId, String leaderId) {
		String applyGroupUrl = URLBuilder.buildApplyGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", leaderId);
		params.put("tripId", tripId);
		// This literal alone selects the apply direction on the endpoint shared with inviteGuide.
		params.put("applyType", "APPLY");
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		ApplyGroupEvent event = new ApplyGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, ApplyGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<ApplyGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, applyGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Fetches the groups for the pair of leaderId and the user's agency, so the user must carry an
	 * agency.
	 */
	@Override
	public void fetchInviteGroups(User user, String leaderId) {
		String url = URLBuilder.buildInviteGroups();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", leaderId);
		params.put("agencyId", user.getAgency().getAgencyId());
		
		Class<InviteGroupsResponse> c = InviteGroupsResponse.class;
		InviteGroupsEvent event = new InviteGroupsEvent();
		Listener<InviteGroupsResponse> listener = new SuccessListener<InviteGroupsResponse, InviteGroupsEvent>(
				event, this) {
			@Override
			public void onResponse(InviteGroupsResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(InviteGroupsResponse response) {
				super.onSucc(response);
				// The list is read straight from response.getGroups(), not through a getData
				// wrapper as in the list loaders, and ends up on InviteGroupsEvent.
				getEvent().setGroups(response.getGroups());
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<InviteGroupsEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<InviteGroupsResponse> request = new GsonRequest<InviteGroupsResponse>(
				Method.POST, url, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Reuses buildApplyGroup, so invitations go to the same endpoint as applications; the local
	 * applyGroupUrl holds that shared URL.
	 */
	@Override
	public void inviteGuide(User user, String tripId, String leaderId) {
		String applyGroupUrl = URLBuilder.buildApplyGroup();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", leaderId);
		params.put("tripId", tripId);
		// "INVITE" marks this call as coming from the agency side, against the "APPLY" that
		// applyGroup sends.
		params.put("applyType", "INVITE");
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		InviteGuideEvent event = new InviteGuideEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, InviteGuideEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<InviteGuideEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, applyGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Loads one page of ten leaders for a trip, filtered by state and applyType, using the shared
	 * lastTime cursor. For example, with currentPage 1 the cursor is sent empty. If that page's
	 * reply carries lastTime T, a call with currentPage 2 sends T, and that reply's lastTime
	 * becomes the cursor for page 3. Any currentPage other than 1 reuses the stored cursor, so the
	 * number only tells the first page from later ones.
	 */
	@Override
	public void loadSignedLeaders(User user, int currentPage,
			String tripId, String state, String applyType) {
		String applyGroupUrl = URLBuilder.buildGroupSignedOrInvite();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("tripId", tripId);
		params.put("state", state);
		params.put("applyType", applyType);
		// Page size is fixed at ten here, matching groupManagerSearch.
		params.put("pageSize", String.valueOf(10));
		// the first page starts without a cursor
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		
		Class<GroupSignedLeadersWrapResponse> c = GroupSignedLeadersWrapResponse.class;
		GroupSignedLeaderEvent event = new GroupSignedLeaderEvent();
		// state is set on the event before sending, so subscribers can tell which state's list a
		// posted page belongs to when loads for several states are in flight.
		event.setState(state);
		Listener<GroupSignedLeadersWrapResponse> listener = new SuccessListener<GroupSignedLeadersWrapResponse, GroupSignedLeaderEvent>(
				event, this) {
			@Override
			public void onResponse(GroupSignedLeadersWrapResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(GroupSignedLeadersWrapResponse response) {
				super.onSucc(response);
				// The cursor is replaced before the event is posted. A failed page reaches
				// FailListener instead and leaves the cursor unchanged, so a retry of the next
				// page sends the same value.
				lastTime = response.getData().getLastTime();
				getEvent().setLeaders(response.getData().getLeaders());
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<GroupSignedLeaderEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<GroupSignedLeadersWrapResponse> request = new GsonRequest<GroupSignedLeadersWrapResponse>(
				Method.POST, applyGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Same cursor paging as loadSignedLeaders, but keyed by agencyId, which is passed in rather
	 * than read from the user, instead of a tripId. The page holds AllSignedLeader items.
	 */
	@Override
	public void loadAllSignedLeaders(User user, int currentPage, String agencyId,
			String state, String applyType) {
		String applyGroupUrl = URLBuilder.buildAllGroupSignedOrInvite();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("agencyId", agencyId);
		params.put("state", state);
		params.put("applyType", applyType);
		params.put("pageSize", String.valueOf(10));
		// Reads the shared cursor, so a page from loadSignedLeaders or loadAgencyResponseGroups
		// that succeeded in between would supply it.
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		
		Class<AllGroupSignedLeadersWrapResponse> c = AllGroupSignedLeadersWrapResponse.class;
		AllGroupSignedLeaderEvent event = new AllGroupSignedLeaderEvent();
		// The filter is echoed on the event before sending, as in loadSignedLeaders.
		event.setState(state);
		Listener<AllGroupSignedLeadersWrapResponse> listener = new SuccessListener<AllGroupSignedLeadersWrapResponse, AllGroupSignedLeaderEvent>(
				event, this) {
			@Override
			public void onResponse(AllGroupSignedLeadersWrapResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(AllGroupSignedLeadersWrapResponse response) {
				super.onSucc(response);
				// The cursor is overwritten for all three loaders, not just this one.
				lastTime = response.getData().getLastTime();
				getEvent().setLeaders(response.getData().getLeaders());
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<AllGroupSignedLeaderEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<AllGroupSignedLeadersWrapResponse> request = new GsonRequest<AllGroupSignedLeadersWrapResponse>(
				Method.POST, applyGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Cursor-paged like the two leader loaders, but keyed by leaderId and returning ResponseGroup
	 * items in the groups field.
	 */
	@Override
	public void loadAgencyResponseGroups(User user, int currentPage,
			String leaderId, String state, String applyType) {
		String applyGroupUrl = URLBuilder.buildAgencyResponseOrInvite();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", leaderId);
		params.put("state", state);
		params.put("applyType", applyType);
		params.put("pageSize", String.valueOf(10));
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		
		Class<AgencyResponseListWrapResponse> c = AgencyResponseListWrapResponse.class;
		AgencyResponseListEvent event = new AgencyResponseListEvent();
		// The filter is echoed on the event before sending so subscribers can match pages to
		// states.
		event.setState(state);
		Listener<AgencyResponseListWrapResponse> listener = new SuccessListener<AgencyResponseListWrapResponse, AgencyResponseListEvent>(
				event, this) {
			@Override
			public void onResponse(AgencyResponseListWrapResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(AgencyResponseListWrapResponse response) {
				super.onSucc(response);
				// Updates the shared cursor before the groups are copied and posted.
				lastTime = response.getData().getLastTime();
				getEvent().setGroups(response.getData().getGroups());
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<AgencyResponseListEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<AgencyResponseListWrapResponse> request = new GsonRequest<AgencyResponseListWrapResponse>(
				Method.POST, applyGroupUrl, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Removes the trip from the logged-in leader's collection. leaderId comes from
	 * user.getLeader(), so this call needs a user that carries a leader rather than only an
	 * agency.
	 */
	@Override
	public void cancelCollect(User user, String tripId) {
		String url = URLBuilder.buildCancelCollectGroup();
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", user.getLeader().getLeaderId());
		params.put("tripId", tripId);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		CancelCollectGroupEvent event = new CancelCollectGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, CancelCollectGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				// No response data is used; the event alone confirms the removal.
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<CancelCollectGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Mirror of cancelCollect on the collect URL, with the same leader requirement and the same
	 * parameters.
	 */
	@Override
	public void collect(User user, String tripId) {
		String url = URLBuilder.buildCollectGroup();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", user.getLeader().getLeaderId());
		params.put("tripId", tripId);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		CollectGroupEvent event = new CollectGroupEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, CollectGroupEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				// Posted with no payload, like the other acknowledgement calls.
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<CollectGroupEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}

	/**
	 * Loads one trip's detail for the logged-in leader, so user.getLeader() must be non-null here
	 * too.
	 */
	@Override
	public void fetchGroupDetail(User user, String tripId) {
		String url = URLBuilder.buildGroupDetail();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("leaderId", user.getLeader().getLeaderId());
		params.put("tripId", tripId);
		
		Class<GroupDetailResponse> c = GroupDetailResponse.class;
		GroupDetailEvent event = new GroupDetailEvent();
		Listener<GroupDetailResponse> listener = new SuccessListener<GroupDetailResponse, GroupDetailEvent>(
				event, this) {
			@Override
			public void onResponse(GroupDetailResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(GroupDetailResponse response) {
				super.onSucc(response);
				// The single Group from the response is stored on the event before posting.
				getEvent().setGroup(response.getGroup());
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<GroupDetailEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<GroupDetailResponse> request = new GsonRequest<GroupDetailResponse>(
				Method.POST, url, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Deletes the record named by tripLeaderId and sends operatorId with it. Neither id is read
	 * from the user; only the login credentials are.
	 */
	@Override
	public void deleteItem(User user, String tripLeaderId, String operatorId) {
		String url = URLBuilder.buildDeleteSignInvite();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		params.put("tripLeaderId", tripLeaderId);
		params.put("operatorId", operatorId);
		
		Class<CaptainNetworkResponse> c = CaptainNetworkResponse.class;
		DeleteItemEvent event = new DeleteItemEvent();
		Listener<CaptainNetworkResponse> listener = new SuccessListener<CaptainNetworkResponse, DeleteItemEvent>(
				event, this) {
			@Override
			public void onResponse(CaptainNetworkResponse response) {
				super.onResponse(response);
			}
			@Override
			public void onSucc(CaptainNetworkResponse response) {
				super.onSucc(response);
				// Posted with no payload; subscribers rely on the event type alone.
				mEventBus.post(getEvent());
			};
		};
		Response.ErrorListener errorListener = new FailListener<DeleteItemEvent>(event, this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			};
		};
		GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
				Method.POST, url, c, params, listener,
				errorListener);
		NetwkSender.send(mCtx, request);
	}
	
	/**
	 * Posted after a successful publish or edit; it carries no payload, only its success text.
	 */
	public static class PublishGroupEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "发团成功";
		}
	}
	
	/**
	 * Acknowledgement posted after deleteGroup succeeds; it has no payload.
	 */
	public static class DeleteGroupEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "删团成功";
		}
	}
	
	/**
	 * Acknowledgement posted after completeGroup succeeds; it has no payload.
	 */
	public static class CompleteGroupEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "完成团成功";
		}
	}
	
	/**
	 * Acknowledgement posted after closeGroup succeeds; it has no payload.
	 */
	public static class CloseGroupEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "关闭团成功";
		}
	}
	
	/**
	 * Acknowledgement posted after applyGroup succeeds; inviteGuide posts InviteGuideEvent
	 * instead, even though both use the same URL.
	 */
	public static class ApplyGroupEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "报团成功";
		}
	}
	
	/**
	 * Carries the list from fetchInviteGroups. groups stays null until onSucc sets it, and the
	 * FailListener path shares this same instance.
	 */
	public static class InviteGroupsEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

		private List<Group> groups;

		public void setGroups(List<Group> groups) {
			this.groups = groups;
		}
		public List<Group> getGroups() {
			return groups;
		}
	}
	
	/**
	 * Acknowledgement posted after inviteGuide succeeds; it has no payload.
	 */
	public static class InviteGuideEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "邀请成功";
		}
	}
	
	/**
	 * Holds one page of leaders from loadSignedLeaders. state is the filter that was sent, set
	 * before the request so it is present on every posted page.
	 */
	public static class GroupSignedLeaderEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

		private List<SignedLeader> leaders;
		private String state;

		public void setLeaders(List<SignedLeader> leaders) {
			this.leaders = leaders;
		}
		public List<SignedLeader> getLeaders() {
			return leaders;
		}
		
		public void setState(String state) {
			this.state = state;
		}
		public String getState() {
			return state;
		}
	}
	
	/**
	 * Holds one page of AllSignedLeader items from loadAllSignedLeaders, along with the state
	 * filter sent for that page.
	 */
	public static class AllGroupSignedLeaderEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

		private List<AllSignedLeader> leaders;
		private String state;

		public void setLeaders(List<AllSignedLeader> leaders) {
			this.leaders = leaders;
		}
		public List<AllSignedLeader> getLeaders() {
			return leaders;
		}
		
		public void setState(String state) {
			this.state = state;
		}
		public String getState() {
			return state;
		}
	}
	

	/**
	 * Holds one page of ResponseGroup items from loadAgencyResponseGroups, along with the state
	 * filter sent for that page.
	 */
	public static class AgencyResponseListEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}

		private List<ResponseGroup> groups;
		private String state;

		public void setGroups(List<ResponseGroup> groups) {
			this.groups = groups;
		}
		public List<ResponseGroup> getGroups() {
			return groups;
		}
		
		public void setState(String state) {
			this.state = state;
		}
		public String getState() {
			return state;
		}
	}
	
	/**
	 * Holds the single Group from fetchGroupDetail. group is null until a successful reply sets
	 * it.
	 */
	public static class GroupDetailEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "获取团详情成功";
		}
		
		private Group group;
		
		public Group getGroup() {
			return group;
		}
		public void setGroup(Group group) {
			this.group = group;
		}
	}
	
	/**
	 * Acknowledgement posted after deleteItem succeeds; it has no payload.
	 */
	public static class DeleteItemEvent extends BusEvent{
		@Override
		public String getClientSuccMsg() {
			return "删除成功";
		}
	}
}
