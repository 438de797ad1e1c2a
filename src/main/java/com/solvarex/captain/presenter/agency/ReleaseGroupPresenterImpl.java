/*
 * Publishes a trip group for the user stored in SPUtils through GroupModelImpl and reports the
 * outcome to the view. A loading dialog stays open until the PublishGroupEvent answer arrives over
 * EventBus.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.agency.ReleaseGroupSuccEvent;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.agency.ReleaseGroupView;

import de.greenrobot.event.EventBus;

public class ReleaseGroupPresenterImpl extends MvpCommonPresenter<ReleaseGroupView> implements ReleaseGroupPresenter {

    private GroupModel mModel = new GroupModelImpl(mCtx);


    public ReleaseGroupPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void publishGroup(Group group) {
        getView().showLoadingDialog();
        mModel.publishGroup(SPUtils.getUser(mCtx), group);
    }

    public void onEvent(GroupModelImpl.PublishGroupEvent event) {
        // The success broadcast comes before the view check, so InviteGuidePresenterImpl and other
        // subscribers refresh even if this screen's view is already gone.
        if (event.getStatus() == 0) {
            EventBus.getDefault().post(new ReleaseGroupSuccEvent());
        }
        if (getView() != null) {
            getView().dismissLoadingDialog();
            if (event.getStatus() == 0) {
                getView().publishGroupSucc();
            } else {
                getView().showPublishGroupStatusMsg(event.getMsg());
            }
        }
    }


}
