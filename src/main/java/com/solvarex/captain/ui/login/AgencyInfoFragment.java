/*
 * Lets a travel agency enter or edit its introduction and submit it through the presenter. When
 * the view is created, it fills the text box from the user stored in shared preferences and keeps
 * a remaining-characters counter in step with every edit. isAgencyUser, passed in as a fragment
 * argument, picks the exit path. An existing agency user gets a back button and, on success, an
 * AgencyUserEvent on the default EventBus. Anyone else gets an ignore button and is sent to
 * AgencyNavActivity. The presenter drives the loading dialog and the toast callbacks.
 */
package com.solvarex.captain.ui.login;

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
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.AgencyUserEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.login.AgencyInfoPresenter;
import com.solvarex.captain.presenter.login.AgencyInfoPresenterIml;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.common.CustomTextWatcher;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.AgencyInfoView;

import de.greenrobot.event.EventBus;

public class AgencyInfoFragment extends MvpBaseFragmt<AgencyInfoView, AgencyInfoPresenter> implements AgencyInfoView{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    @InjectView(R.id.imgBack)
    View imgBack;

    @InjectView(R.id.etIntro)
    EditText etIntro;

    @InjectView(R.id.tvIgnore)
    TextView tvIgnore;

    @InjectView(R.id.tvWordsNum)
    TextView tvWordsNum;

    TBBDialog mAgencyInfoDialog;

    /**
     * Read from the "isAgencyUser" argument by AgencyInfoFragmentBuilder.injectArguments, and
     * false until that runs.
     */
    @Arg
    public boolean isAgencyUser = false;

    private Agency agency = new Agency();


    @Override protected int getLayoutRes() {
        return R.layout.fragment_agency_info;
    }

    @Override public AgencyInfoPresenter createPresenter() {
        return new AgencyInfoPresenterIml(getActivity());
    }


    //region MvpView 方法实现


    @Override
    public void showAgencyInfoDialog() {
        // A new dialog is built on every call and kept in mAgencyInfoDialog, which
        // dismissAgencyInfoDialog relies on. A dismiss before any show would find the field null.
        mAgencyInfoDialog = new TBBDialog(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
        TextView tv = (TextView)customView.findViewById(R.id.tvLoadingInfo);
        tv.setText("正在提交...");
        mAgencyInfoDialog.showCenter(customView);
    }

    @Override
    public void dismissAgencyInfoDialog() {
        mAgencyInfoDialog.dismiss();
    }

    @Override
    public void showAgencyInfoSuccStatus(String msg) {
        ToastUtils.show(getActivity(), msg);

        getActivity().finish();
    }

    @Override
    public void showAgencyInfoFailStatus(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void agencyInfoSucc(User user) {
        // Both branches end by finishing the host activity; only a new agency is routed to
        // AgencyNavActivity first.
        if (isAgencyUser){
            EventBus.getDefault().post(new AgencyUserEvent("完善旅行社资料"));

        }else{
            CommonUtils.openActivity(getActivity(), AgencyNavActivity.class);
        }

        getActivity().finish();
    }


    //endregion



    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText("完善资料");


        etIntro.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows how many of 300 characters remain; for example, 120 typed characters leave
                // 180.
                tvWordsNum.setText(""+(300-etIntro.length()));

            }
        });



        // Runs after the watcher is attached, so the setText in init also fires it. init then
        // writes the same count itself.
        init();


    }

    private void init(){

        if (isAgencyUser){
            tvIgnore.setVisibility(View.INVISIBLE);
            imgBack.setVisibility(View.VISIBLE);
        }else{
            tvIgnore.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);

        }

        // Reads the agency from the user saved in shared preferences, replacing the field's
        // initial empty instance.
        agency = SPUtils.getUser(getActivity()).getAgency();

        etIntro.setText(agency.getDescription());
        int len = etIntro.length();
        // Puts the cursor after the loaded text, so typing appends to it.
        etIntro.setSelection(len);
        tvWordsNum.setText("" + (300 - len));
    }

    @OnClick(R.id.tvSubmit)
    public void submitClick(View view){
        String info = etIntro.getText().toString();

        // Input that StringUtils.isEmpty rejects shows the not-empty message and sends nothing.
        // Otherwise the text, exactly as typed, goes to the presenter.
        if (StringUtils.isEmpty(info)){
            ToastUtils.show(getActivity(), getResources().getString(R.string.company_simple_desc_not_empty));
            return;
        }else{
            presenter.agencyInfoSubmit(info);
        }


    }


    @OnClick(R.id.imgBack)
    public void backClick(View view){
        getActivity().finish();
    }


    @OnClick(R.id.tvIgnore)
    public void ignoreClick(View view){
        // Opens the nav screen and closes this one, as back does: a skipped screen left open would
        // also take the reply of a later edit from the agency profile.
        CommonUtils.openActivity(getActivity(), AgencyNavActivity.class);
        getActivity().finish();
    }



}
