/*
 * Submits schedule changes for the stored user through ScheduleModel and reacts to the model's
 * result events. Each submit opens a dialog, and the matching handler closes it. On status 0 the
 * handler posts a CalendarChangedEvent on the default EventBus before calling the view's matching
 * success method. A GuideUserEvent makes the view refill its data.
 */
package com.solvarex.captain.presenter.guide;

import android.content.Context;

import com.solvarex.captain.model.guide.ScheduleModel;
import com.solvarex.captain.model.guide.ScheduleModelImpl;
import com.solvarex.captain.model.login.GuideUserEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpCommonPresenter;
import com.solvarex.captain.ui.common.CalendarChangedEvent;
import com.solvarex.captain.view.guide.ReleaseScheduleView;

import de.greenrobot.event.EventBus;

/**
 * 负责提交档期更新
 *
 */
public class ReleaseSchedulePresenterImpl extends MvpCommonPresenter<ReleaseScheduleView> implements ReleaseSchedulePresenter {
	/**
	 * Created once the superclass constructor has returned, using mCtx as that constructor left
	 * it.
	 */
	ScheduleModel mModel = new ScheduleModelImpl(mCtx);

	public ReleaseSchedulePresenterImpl(Context context) {
		super(context);
	}

	@Override
	public void modifySchedule(String startDate, String endDate) {
		getView().showSubmitDialog();
		mModel.modifySchedule(SPUtils.getUser(mCtx), startDate, endDate);
	}
	@Override
	public void releaseSchedule(String startDate, String endDate) {
		getView().showSubmitDialog();
		mModel.releaseSchedule(SPUtils.getUser(mCtx), startDate, endDate);
	}
	@Override
	public void deleteSchedule(String startDate, String endDate) {
		getView().showSubmitDialog();
		mModel.deleteSchedule(SPUtils.getUser(mCtx), startDate, endDate);
	}
	//修改档期
	public void onEvent(ScheduleModelImpl.ModifyScheduleEvent event) {
		if (getView() != null) {
			getView().dismissSubmitDialog();
			// Modify and delete show the message on every status, while release shows it only on
			// failure.
			getView().showSubmitStatusMsg(event.getMsg());
			if (event.getStatus() == 0) {
				//通知日历更新
				EventBus.getDefault().post(new CalendarChangedEvent());
				getView().modifyScheduleSucc();
			}
		}
	}
	//发布档期
	public void onEvent(ScheduleModelImpl.ReleaseScheduleEvent event) {
		if (getView() != null) {
			getView().dismissSubmitDialog();
			if (event.getStatus() == 0) {
				//通知日历更新
				EventBus.getDefault().post(new CalendarChangedEvent());
				getView().releaseScheduleSucc();
			} else {
				// Only a non-zero status reaches this message; a successful release shows none.
				getView().showSubmitStatusMsg(event.getMsg());
			}
		}
	}
	//删除档期
	public void onEvent(ScheduleModelImpl.DeleteScheduleEvent event) {
		if (getView() != null) {
			getView().dismissSubmitDialog();
			getView().showSubmitStatusMsg(event.getMsg());
			if (event.getStatus() == 0) {
				//通知日历更新
				EventBus.getDefault().post(new CalendarChangedEvent());
				getView().deleteScheduleSucc();
			}
		}
	}
	//用户信息更新后重新填充界面
	public void onEvent(GuideUserEvent event) {
		if (getView() != null) {
			getView().fillData();
		}
	}

}
