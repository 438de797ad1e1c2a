/*
 * Sends the POST requests for actions on one sign-up or invite, the two kinds of rating, and
 * collecting or uncollecting leaders and trips. Each request reports its result as its own
 * BusEvent type on the event bus. Every request starts from the same auth parameters, which are
 * the login phone, the login token and the device id. The sign-up actions add operatorId and
 * tripLeaderId, ratings also add label, detail and star, and the collect calls take agencyId or
 * leaderId from the user.
 */
package com.solvarex.captain.model.agency;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.guide.CancelCollectLeaderEvent;
import com.solvarex.captain.model.guide.CollectLeaderEvent;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;

import java.util.HashMap;

/**
 * Actions on one sign-up/invite (a tripLeaderId) taken by either side, plus the collect calls.
 * The presenter passes its own agencyId or leaderId as the first id; it is sent as operatorId,
 * as deleteItem does on the same endpoint family.
 */
public class GuideDetailModelImpl extends CommonModelImpl implements GuideDetailModel {

    public GuideDetailModelImpl(Context ctx) {
        super(ctx);
    }

    /**
     * Base parameters that every request here shares: the user's login phone and token, plus the
     * per-install id from UUIDFactory, which is created and stored on first use.
     */
    private HashMap<String, String> authParams(User user) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("loginPhone", user.getLoginPhone());
        params.put("loginToken", user.getLoginToken());
        params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
        return params;
    }

    /**
     * Adds the acting party's id and the sign-up/invite id to the auth parameters; every state
     * change on a tripLeaderId is built from this.
     */
    private HashMap<String, String> optParams(User user, String operatorId, String tripLeaderId) {
        HashMap<String, String> params = authParams(user);
        params.put("operatorId", operatorId);
        params.put("tripLeaderId", tripLeaderId);
        return params;
    }

    /**
     * Posts the event on success (SuccessListener.onSucc does not) and on failure through
     * FailListener.
     */
    private <E extends BusEvent> void send(String url, HashMap<String, String> params, E event) {
        // The same event object is given to both listeners, so subscribers receive the instance
        // created by the public method whichever way the request ends.
        GsonRequest<CaptainNetworkResponse> request = new GsonRequest<CaptainNetworkResponse>(
                Request.Method.POST, url, CaptainNetworkResponse.class, params,
                new SuccessListener<CaptainNetworkResponse, E>(event, this) {
                    @Override
                    public void onSucc(CaptainNetworkResponse response) {
                        super.onSucc(response);
                        // Posting after super.onSucc lets the base handling of the response run
                        // before subscribers see the event.
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<E>(event, this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                });
        // NetwkSender queues the request, and the result arrives later through the listeners, so
        // each public method returns before any event is posted.
        NetwkSender.send(mCtx, request);
    }

    @Override
    public void delete(User user, String operatorId, String tripLeaderId) {
        // The public actions differ only in endpoint, parameters and event class, so subscribers
        // tell the results apart by event type.
        send(URLBuilder.buildDelete(), optParams(user, operatorId, tripLeaderId), new DeleteEvent());
    }

    @Override
    public void notFit(User user, String operatorId, String tripLeaderId) {
        // Uses the refuse endpoint; NotFitEvent has the generic success text rather than one
        // specific to this action.
        send(URLBuilder.buildRefuse(), optParams(user, operatorId, tripLeaderId), new NotFitEvent());
    }

    @Override
    public void checkContact(User user, String operatorId, String tripLeaderId) {
        send(URLBuilder.buildCheckContact(), optParams(user, operatorId, tripLeaderId), new CheckContactEvent());
    }

    @Override
    public void joinHands(User user, String operatorId, String tripLeaderId) {
        send(URLBuilder.buildJoinHands(), optParams(user, operatorId, tripLeaderId), new JoinHandsEvent());
    }

    /** The leader rates the trip: label = chosen tags joined by ";", star = 0..5. */
    @Override
    public void leaderComment(User user, String operatorId, String tripLeaderId, String label, String detail, int star) {
        // Has the same parameters as agencyComment but a different endpoint. Both post
        // CommentEvent, so the event type alone does not show which side gave the rating.
        send(URLBuilder.buildLeaderCommentGroup(), commentParams(user, operatorId, tripLeaderId, label, detail, star), new CommentEvent());
    }

    /** The agency rates the leader; same params as leaderComment. */
    @Override
    public void agencyComment(User user, String operatorId, String tripLeaderId, String label, String detail, int star) {
        send(URLBuilder.buildAgencyCommentLeader(), commentParams(user, operatorId, tripLeaderId, label, detail, star), new CommentEvent());
    }

    /**
     * star is sent as its decimal text, so 4 becomes "4"; label and detail are put in as given.
     */
    private HashMap<String, String> commentParams(User user, String operatorId, String tripLeaderId, String label, String detail, int star) {
        HashMap<String, String> params = optParams(user, operatorId, tripLeaderId);
        params.put("label", label);
        params.put("detail", detail);
        params.put("star", String.valueOf(star));
        return params;
    }

    /** As LeaderModelImpl.collect: the agency (from the user) collects a leader. */
    @Override
    public void collectLeader(User user, String leaderId) {
        HashMap<String, String> params = authParams(user);
        // The agency id is read from the user's agency profile, so user.getAgency() must not be
        // null here.
        params.put("agencyId", user.getAgency().getAgencyId());
        params.put("leaderId", leaderId);
        send(URLBuilder.buildCollectLeader(), params, new CollectLeaderEvent());
    }

    @Override
    public void cancelCollectLeader(User user, String leaderId) {
        HashMap<String, String> params = authParams(user);
        params.put("agencyId", user.getAgency().getAgencyId());
        params.put("leaderId", leaderId);
        send(URLBuilder.buildCancelCollectLeader(), params, new CancelCollectLeaderEvent());
    }

    /** As GroupModelImpl.collect: the leader (from the user) collects a trip. */
    @Override
    public void collectGroup(User user, String tripId) {
        HashMap<String, String> params = authParams(user);
        // The leader id is read from the user's leader profile, so user.getLeader() must not be
        // null here.
        params.put("leaderId", user.getLeader().getLeaderId());
        params.put("tripId", tripId);
        send(URLBuilder.buildCollectGroup(), params, new CollectGroupEvent());
    }

    @Override
    public void cancelCollectGroup(User user, String tripId) {
        HashMap<String, String> params = authParams(user);
        params.put("leaderId", user.getLeader().getLeaderId());
        params.put("tripId", tripId);
        send(URLBuilder.buildCancelCollectGroup(), params, new CancelCollectGroupEvent());
    }

    /**
     * Success texts for each action. The event class alone identifies which request finished.
     */
    public static class DeleteEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "删除成功";
        }
    }

    public static class NotFitEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "操作成功";
        }
    }

    public static class CheckContactEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "查看联系方式成功";
        }
    }

    public static class JoinHandsEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "携手成功";
        }
    }

    public static class CommentEvent extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "评价成功";
        }
    }
}
