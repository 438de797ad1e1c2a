/*
 * Hosts a single login fragment in a container layout. The fragment reads the phone number and
 * password, checks that both are non-empty, and hands them to its presenter. The presenter answers
 * through the LoginView methods: it shows or hides a progress dialog, shows a result message,
 * reports success or failure, or shows the account-suspended notice. On success the fragment
 * starts a service, opens the home screen with the returned user and closes login. The
 * forgot-password link opens its screen on top of login, while the register link replaces login.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.presenter.login.LoginPresenter;
import com.solvarex.captain.presenter.login.LoginPresenterIml;
import com.solvarex.captain.ui.common.ActivityNav;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.LoginSuccService;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.LoginView;

public class LoginActivity extends BaseActivity {

	/**
	 * Tag under which toFragment adds the login fragment.
	 */
	private static final String FRG_TAG = "login";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new LoginFragment(), FRG_TAG);
	}

	public static class LoginFragment extends MvpBaseFragmt<LoginView, LoginPresenter> implements LoginView {

		@InjectView(value = R.id.edtPhoneNum)
		EditText edtPhoneNum;

		@InjectView(value = R.id.edtPasswd)
		EditText edtPasswd;

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
		}

		@OnClick(R.id.tvLogin)
		public void loginOnClick(View view) {
			String phoneNum = edtPhoneNum.getText().toString();
			String passwd = edtPasswd.getText().toString();
			// If either field is blank, a toast is shown and the presenter is skipped, so a login
			// request is never sent with an empty value.
			if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(passwd)) {
				ToastUtils.show(getActivity(), getResources().getString(R.string.username_or_passwd_not_empty));
			} else {
				presenter.login(phoneNum, passwd);
			}

		}

		/**
		 * The progress dialog and its content view are created on first show and reused
		 * afterwards, so the caption is set only once, when the view is first inflated.
		 */
		TBBDialog mLoginDialog;
		View loginDialogView;

		@Override
		public void showLoginDialog() {
			if (mLoginDialog == null) {
				mLoginDialog = new TBBDialog(getActivity());
			}
			if (loginDialogView == null) {
				loginDialogView = LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_loading_view, null);
				((TextView) loginDialogView.findViewById(R.id.tvLoadingInfo))
						.setText("登录中...");
			}
			mLoginDialog.showCenter(loginDialogView);
		}

		@Override
		public void dismissLoginDialog() {
			// Relies on showLoginDialog having run first, because mLoginDialog is only created
			// there.
			mLoginDialog.dismiss();
		}

		@Override
		public void showLoginResultMsg(String msg) {
			ToastUtils.show(getActivity(), msg);
		}

		@Override
		public void loginSucc(User user) {
			// The service is started before navigating. finish() then removes login so that back
			// from the home screen does not return here.
			getActivity().startService(new Intent(getActivity(), LoginSuccService.class));

			ActivityNav.openAppHome(getActivity(), user);
			getActivity().finish();
		}

		@Override
		public void loginFail() {
			LogUtils.i("login fail...");
		}

		/**
		 * Same create-once pattern as the progress dialog: the notice text, including the service
		 * number read from resources, is set only when the view is first inflated.
		 */
		private TBBDialog mHangUpDialog;
		private View mHangUpDialogView;

		@Override
		public void showUserHangUpDialog() {
			if (mHangUpDialog == null) {
				mHangUpDialog = new TBBDialog(getActivity());
			}
			if (mHangUpDialogView == null) {
				mHangUpDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
				TextView tvTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvTitle);
				TextView tvSubTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvSubTitle);
				tvTitle.setText("通知");
				String servicePhoneNumber = getResources().getString(R.string.service_phone_number);
				tvSubTitle.setText("您的账号已被挂起，请联系我们的QQ客服：" + servicePhoneNumber);
			}
			mHangUpDialog.showCenter(mHangUpDialogView);
		}

		@OnClick(R.id.tvForgetPasswd)
		public void forgetPasswdOnClick(View view) {
			CommonUtils.openActivity(getActivity(), ForgetPasswdActivity.class);
		}

		@OnClick(R.id.tvRegister)
		public void registerOnClick(View view) {
			CommonUtils.openActivity(getActivity(), RegisterActivity.class);
			// Unlike forgot-password, register closes login. RegisterActivity reopens
			// LoginActivity on back when it was not reached from the welcome flow.
			getActivity().finish();
		}

		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_login;
		}

		@Override
		@NonNull
		public LoginPresenter createPresenter() {
			// The presenter gets the host activity as its context.
			return new LoginPresenterIml(getActivity());
		}
	}
}
