/*
 * Lists the trip groups a leader can be invited to and sends an invitation to one of them.
 */
package com.solvarex.captain.presenter.agency;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.view.agency.InviteGuideView;

public interface InviteGuidePresenter extends MvpPresenter<InviteGuideView> {

    void fetchInviteGroups();

    void inviteGuide(String tripId);

}
