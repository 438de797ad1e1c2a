/*
 * Loads one group's detail through GroupModel and shows it when the model's GroupDetailEvent
 * arrives.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.agency.GroupModel;
import com.solvarex.captain.model.agency.GroupModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.guide.ConfirmedScheduleView;

public class ConfirmedSchedulePresenterImpl extends MvpCommonPresenter<ConfirmedScheduleView> implements ConfirmedSchedulePresenter {
	GroupModel mModel = new GroupModelImpl(mCtx);

	public ConfirmedSchedulePresenterImpl(Context context) {
		super(context);
	}

	@Override
	public void fetchGroupDetail(boolean pullToRefresh, String tripId) {
		// The pullToRefresh flag is not read, so the full loading view is always shown.
		getView().showLoading(false);
		mModel.fetchGroupDetail(SPUtils.getUser(mCtx), tripId);
	}
	
	public void onEvent(GroupModelImpl.GroupDetailEvent event) {
		if (getView() != null) {
			// Status 0 carries the group and status 1 an error message; any other status leaves
			// the view unchanged.
			if (event.getStatus() == 0) {
				getView().showContent();
				getView().setData(event.getGroup());
			} else if (event.getStatus() == 1){
				getView().showError(new Exception(event.getMsg()), false);
			}
		}
	}
}
