/*
 * Shows three switches for message reminders, each kept in step with where its setting lives. The
 * push switch reflects and controls the JPush push service. The ring and vibrate switches read and
 * write stored preferences through SPUtils. Initial states are set before any listener is
 * attached, so showing the current values never triggers a write.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvarex.captain.R;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.login.MsgSettingPresenter;
import com.solvarex.captain.presenter.login.MsgSettingPresenterImpl;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.view.login.MsgSettingView;

public class MsgSettingFragment extends MvpBaseFragmt<MsgSettingView, MsgSettingPresenter> implements MsgSettingView {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.svMsg)
	ShSwitchView svMsg;
	@InjectView(R.id.svRing)
	ShSwitchView svRing;
	@InjectView(R.id.svVibrate)
	ShSwitchView svVibrate;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText("消息提醒");
		// The switch mirrors whether JPush push is currently stopped for this app.
		if (JPushInterface.isPushStopped(getActivity())) {
			svMsg.setOn(false, false);
		} else {
			svMsg.setOn(true, true);
		}
		svRing.setOn(SPUtils.getMsgRing(getActivity()), true);
		svVibrate.setOn(SPUtils.getMsgVibrate(getActivity()), true);

		svMsg.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				if (isOn) {
					// Toggling resumes or stops push at once. Nothing is saved to preferences for
					// this switch.
					JPushInterface.resumePush(getActivity());
				} else {
					JPushInterface.stopPush(getActivity());
				}
			}
		});
		svRing.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				// Each change is stored immediately, with no separate save step.
				SPUtils.saveMsgRing(getActivity(), isOn);
			}
		});
		svVibrate.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				SPUtils.saveMsgVibrate(getActivity(), isOn);
			}
		});
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_msg_setting;
	}

	@Override
	public MsgSettingPresenter createPresenter() {
		return new MsgSettingPresenterImpl(getActivity());
	}
}
