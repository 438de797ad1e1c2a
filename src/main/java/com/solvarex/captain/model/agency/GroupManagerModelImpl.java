/*
 * Fetches group lists from the server with Volley POST requests and delivers each page as an event
 * on mEventBus. Each fetch builds a form parameter map with the user's login phone, login token
 * and a device UUID. It wraps the map in a GsonRequest parsed as GroupWrapResponse and hands it to
 * NetwkSender, so results arrive only through the success and failure listeners. On success, the
 * listener copies the returned groups into a GroupManagerEvent or CollectedGroupEvent tagged with
 * the requested state and posts it. The agency list pages by a server-supplied lastTime cursor
 * kept in this object, while both leader lists page by page number.
 */
package com.solvarex.captain.model.agency;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.GroupWrapResponse;

import java.util.HashMap;
import java.util.List;

public class GroupManagerModelImpl extends CommonModelImpl implements GroupManagerModel {
	
	// paging cursor for the agency's own group list
	private String lastTime = "";

    public GroupManagerModelImpl(Context mCtx, String Tag) {
        super(mCtx);
    }
  
    //带路党
	@Override
	public void fetchGroup(final User user, int currentPage,
	        final String state, String type, String fromCity, String toCity,
	        String tripNumMax, String tripNumMin, String priceMax,
	        String priceMin, String startDate) {

		// Leader-side search: every filter is put into the map unchanged, with no defaulting here.
		// Paging is by pageNo with a fixed pageSize of 10.
		final String url = URLBuilder.buildLeaderManagerSearch();	
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("state", state);
		params.put("fromCity", fromCity);
		params.put("toCity", toCity);
		params.put("tripNumMax", tripNumMax);
		params.put("tripNumMin", tripNumMin);
		params.put("priceMax", priceMax);
		params.put("priceMin", priceMin);
		params.put("startDate", startDate);
		params.put("pageNo", String.valueOf(currentPage));
		params.put("pageSize", String.valueOf(10));
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		// getLeader() must return non-null for this user, otherwise this line throws before any
		// request is built.
		params.put("leaderId", user.getLeader().getLeaderId());
		
		final GroupManagerEvent event = new GroupManagerEvent();
		// The same event class serves every state, so the state string is stored as the tag and
		// the posted event records which state list it answers.
		event.setTag(state);
		
		final GsonRequest<GroupWrapResponse> request = new GsonRequest<GroupWrapResponse>(Request.Method.POST, url,
				GroupWrapResponse.class, params,
				new SuccessListener<GroupWrapResponse, GroupManagerEvent>(event, this) {
					@Override
					public void onResponse(GroupWrapResponse response) {
						super.onResponse(response);
						// Logs the server result code and message joined together for every
						// response, after the superclass handling.
						LogUtils.e("找团带列表：",response.getRes_code()+ response.getRes_msg());
					}

					@Override
					public void onSucc(GroupWrapResponse response) {
						super.onSucc(response);
						((GroupManagerEvent) getEvent()).setGroups(response.getData().getGroups());
						mEventBus.post(getEvent());
					}
				},
				new FailListener<GroupManagerEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		// The method returns right after handing the request over, so callers learn the outcome
		// only from the listeners.
		NetwkSender.send(mCtx, request);
	}

	//船长自己的团
	@Override
	public void fetchGroup(final User user, int currentPage,
		        final String state, String searchKey) {
		// Agency-side list: unlike the leader search, it sends no pageNo and pages by cursor
		// instead.
		final String url = URLBuilder.buildGroupManagerSearch();	
		final HashMap<String, String> params = new HashMap<String, String>();
		// getAgency() must return non-null, the agency counterpart of the leaderId requirement in
		// the leader search.
		params.put("agencyId", user.getAgency().getAgencyId());
		params.put("state", state);
		params.put("pageSize", String.valueOf(10));
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		// Page 1 sends an empty cursor to start from the top, and any other page number sends the
		// cursor from the latest successful response. For example, a page 1 call sends "" and its
		// response stores lastTime; a page 2 call then sends that value. Beyond being 1 or not,
		// the page number is ignored. The cursor is one field per instance, not one per state.
		params.put("lastTime", currentPage == 1 ? "" : lastTime);
		
		final GroupManagerEvent event = new GroupManagerEvent();
		event.setTag(state);
		
		final GsonRequest<GroupWrapResponse> request = new GsonRequest<GroupWrapResponse>(Request.Method.POST, url,
				GroupWrapResponse.class, params,
				new SuccessListener<GroupWrapResponse, GroupManagerEvent>(event, this) {
					@Override
					public void onResponse(GroupWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(GroupWrapResponse response) {
						super.onSucc(response);
						// The cursor is stored before the event is posted, so a next-page request
						// started after this point carries the new value. On failure, the previous
						// cursor stays.
						lastTime = response.getData().getLastTime();
						((GroupManagerEvent) getEvent()).setGroups(response.getData().getGroups());
						mEventBus.post(getEvent());
					}
				},
				new FailListener<GroupManagerEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		NetwkSender.send(mCtx, request);
	}

	//带路党
	@Override
    public void fetchCollectGroup(final User user, int currentPage, final String state) {
		final String url = URLBuilder.buildCollectedGroup();	
		final HashMap<String, String> params = new HashMap<String, String>();
		// Collected groups are listed by leaderId with numbered pages of 10; state is not sent and
		// only tags the event.
		params.put("leaderId", user.getLeader().getLeaderId());
		params.put("pageNo", String.valueOf(currentPage));
		params.put("pageSize", String.valueOf(10));
		params.put("loginPhone", user.getLoginPhone());
		params.put("loginToken", user.getLoginToken());
		params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
		
		final CollectedGroupEvent event = new CollectedGroupEvent();
		event.setTag(state);

		final GsonRequest<GroupWrapResponse> request = new GsonRequest<GroupWrapResponse>(Request.Method.POST, url,
				GroupWrapResponse.class, params,
				new SuccessListener<GroupWrapResponse, CollectedGroupEvent>(event, this) {
					@Override
					public void onResponse(GroupWrapResponse response) {
						super.onResponse(response);
					}

					@Override
					public void onSucc(GroupWrapResponse response) {
						super.onSucc(response);
						((CollectedGroupEvent) getEvent()).setGroups(response.getData().getGroups());
						mEventBus.post(getEvent());
					}
				},
				new FailListener<CollectedGroupEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				});
		NetwkSender.send(mCtx, request);
	
	}
	
	/**
	 * Event carrying one page of managed groups: groups stays null until onSucc sets it, and tag
	 * holds the state the request was made for.
	 */
	public static class GroupManagerEvent extends BusEvent {

		private List<Group> groups;
		private String tag;
		
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}
		
		public List<Group> getGroups() {
			return groups;
		}

		public void setGroups(List<Group> groups) {
			this.groups = groups;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}
		
		public String getTag(){
			return this.tag;
		}
		
	}
	
	/**
	 * Same shape as GroupManagerEvent but a distinct type, so collected-group results are posted
	 * as their own event class.
	 */
	public static class CollectedGroupEvent extends BusEvent {

		private List<Group> groups;
		private String tag;
		
		@Override
		public String getClientSuccMsg() {
			return "获取列表成功";
		}
		
		public List<Group> getGroups() {
			return groups;
		}

		public void setGroups(List<Group> groups) {
			this.groups = groups;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}
		
		public String getTag(){
			return this.tag;
		}
		
	}

}
