/*
 * Collect or uncollect a leader for the current user from the leader detail view.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.agency.LeaderDetailView;

public interface LeaderDetailPresenter extends MvpPresenter<LeaderDetailView> {

    void collect(String leaderId);

    void cancelCollect(String leaderId);

}
