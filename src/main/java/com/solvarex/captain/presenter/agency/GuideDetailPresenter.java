/*
 * Actions the guide detail view can trigger: status changes and comments on a trip-leader entry,
 * and collecting or uncollecting a trip or a leader.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.agency.GuideDetailView;

public interface GuideDetailPresenter extends MvpPresenter<GuideDetailView> {

    void notFit(String tripLeaderId);

    void contactClick(String tripLeaderId);

    void joinHands(String tripLeaderId);

    void delete(String tripLeaderId);

    /**
     * label, detail and level are passed to the model unchanged.
     */
    void agencyComment(String tripLeaderId, String label, String detail, int level);

    void leaderComment(String tripLeaderId, String label, String detail, int level);

    void cancelCollectGroup(String tripId);

    void collectGroup(String tripId);

    void cancelCollectLeader(String leaderId);

    void collectLeader(String leaderId);
}
