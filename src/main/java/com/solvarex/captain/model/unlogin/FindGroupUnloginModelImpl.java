/*
 * Fetches one page of groups without a logged-in user and delivers the result through the event
 * bus. fetchGroup builds the search URL, adds it to the inherited tags collection, and sends a
 * POST through NetwkSender with the page number, a page size and the city as form parameters. One
 * GroupUnloginEvent is created per call and handed to both listeners. On success, the groups from
 * the response are stored in that event and it is posted on mEventBus for subscribers.
 */
package com.solvarex.captain.model.unlogin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.GroupWrapResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindGroupUnloginModelImpl extends CommonModelImpl implements FindGroupUnloginModel {
    public FindGroupUnloginModelImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchGroup(int pageNum, String cityName) {
        String url;

        url = URLBuilder.buildGroupUnloginSearch();
        tags.add(url);
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNum));
        // Page size is fixed at ten; callers choose only the page number.
        params.put("pageSize", String.valueOf(10));
        params.put("fromCity", cityName);

        // the same event instance is shared by the success and failure listeners
        GroupUnloginEvent event = new GroupUnloginEvent();
        GsonRequest<GroupWrapResponse> request =
                new GsonRequest<GroupWrapResponse>(
                        Request.Method.POST,
                        url,
                        GroupWrapResponse.class,
                        params,
                        new SuccessListener<GroupWrapResponse, GroupUnloginEvent>(event, this) {
                            @Override
                            public void onResponse(GroupWrapResponse response) {
                                super.onResponse(response);
                                LogUtils.e("团管理列表：", response.getRes_code() + response.getRes_msg());
                            }

                            @Override
                            public void onSucc(GroupWrapResponse response) {
                                super.onSucc(response);
                                LogUtils.e("" + response.getData().getTotalItemCount());
                                // super.onSucc runs first, then the groups are stored on the
                                // shared event before it is posted, so subscribers calling
                                // getGroups see the list from the response data.
                                getEvent().setGroups(response.getData().getGroups());
                                mEventBus.post(getEvent());
                            }
                        },
                        new FailListener<GroupUnloginEvent>(event, this) {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                super.onErrorResponse(error);
                            }
                        }
                );
        NetwkSender.send(mCtx, request);
    }


    /**
     * Bus event carrying the fetched groups; groups stays null unless the success path sets it.
     */
    public static class GroupUnloginEvent extends BusEvent {
        private List<Group> groups;

        public List<Group> getGroups() {
            return groups;
        }

        public void setGroups(List<Group> groups) {
            this.groups = groups;
        }

        /**
         * Fixed text returned as the client-side success message for this event.
         */
        @Override
        public String getClientSuccMsg() {
            return "获取列表成功";
        }
    }

}
