/*
 * Presenter contract for group actions: applyGroup takes a trip id and a leader id, while collect
 * and cancelCollect each take a leader id.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.agency.GroupView;

public interface GroupPresenter extends MvpPresenter<GroupView> {
    public void applyGroup(String tripId, String leaderId);

    public void collect(String leaderId);

    public void cancelCollect(String leaderId);
}
