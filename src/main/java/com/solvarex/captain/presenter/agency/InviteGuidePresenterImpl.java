/*
 * Shows the groups the current user can invite one leader to, and sends invitations for that
 * leader. The leader id is fixed at construction. Both requests go to GroupModelImpl, and their
 * results come back as EventBus events. When a group is published (ReleaseGroupSuccEvent), the
 * list is cleared and fetched again.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.agency.ReleaseGroupSuccEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.InviteGuideView;

public class InviteGuidePresenterImpl extends MvpCommonPresenter<InviteGuideView>
        implements InviteGuidePresenter{

    GroupModel mModel = new GroupModelImpl(mCtx);
    String leaderId;

    public InviteGuidePresenterImpl(Context ctx, String leaderId) {
        super(ctx);
        this.leaderId = leaderId;
    }

    @Override
    public void fetchInviteGroups() {
        getView().showLoading(false);
        mModel.fetchInviteGroups(SPUtils.getUser(mCtx), leaderId);
    }

    @Override
    public void inviteGuide(String tripId) {
        getView().showLoadingDialog();
        mModel.inviteGuide(SPUtils.getUser(mCtx), tripId, leaderId);
    }

    public void onEvent(GroupModelImpl.InviteGroupsEvent event) {
        if (getView() != null) {
            // Status 0 shows the groups and status 1 shows an error. Any other status changes
            // nothing, so the loading view stays up.
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getGroups());
            } else if (event.getStatus() == 1) {
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }

    public void onEvent(GroupModelImpl.InviteGuideEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            if (event.getStatus() == 0) {
                getView().inviteGuideSucc();
            } else {
                getView().showStatusMsg(event.getMsg());
            }
        }
    }

    /**
     * Clearing before refetching stops the old groups from staying next to the new ones.
     */
    public void onEvent(ReleaseGroupSuccEvent event) {
        if (getView() != null) {
            getView().removeAllGroups();
            fetchInviteGroups();
        }
    }

}
