/*
 * Publishes one Group, filled in by the release view, for the current user.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.view.agency.ReleaseGroupView;

public interface ReleaseGroupPresenter extends MvpPresenter<ReleaseGroupView>  {

    void publishGroup(Group group);
}
