/*
 * Hosts a single fragment that lets the user request a verification code for a phone number and
 * then submit that number, a new password and the code. Button clicks check the inputs locally and
 * pass them to the presenter. The presenter calls back through the view methods to show or dismiss
 * loading dialogs, show status toasts, start the resend countdown, or finish the activity on
 * success. The countdown runs on a DelayTimer that is created with the view and stopped in onStop.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.DelayTimer;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.presenter.login.ForgetPasswdPresenter;
import com.solvarex.captain.presenter.login.ForgetPasswdPresenterIml;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.ForgetPasswdView;

public class ForgetPasswdActivity extends BaseActivity {

    private static final String FRG_TAG = "forget_passwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new ForgetPasswdFragment(), FRG_TAG);
    }

    public static class ForgetPasswdFragment extends MvpBaseFragmt<ForgetPasswdView, ForgetPasswdPresenter> implements ForgetPasswdView {

        @InjectView(R.id.imgBack)
        View imgBack;

        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        @InjectView(R.id.tvPhoneCode)
        TextView tvPhoneCode;

        @InjectView(R.id.edtPhoneNum)
        EditText edtPhoneNum;

        @InjectView(R.id.edtPasswd)
        EditText edtPasswd;

        @InjectView(R.id.edtVerifyCode)
        EditText edtVerifyCode;

        /**
         * Loading view for the code-request dialog, inflated on first show and reused afterwards;
         * resetPasswdDialogView does the same for the submit dialog.
         */
        View fetchAuthDialogView;

        DelayTimer delayTimer;

        TBBDialog mDialog;

        TBBDialog mResetPasswdDialog;

        View resetPasswdDialogView;

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_forget_passwd;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            imgBack.setVisibility(View.GONE);
            tvTitle.setText("忘记密码");
            initDelayTimer();
        }

        private void initDelayTimer() {
            delayTimer = new DelayTimer(new DelayTimer.DelayCallback() {
                @Override
                public void delay(int time) {
                    // Dividing by 1000 treats time as milliseconds and shows whole seconds, e.g.
                    // 59500 becomes 59 because integer division drops the fraction.
                    tvPhoneCode.setText(String.format("%ds后可重发", time / 1000));
                }

                @Override
                public void finish() {
                    // Restores the label and re-enables the button, undoing the disabled and
                    // selected state set in startDelayTimer.
                    tvPhoneCode.setText("获取验证码");
                    tvPhoneCode.setEnabled(true);
                    tvPhoneCode.setSelected(false);
                }
            });
        }

        @OnClick(R.id.tvPhoneCode)
        public void tvPhoneCodeOnClick(View view) {
            String phoneNum = edtPhoneNum.getText().toString();
            // Only the length is checked, so any 11-character input, digits or not, goes to the
            // presenter; any other length shows a toast and sends nothing.
            if (phoneNum.length() != 11) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
            }
            else {
                presenter.fetchAuthCode(phoneNum);
            }
        }

        @OnClick(R.id.tvSubmit)
        public void submitOnClick() {
            String phoneNum = edtPhoneNum.getText().toString();
            String passwd = edtPasswd.getText().toString();
            String verifyCode = edtVerifyCode.getText().toString();
            // The checks run in order and stop at the first failure, so only one toast appears;
            // e.g. a valid phone with a 5-character password shows passwd_validate even if the
            // code is empty.
            if (phoneNum.length() != 11) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
            }
            else if (passwd.length() < 6 || passwd.length() > 16) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.passwd_validate));
            }
            else if (StringUtils.isEmpty(verifyCode)) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.auth_code_not_empty));
            }
            else {
                presenter.resetPasswd(phoneNum, passwd, verifyCode);
            }
        }

        @Override
        public ForgetPasswdPresenter createPresenter() {
            return new ForgetPasswdPresenterIml(getActivity());
        }

        @Override
        public void showFetchAuthCodeDialog() {
            // The dialog and its content view are created lazily and kept, so repeated requests
            // reuse one dialog instead of building a new one each time.
            if (mDialog == null) {
                mDialog = new TBBDialog(getActivity());
            }
            if (fetchAuthDialogView == null) {
                fetchAuthDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
                ((TextView) fetchAuthDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在获取验证码...");
            }
            mDialog.showCenter(fetchAuthDialogView);
        }

        @Override
        public void dismissFetchAuthCodeDialog() {
            // Expects showFetchAuthCodeDialog to have created mDialog first.
            mDialog.dismiss();
        }

        @Override
        public void showFetchAuthCodeStatusMsg(String msg) {
            ToastUtils.show(getActivity(), msg);
        }

        @Override
        public void startDelayTimer() {
            // Disabling the button blocks further code requests until the timer's finish callback
            // re-enables it; the selected state is set for that same period.
            tvPhoneCode.setEnabled(false);
            tvPhoneCode.setSelected(true);
            delayTimer.startTimer();
        }

        @Override
        public void showResetPasswdDialog() {
            if (mResetPasswdDialog == null) {
                mResetPasswdDialog = new TBBDialog(getActivity());
            }
            if (resetPasswdDialogView == null) {
                resetPasswdDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
                ((TextView) resetPasswdDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
            }
            mResetPasswdDialog.showCenter(resetPasswdDialogView);
        }

        @Override
        public void dismissResetPasswdDialog() {
            // Expects showResetPasswdDialog to have created mResetPasswdDialog first.
            mResetPasswdDialog.dismiss();
        }

        @Override
        public void showResetPasswdStatusMsg(String msg) {
            ToastUtils.show(getActivity(), msg);
        }

        @Override
        public void resetPasswdSucc() {
            // Closing the activity ends the flow once the presenter reports success.
            getActivity().finish();
        }

        @Override
        public void onStop() {
            super.onStop();
            // delayTimer is assigned in onViewCreated, so it is still null if the fragment stops
            // before its view exists.
            if (delayTimer != null) {
                delayTimer.stopTimer();
            }
        }
    }
}
