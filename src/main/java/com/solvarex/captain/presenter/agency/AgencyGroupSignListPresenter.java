/*
 * Contract for acting on an agency's groups: deleting a group, and completing or closing one by
 * trip id.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.view.agency.AgencyGroupSignListView;

public interface AgencyGroupSignListPresenter extends MvpPresenter<AgencyGroupSignListView> {
    public void deleteGroup(Group group);

    public void completeGroup(String tripId);

    public void closeGroup(String tripId);
}
