/*
 * Lets the current user collect or uncollect a trip group and apply to join one, sending each
 * request to GroupModelImpl with the user read from SPUtils. Each request opens a loading dialog.
 * The model's answer later arrives as an EventBus event in one of the onEvent methods, which
 * closes the dialog and reports the outcome to the view. A status of 0 counts as success. A
 * successful application is also rebroadcast as ApplyGroupSuccEvent for other subscribers.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.ApplyGroupSuccEvent;
import com.solvarex.captain.model.agency.CancelCollectGroupEvent;
import com.solvarex.captain.model.agency.CollectGroupEvent;
import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.GroupView;

import de.greenrobot.event.EventBus;

public class GroupPresenterImpl extends MvpCommonPresenter<GroupView> implements GroupPresenter{

    /**
     * This initializer runs after super(ctx) returns, so it reads mCtx as the base constructor
     * left it.
     */
    GroupModel mModel = new GroupModelImpl(mCtx);

    public GroupPresenterImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void collect(String id) {
        getView().showLoadingDialog();
        mModel.collect(SPUtils.getUser(mCtx), id);
    }

    @Override
    public void cancelCollect(String id) {
        getView().showLoadingDialog();
        mModel.cancelCollect(SPUtils.getUser(mCtx), id);
    }

    @Override
    public void applyGroup(String tripId, String leaderId) {
        getView().showLoadingDialog();
        mModel.applyGroup(SPUtils.getUser(mCtx), tripId, leaderId);
    }

    /**
     * Results that arrive with no view attached are dropped. Unlike the collect results below, the
     * message is shown only on failure; success calls applyGroupSucc instead.
     */
    public void onEvent(GroupModelImpl.ApplyGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new ApplyGroupSuccEvent());
                getView().applyGroupSucc();
            } else {
                getView().showStatusMsg(event.getMsg());
            }
        }
    }

    public void onEvent(CancelCollectGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().cancelCollectGroupSucc();
            }
        }
    }

    public void onEvent(CollectGroupEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().collectGroupSucc();
            }
        }
    }

}
