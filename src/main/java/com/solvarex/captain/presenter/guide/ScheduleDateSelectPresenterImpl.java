/*
 * Fetches the stored user's future schedule by leader id and shows it when the model's
 * ScheduleListEvent arrives.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.guide.ScheduleModel;
import com.solvarex.captain.model.guide.ScheduleModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.view.guide.ScheduleDateSelectView;

/**
 * 负责请求领队未来的档期
 */
public class ScheduleDateSelectPresenterImpl extends MvpCommonPresenter<ScheduleDateSelectView> implements ScheduleDateSelectPresenter {
	ScheduleModel mModel = new ScheduleModelImpl(mCtx);

	public ScheduleDateSelectPresenterImpl(Context context) {
		super(context);
	}

	@Override
	public void fetchFutureScheduleDate(boolean pullToRefresh) {
		// Nothing is requested while no view is attached.
		if (getView() != null) {
			getView().showLoading(pullToRefresh);
			User user = SPUtils.getUser(mCtx);
			// The stored user must be non-null and must have a leader, because its leader id is
			// read directly.
			mModel.fetchFutureScheduleDate(user, user.getLeader().getLeaderId());
		}
	}
	
	public void onEvent(ScheduleModelImpl.ScheduleListEvent event) {
		if (getView() != null) {
			// Status 0 shows the schedule and status 1 an error built from the message; other
			// statuses change nothing.
			if (event.getStatus() == 0) {
				getView().showContent();
				getView().setData(event.getSchedule());
			} else if (event.getStatus() == 1) {
				getView().showError(new Exception(event.getMsg()), false);
			}
		}
	}
}
