/*
 * Collects or uncollects a leader for the user stored in SPUtils, through LeaderModelImpl. Each
 * call opens a loading dialog. The result comes back over EventBus, closes the dialog and shows
 * the message; status 0 also reports success to the view. Results that arrive with no view
 * attached are dropped.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.guide.CancelCollectLeaderEvent;
import com.solvarex.captain.model.guide.CollectLeaderEvent;
import com.solvarex.captain.model.guide.LeaderModel;
import com.solvarex.captain.model.guide.LeaderModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.LeaderDetailView;

public class LeaderDetailPresenterImpl extends MvpCommonPresenter<LeaderDetailView> implements LeaderDetailPresenter{

    LeaderModel mModel = new LeaderModelImpl(mCtx);

    public LeaderDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void collect(String leaderId) {
        getView().showLoadingDialog();
        mModel.collect(SPUtils.getUser(mCtx), leaderId);
    }

    @Override
    public void cancelCollect(String leaderId) {
        getView().showLoadingDialog();
        mModel.cancelCollect(SPUtils.getUser(mCtx), leaderId);
    }

    /**
     * Handled the same way as GuideDetailPresenterImpl's leader collect results. Both presenters
     * receive these events if both are subscribed.
     */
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
