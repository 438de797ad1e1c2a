/*
 * Drives the registration screen: it collects phone, name, password and verification code, lets
 * the user pick one of two roles, and hands validated input to the RegisterPresenter built in
 * createPresenter. The presenter answers through the RegisterView callbacks, which show or dismiss
 * loading dialogs, toast status text and toggle the code button. That button's disabled state is
 * shared between showFetchAuthCodeSuccStatus, which disables it, and the DelayTimer, whose finish
 * callback re-enables it. The role field set by the two role tabs decides both what register sends
 * and where registerSucc navigates.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DelayTimer;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.presenter.login.RegisterPresenter;
import com.solvarex.captain.presenter.login.RegisterPresenterIml;
import com.solvarex.captain.ui.GuestNavActivity;
import com.solvarex.captain.ui.common.LoginSuccService;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.RegisterView;

public class RegisterFragment extends MvpBaseFragmt<RegisterView, RegisterPresenter> implements RegisterView{

    private static final String LEADER_ROLE = "LEADER";
    private static final String AGENCY_ROLE = "AGENCY";

    @InjectView(R.id.imgBack)
    View imgBack;
    @InjectView(R.id.vGuideLine)
    View vGuideLine;
    @InjectView(R.id.vAgencyLine)
    View vAgencyLine;
    @InjectView(R.id.tvPhoneCode)
    TextView tvPhoneCode;
    @InjectView(R.id.edtPhoneNum)
    EditText edtPhoneNum;
    @InjectView(R.id.edtName)
    EditText edtName;
    @InjectView(R.id.edtPasswd)
    EditText edtPasswd;
    @InjectView(R.id.edtVerifyCode)
    EditText edtVerifyCode;
    @InjectView(R.id.tvLogin)
    View tvLogin;
    @InjectView(R.id.tvIgnore)
    View tvIgnore;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    DelayTimer delayTimer;
    View fetchAuthDialogView;
    View registerDialogView;

    /**
     * Holds one of the two role constants and starts as the leader role. In this class only
     * tvAgencyOnClick and tvGuideOnClick change it, so registerSucc always matches one of its
     * branches.
     */
    String role = LEADER_ROLE;
    TBBDialog mFetchAuthDialog,mRegisterDialog;
    /**
     * Filled by RegisterFragmentBuilder.injectArguments from the argument key isWelcomeRegister;
     * the false default holds until that runs.
     */
    @Arg
    public boolean isWelcomeRegister = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("注册");
        initDelayTimer();
        // INVISIBLE rather than GONE keeps the hidden links' space in the layout. Outside the
        // welcome flow the login and skip links are hidden; inside it the back arrow is hidden.
        if(!isWelcomeRegister){
            tvLogin.setVisibility(View.INVISIBLE);
            tvIgnore.setVisibility(View.INVISIBLE);
        }else{
            imgBack.setVisibility(View.INVISIBLE);
        }
    }

    private void initDelayTimer() {
        delayTimer = new DelayTimer(new DelayTimer.DelayCallback() {
            @Override
            public void delay(int time) {
                // time is in milliseconds and integer division truncates, so 59999 and 59000 both
                // show 59.
                tvPhoneCode.setText(String.format("%ds后可重发", time/1000));
            }

            @Override
            public void finish() {
                // Restores the button's idle text and state, undoing what
                // showFetchAuthCodeSuccStatus set.
                tvPhoneCode.setText("获取验证码");
                tvPhoneCode.setEnabled(true);
                tvPhoneCode.setSelected(false);
            }
        });
    }

    @OnClick(R.id.tvPhoneCode)
    public void tvPhoneCodeOnClick(View view){
        String phone = edtPhoneNum.getText().toString();
        // Only the length is checked here, so any 11-character entry is sent to request a code.
        // tvRegisterOnClick uses CommonUtils.isValidMobile instead.
        if(phone.length() != 11){
            ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
        }else{
            presenter.fetchAuthCode(phone);
        }
    }

    @OnClick(R.id.imgBack)
    public void backOnClick(View view){
        CommonUtils.openActivity(getActivity(), LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public void showFetchAuthCodeDialog() {
        // The dialog and its inflated view are created once and reused, so later calls show the
        // same view again with its text already set.
        if(mFetchAuthDialog == null){
            mFetchAuthDialog = new TBBDialog(getActivity());
        }

        if(fetchAuthDialogView == null){
            fetchAuthDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tv = (TextView)fetchAuthDialogView.findViewById(R.id.tvLoadingInfo);
            tv.setText("正在获取验证码...");
        }
        mFetchAuthDialog.showCenter(fetchAuthDialogView);
    }

    @Override
    public void dismissFetchAuthCodeDialog() {
        // Relies on showFetchAuthCodeDialog having created mFetchAuthDialog first;
        // dismissRegisterDialog depends on mRegisterDialog in the same way.
        mFetchAuthDialog.dismiss();
    }

    @Override
    public void showFetchAuthCodeSuccStatus(String status) {
        ToastUtils.show(getActivity(), status);
        // The button stays disabled and selected until the DelayTimer finish callback or
        // showFetchAuthCodeFailStatus resets it. startDelayTimer has to follow a success for the
        // button to come back on its own.
        tvPhoneCode.setEnabled(false);
        tvPhoneCode.setSelected(true);
    }

    @Override
    public void startDelayTimer() {
        delayTimer.startTimer();
    }

    @Override
    public void showRegisterDialog() {
        if(mRegisterDialog == null){
            mRegisterDialog = new TBBDialog(getActivity());
        }

        if(registerDialogView == null){
            registerDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tv = (TextView)registerDialogView.findViewById(R.id.tvLoadingInfo);
            tv.setText("正在注册...");
        }
        mRegisterDialog.showCenter(registerDialogView);
    }

    @Override
    public void showFetchAuthCodeFailStatus(String status) {
        ToastUtils.show(getActivity(), status);
        tvPhoneCode.setEnabled(true);
        tvPhoneCode.setSelected(false);
    }

    @Override
    public void dismissRegisterDialog() {
        mRegisterDialog.dismiss();
    }

    @Override
    public void showRegisterSuccStatus(String status) {
        ToastUtils.show(getActivity(), status);
    }

    @Override
    public void showRegisterFailStatus(String status) {
        ToastUtils.show(getActivity(), status);
    }

    @Override
    public void registerSucc(User user) {

        // The service is started before leaving the screen, whichever role was chosen.
        getActivity().startService(new Intent(getActivity(), LoginSuccService.class));

        if(role.equals(AGENCY_ROLE)){
            Intent intent = new Intent(getActivity(), AgencyAuthActivity.class);
            // For an agency the name field holds the company short name, so it is passed on as
            // shortName.
            intent.putExtra("shortName", edtName.getText().toString());
            CommonUtils.openActivity(getActivity(), intent);
            getActivity().finish();
        }else if(role.equals(LEADER_ROLE)){
            CommonUtils.openActivity(getActivity(), GuideAuthActivity.class);
            getActivity().finish();
        }
    }

    @OnClick(R.id.tvRegister)
    public void tvRegisterOnClick(View view){
        String name = edtName.getText().toString();
        String phone = edtPhoneNum.getText().toString();
        String passwd = edtPasswd.getText().toString();
        String verifyCode = edtVerifyCode.getText().toString();

        // Checks run in the order phone, password, code, and only the first failure is toasted.
        // The name is sent unchecked and may be empty.
        if (!CommonUtils.isValidMobile(phone)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
        } else if (!CommonUtils.isValidPasswd(passwd)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.username_or_passwd_not_empty));
        } else if (!CommonUtils.isValidVerifyCode(verifyCode)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.auth_code_not_empty));
        } else {
            presenter.register(role, name, phone, passwd, verifyCode);
        }
    }

    @OnClick(R.id.tvAgency)
    public void tvAgencyOnClick(View view){
        role = AGENCY_ROLE;
        // Switching role clears the name, because the field changes from a nickname to a company
        // short name, and swaps which underline is visible.
        edtName.setHint("请输入公司简称");
        edtName.setText("");
        vAgencyLine.setVisibility(View.VISIBLE);
        vGuideLine.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvGuide)
    public void tvGuideOnClick(View view){
        role = LEADER_ROLE;
        edtName.setHint("请输入昵称");
        edtName.setText("");
        vGuideLine.setVisibility(View.VISIBLE);
        vAgencyLine.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvLicence)
    public void tvLicenceOnClick(View view){
        Intent intent = new Intent(getActivity(), DescWebViewActivity.class);
        intent.putExtra("title","注册条款");
        // The licence page opens without finishing this activity, unlike login and skip, which
        // finish the host after opening their target.
        intent.putExtra("url", URLBuilder.buildLicence());
        CommonUtils.openActivity(getActivity(), intent);
    }

    @OnClick(R.id.tvLogin)
    public void tvLoginOnClick(View view){
        CommonUtils.openActivity(getActivity(), LoginActivity.class);
        getActivity().finish();
    }

    @OnClick(R.id.tvIgnore)
    public void tvIgnoreOnClick(View view){
        CommonUtils.openActivity(getActivity(), GuestNavActivity.class);
        getActivity().finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        // The presenter receives the host activity as its context.
        return new RegisterPresenterIml(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onViewCreated has run initDelayTimer.
        if(delayTimer != null){
            delayTimer.stopTimer();
        }
    }
}
