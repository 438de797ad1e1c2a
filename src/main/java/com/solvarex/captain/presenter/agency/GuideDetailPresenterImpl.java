/*
 * Drives the detail screen of a leader's entry for a trip, acting either as the agency or as the
 * leader depending on the mode passed in. Operations keyed by a trip-leader id (not fit, contact
 * check, join hands, delete, comments) send the acting id optId along with the user. Collecting
 * and uncollecting trips and leaders send only the user. Each request opens a loading dialog, and
 * the model's answer comes back as an EventBus event that closes it and shows its message. When a
 * trip-leader operation succeeds, a StatusOptSuccEvent is posted so that open signed-leader lists
 * reload.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.CancelCollectGroupEvent;
import com.solvarex.captain.model.agency.CollectGroupEvent;
import com.solvarex.captain.model.agency.GuideDetailModel;
import com.solvarex.captain.model.agency.GuideDetailModelImpl;
import com.solvarex.captain.model.agency.StatusOptSuccEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.guide.CancelCollectLeaderEvent;
import com.solvarex.captain.model.guide.CollectLeaderEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.GuideDetailView;

import de.greenrobot.event.EventBus;

public class GuideDetailPresenterImpl extends MvpCommonPresenter<GuideDetailView>
    implements GuideDetailPresenter{

    /**
     * Mode values for the constructor: 0 acts as the agency and 1 as the leader.
     */
    public static final int AGENCY_MODEL = 0;
    public static final int LEADER_MODEL = 1;

    GuideDetailModel mModel = new GuideDetailModelImpl(mCtx);
    /**
     * Agency id in mode 0 or leader id in mode 1. It is sent as the acting party with each
     * trip-leader operation.
     */
    String optId;
    /**
     * Read once, after super(context) and before the constructor body, so the constructor can use
     * it. All requests reuse this User instead of reading SPUtils again.
     */
    User user = SPUtils.getUser(mCtx);

    /**
     * For example, MODEL 1 takes optId from user.getLeader().getLeaderId(), and MODEL 2 throws
     * IllegalArgumentException before any request can be made.
     */
    public GuideDetailPresenterImpl(Context context, int MODEL) {
        super(context);
        if (MODEL == AGENCY_MODEL)
            optId = user.getAgency().getAgencyId();
        else if (MODEL == LEADER_MODEL)
            optId = user.getLeader().getLeaderId();
        else
            throw new IllegalArgumentException("model must 0 or 1");
    }

    /**
     * The dialog stays open until NotFitEvent arrives, or for good if no view is attached when it
     * does.
     */
    @Override
    public void notFit(String tripLeaderId) {
        getView().showLoadingDialog();
        mModel.notFit(user, optId, tripLeaderId);
    }

    @Override
    public void contactClick(String tripLeaderId) {
        getView().showLoadingDialog();
        mModel.checkContact(user, optId, tripLeaderId);
    }

    @Override
    public void joinHands(String tripLeaderId) {
        getView().showLoadingDialog();
        mModel.joinHands(user, optId, tripLeaderId);
    }

    @Override
    public void delete(String tripLeaderId) {
        getView().showLoadingDialog();
        mModel.delete(user, optId, tripLeaderId);
    }

    /**
     * agencyComment and leaderComment both report back through CommentEvent, so the view gets
     * commentOptSucc either way.
     */
    @Override
    public void agencyComment(String tripLeaderId, String label, String detail, int level) {
        getView().showLoadingDialog();
        mModel.agencyComment(user, optId, tripLeaderId, label, detail, level);
    }

    @Override
    public void leaderComment(String tripLeaderId, String label, String detail, int level) {
        getView().showLoadingDialog();
        mModel.leaderComment(user, optId, tripLeaderId, label, detail, level);
    }

    @Override
    public void cancelCollectGroup(String tripId) {
        getView().showLoadingDialog();
        mModel.cancelCollectGroup(user, tripId);
    }

    @Override
    public void collectGroup(String tripId) {
        getView().showLoadingDialog();
        mModel.collectGroup(user, tripId);
    }

    @Override
    public void cancelCollectLeader(String leaderId) {
        getView().showLoadingDialog();
        mModel.cancelCollectLeader(user, leaderId);
    }

    @Override
    public void collectLeader(String leaderId) {
        getView().showLoadingDialog();
        mModel.collectLeader(user, leaderId);
    }

    /**
     * Delete, not fit, contact check, join hands and comment results share one shape: close the
     * dialog, show the message, and on status 0 broadcast StatusOptSuccEvent before telling the
     * view. Nothing happens if no view is attached.
     */
    public void onEvent(GuideDetailModelImpl.DeleteEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new StatusOptSuccEvent());
                getView().deleteOptSucc();
            }
        }
    }

    public void onEvent(GuideDetailModelImpl.NotFitEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new StatusOptSuccEvent());
                getView().notFitOptSucc();
            }
        }
    }

    public void onEvent(GuideDetailModelImpl.CheckContactEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new StatusOptSuccEvent());
                getView().checkContactOptSucc();
            }
        }
    }

    public void onEvent(GuideDetailModelImpl.JoinHandsEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new StatusOptSuccEvent());
                getView().joinHandsOptSucc();
            }
        }
    }

    public void onEvent(GuideDetailModelImpl.CommentEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                EventBus.getDefault().post(new StatusOptSuccEvent());
                getView().commentOptSucc();
            }
        }
    }

    /**
     * Collect and uncollect results for trips and leaders only update this view and post no
     * StatusOptSuccEvent.
     */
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

    public void onEvent(CollectLeaderEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().collectLeaderSucc();
            }
        }
    }

    public void onEvent(CancelCollectLeaderEvent event) {
        if (getView() != null) {
            getView().dismissLoadingDialog();
            getView().showStatusMsg(event.getMsg());
            if (event.getStatus() == 0) {
                getView().cancelCollectLeaderSucc();
            }
        }
    }

}
