/*
 * Runs delete, complete and close actions on groups for the logged-in user and reports their
 * outcome to the view. Each action shows a loading dialog and hands the user stored by SPUtils to
 * GroupModelImpl. The matching result event later arrives through the event bus. Its handler
 * dismisses the dialog and shows the message, and it calls the view's success callback only when
 * the status is 0.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.AgencyGroupSignListView;

public class AgencyGroupSignListPresenterImpl extends MvpCommonPresenter<AgencyGroupSignListView> implements AgencyGroupSignListPresenter {
    private GroupModel mModel;

    public AgencyGroupSignListPresenterImpl(Context context) {
        super(context);
        mModel = new GroupModelImpl(mCtx);
    }

    /**
     * getView() is called without a null check, so these actions must only be invoked while a view
     * is attached.
     */
    @Override
    public void deleteGroup(Group group) {
        getView().showLoadingDialog();
        mModel.deleteGroup(SPUtils.getUser(mCtx), group);
    }

    @Override
    public void completeGroup(String tripId) {
        getView().showLoadingDialog();
        mModel.completeGroup(SPUtils.getUser(mCtx), tripId);
    }

    @Override
    public void closeGroup(String tripId) {
        getView().showLoadingDialog();
        mModel.closeGroup(SPUtils.getUser(mCtx), tripId);
    }

    /**
     * Every DeleteGroupEvent posted while a view is attached is handled, whether or not this
     * presenter sent the request.
     */
    public void onEvent(GroupModelImpl.DeleteGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().deleteGroupSucc();
            }
        }
    }

    public void onEvent(GroupModelImpl.CompleteGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().completeGroupSucc();
            }
        }
    }

    public void onEvent(GroupModelImpl.CloseGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().closeGroupSucc();
            }
        }
    }
}
