/*
 * Drives the guide/leader certification form: gender, role, level, certificate number and expiry
 * date, name, mobile, and two required photos. Photos come from the camera or the gallery through
 * activity results, go to the presenter for upload, and return as ids through icImgUploadSucc and
 * groupImgUploadSucc. The selector click handlers keep the gender, type and guideLevel strings in
 * step with the highlighted views, and the role choice also switches the certificate layout.
 * submitOnClick validates the fields in a fixed order and passes a Leader to the presenter, which
 * reports back through the dialog, toast and toGuideInfoView callbacks. The isFillData argument
 * decides whether stored data is pre-filled and which of the skip and back controls is hidden.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.GuideUserEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.login.GuideAuthPresenter;
import com.solvarex.captain.presenter.login.GuideAuthPresenterIml;
import com.solvarex.captain.ui.common.DatePicker;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.PickerView;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.GuideAuthView;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 *
 * 导游，领队认证
 *
 */
public class GuideAuthFragment extends MvpBaseFragmt<GuideAuthView, GuideAuthPresenter> implements GuideAuthView {

    /**
     * One request code per photo and per source; onActivityResult tells them apart, so the four
     * codes must stay distinct.
     */
    private final static int IC_IMG_PICK_REQ_CODE = 100;
    private final static int IC_IMG_TACK_REQ_CODE = 101;
    private final static int GROUP_PHOTO_PICK_REQ_CODE = 102;
    private final static int GROUP_PHOTO_TACK_REQ_CODE = 103;

    /**
     * Each dialog is created on first use and then reused, so later openings show the same
     * instance.
     */
    TBBDialog mICImgDialog;
    TBBDialog mGroupPhotoDialog;
    TBBDialog mICImgSampleDialog;
    TBBDialog mGroupPhotoSampleDialog;
    TBBDialog mUploadImgDialog;
    TBBDialog mSubmitDialog;
    TBBDialog mDatePickerDialog;
    TBBDialog mTipsDialog;
    private TBBDialog mICImgLookDialog;
    private TBBDialog mGroupPhotoLookDialog;

    /**
     * Dialog content views are inflated once and kept; reuse also keeps any listeners set on them
     * at inflation.
     */
    View iCImgDialogView;
    View groupPhotoDialogView;
    ImageView iCImgSampleView;
    ImageView groupPhotoSampleView;
    private ImageView iCImgLookView;
    private ImageView groupPhotoLookView;
    View uploadImgDialogView;
    View mSubmitDialogView;
    View datePickerView;
    View authTipsView;

    /**
     * Set when the camera option is chosen and read back in onActivityResult; the file name is
     * fixed, so each capture overwrites the previous one.
     */
    File iCImgTakeFile;
    private File groupPhotoImgTakeFile;

    /**
     * The last image picked from the gallery for each slot; only the upload call reads them.
     */
    private Uri icPickImgUri;
    private Uri groupPhotoImgUri;
    /**
     * Empty until an upload succeeds or fillData restores a stored id; submit refuses to proceed
     * while either id is empty.
     */
    private String icImgId; // 身份证图片id
    private String groupImgId; // 合影照图片id
    /**
     * Built together with the date dialog view on its first opening, then kept, so the wheels hold
     * the last selection between openings.
     */
    DatePicker datePicker;
    PickerView pvYear;
    PickerView pvMonth;
    PickerView pvDay;


    /**
     * FragmentArgs argument: true means pre-fill from the stored user, hide the skip link and post
     * an event after success; false hides the back button and opens GuideInfoActivity after
     * success.
     */
    @Arg
    public boolean isFillData = false;


    @InjectView(R.id.imgRight)
    View imgRight;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.ivSexManCycle)
    View ivSexManCycle;
    @InjectView(R.id.tvSexManCycle)
    View tvSexManCycle;
    @InjectView(R.id.ivSexWomenCycle)
    View ivSexWomenCycle;
    @InjectView(R.id.tvSexWomenCycle)
    View tvSexWomenCycle;
    /**
     * Submitted as-is in the Leader; only the two gender handlers change it, fillData included,
     * since it calls them.
     */
    private String gender = "MALE";

    @InjectView(R.id.ivPositionCaptainCycle)
    View ivPositionCaptainCycle;
    @InjectView(R.id.tvPositionCaptainCycle)
    View tvPositionCaptainCycle;
    @InjectView(R.id.ivPositionGuideCycle)
    View ivPositionGuideCycle;
    @InjectView(R.id.tvPositionGuideCycle)
    View tvPositionGuideCycle;
    /**
     * Either "GUIDER" or "LEADER"; it selects the certificate number format, its length check, and
     * whether the expiry date is required.
     */
    private String type = "GUIDER";

    @InjectView(R.id.ivLevelPrimaryCycle)
    View ivLevelPrimaryCycle;
    @InjectView(R.id.tvLevelPrimaryCycle)
    View tvLevelPrimaryCycle;
    @InjectView(R.id.ivLevelMiddleCycle)
    View ivLevelMiddleCycle;
    @InjectView(R.id.tvLevelMiddleCycle)
    View tvLevelMiddleCycle;
    @InjectView(R.id.ivLevelHighCycle)
    View ivLevelHighCycle;
    @InjectView(R.id.tvLevelHighCycle)
    View tvLevelHighCycle;
    @InjectView(R.id.ivLevelExpertCycle)
    View ivLevelExpertCycle;
    @InjectView(R.id.tvLevelExpertCycle)
    View tvLevelExpertCycle;
    @InjectView(R.id.llLevel)
    View llLevel;
    @InjectView(R.id.llLevelLine)
    View llLevelLine;
    /**
     * One of JUNIOR, MIDDLE, SENIOR or EXPERT; it is sent with every submission, including LEADER
     * ones where the level row is hidden.
     */
    private String guideLevel = "JUNIOR";

    /**
     * Shown only for the LEADER role, whose submission requires an expiry date.
     */
    @InjectView(R.id.llCertificateEffectiveDate)
    View llCertificateEffectiveDate;
    @InjectView(R.id.llCertificateEffectiveDateLine)
    View llCertificateEffectiveDateLine;
    @InjectView(R.id.tvEffectiveDate)
    TextView tvEffectiveDate;
    /**
     * The certificate number is typed in up to three parts and joined with "-" on submit; the
     * middle part exists only for GUIDER.
     */
    @InjectView(R.id.edtCertificatePreNum)
    EditText edtCertificatePreNum;
    @InjectView(R.id.edtCertificateMiddleNum)
    EditText edtCertificateMiddleNum;
    @InjectView(R.id.edtCertificateLastNum)
    EditText edtCertificateLastNum;
    @InjectView(R.id.tvCertificatePreMiddleSplit)
    View tvCertificatePreMiddleSplit;

    @InjectView(R.id.edtRealName)
    EditText edtRealName;
    @InjectView(R.id.edtMobile)
    EditText edtMobile;
    @InjectView(R.id.tvICImgSample)
    View tvICImgSample;
    @InjectView(R.id.tvICImgLook)
    View tvICImgLook;
    @InjectView(R.id.tvGroupPhotoSample)
    View tvGroupPhotoSample;
    @InjectView(R.id.tvGroupPhotoLook)
    View tvGroupPhotoLook;
    @InjectView(R.id.tvIgnore)
    View tvIgnore;

    @InjectView(R.id.imgBack)
    View imgBack;

    @InjectView(R.id.ivICImg)
    ImageView ivICImg;
    @InjectView(R.id.ivGroupPhoto)
    ImageView ivGroupPhoto;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_guide_auth;
    }

    /**
     * initViewStatus reads the injected view fields, so it runs only once the view exists, and
     * again each time the view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results start an upload; the selector dialogs below are dismissed for
        // any result, cancels included.
        if (resultCode == getActivity().RESULT_OK) {
            // A gallery pick returns the image URI in data; a camera result is read from the file
            // passed to takePic, so its branch does not check data.
            if (requestCode == IC_IMG_PICK_REQ_CODE && data != null) {
                icPickImgUri = data.getData();
                if (icPickImgUri != null) {
                    LogUtils.i(icPickImgUri.toString());
                    presenter.uploadICPhoto(icPickImgUri);
                }
            } else if (requestCode == IC_IMG_TACK_REQ_CODE) {
                LogUtils.i(iCImgTakeFile.getAbsolutePath());
                presenter.uploadICPhoto(iCImgTakeFile);
            } else if (requestCode == GROUP_PHOTO_PICK_REQ_CODE && data != null) {
                groupPhotoImgUri = data.getData();
                if (groupPhotoImgUri != null) {
                    LogUtils.i(groupPhotoImgUri.toString());
                    presenter.uploadGroupPhoto(groupPhotoImgUri);
                }
            } else if (requestCode == GROUP_PHOTO_TACK_REQ_CODE) {
                LogUtils.i(groupPhotoImgTakeFile.getAbsolutePath());
                presenter.uploadGroupPhoto(groupPhotoImgTakeFile);
            }
        }
        // Dismissing here rather than in the option listeners keeps the selector visible until the
        // camera or gallery returns.
        if (mICImgDialog != null && mICImgDialog.isShowing()) {
            mICImgDialog.dismiss();
        }
        if (mGroupPhotoDialog != null && mGroupPhotoDialog.isShowing()) {
            mGroupPhotoDialog.dismiss();
        }
    }

    @OnClick(R.id.ivICImg)
    public void ivICImgOnClick(View view) {
        if (mICImgDialog == null) {
            mICImgDialog = new TBBDialog(getActivity());
        }
        if (iCImgDialogView == null) {
            iCImgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
            // getICImgTakeFile returns null when there is no cache directory; the user gets a
            // toast and the camera does not open.
            iCImgDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iCImgTakeFile = getICImgTakeFile();
                    if (iCImgTakeFile == null) {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.disk_cache_full));
                    } else {
                        LogUtils.i(iCImgTakeFile.getAbsolutePath());
                        CommonUtils.takePic(getActivity(), iCImgTakeFile, IC_IMG_TACK_REQ_CODE);
                    }
                }
            });
            iCImgDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.pickPic(getActivity(), IC_IMG_PICK_REQ_CODE);
                }
            });

        }

        mICImgDialog.showBottom(iCImgDialogView);

    }

    /**
     * Both take-file helpers build a fixed name inside the app cache directory and return null if
     * that directory is unavailable.
     */
    private File getICImgTakeFile() {
        File file = CommonUtils.getCacheDir(getActivity());
        return file == null ? null : new File(file, "guide_auth_ic_img_take.jpg");
    }

    private File getGroupPhotoImgTakeFile() {
        File file = CommonUtils.getCacheDir(getActivity());
        return file == null ? null : new File(file, "guide_auth_group_photo_take.jpg");
    }

    @OnClick(R.id.ivGroupPhoto)
    public void ivGroupPhotoOnClick(View view) {
        if (mGroupPhotoDialog == null) {
            mGroupPhotoDialog = new TBBDialog(getActivity());
        }
        if (groupPhotoDialogView == null) {
            groupPhotoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
            groupPhotoDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupPhotoImgTakeFile = getGroupPhotoImgTakeFile();
                    if (groupPhotoImgTakeFile == null) {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.disk_cache_full));
                    } else {
                        LogUtils.i(groupPhotoImgTakeFile.getAbsolutePath());
                        CommonUtils.takePic(getActivity(), groupPhotoImgTakeFile, GROUP_PHOTO_TACK_REQ_CODE);
                    }
                }
            });
            groupPhotoDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.pickPic(getActivity(), GROUP_PHOTO_PICK_REQ_CODE);
                }
            });

        }

        mGroupPhotoDialog.showBottom(groupPhotoDialogView);
    }


    /**
     * The sample image is set again on every opening because it depends on the current type, which
     * can change between openings.
     */
    @OnClick(R.id.tvICImgSample)
    public void tvICImgSampleOnClick(View view) {
        if (mICImgSampleDialog == null) {
            mICImgSampleDialog = new TBBDialog(getActivity());
        }
        if (iCImgSampleView == null) {
            iCImgSampleView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_sample, null);
        }

        if (type.equals("LEADER")) {
            iCImgSampleView.setImageResource(R.drawable.sample_ic_leader);
        } else if (type.equals("GUIDER")) {
            iCImgSampleView.setImageResource(R.drawable.sample_ic_guider);
        }


        mICImgSampleDialog.showCenter(iCImgSampleView);
    }

    @OnClick(R.id.tvGroupPhotoSample)
    public void tvGroupPhotoSample(View view) {
        if (mGroupPhotoSampleDialog == null) {
            mGroupPhotoSampleDialog = new TBBDialog(getActivity());
        }
        // The group photo sample does not depend on the role, so its image is set only once, at
        // inflation.
        if (groupPhotoSampleView == null) {
            groupPhotoSampleView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_sample, null);
            groupPhotoSampleView.setImageResource(R.drawable.sample_group_photo);
        }

        mGroupPhotoSampleDialog.showCenter(groupPhotoSampleView);
    }

    /**
     * On confirm, the selected year, month and day are formatted into tvEffectiveDate, which
     * submit reads as the credential deadline.
     */
    @OnClick(R.id.llCertificateEffectiveDate)
    public void certificateEffectiveDateOnClick(View view) {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new TBBDialog(getActivity());
        }
        if (datePickerView == null) {
            datePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_view, null);
            pvYear = (PickerView) datePickerView.findViewById(R.id.pvYear);
            pvMonth = (PickerView) datePickerView.findViewById(R.id.pvMonth);
            pvDay = (PickerView) datePickerView.findViewById(R.id.pvDay);

            datePicker = new DatePicker(pvYear, pvMonth, pvDay);
            datePicker.init();

            datePickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvEffectiveDate.setText(DateUtils.formatDate(
                            datePicker.getSelectedYear(),
                            datePicker.getSelectedMonth(),
                            datePicker.getSelectedDay()));
                    mDatePickerDialog.dismiss();
                }
            });
        }


        mDatePickerDialog.showBottom(datePickerView);
    }

    /**
     * The submit dialog uses the same loading layout, but each dialog inflates its own copy with
     * its own label, so they never share a view.
     */
    @Override
    public void showImgUploadDialog() {
        if (mUploadImgDialog == null) {
            mUploadImgDialog = new TBBDialog(getActivity());
        }

        if (uploadImgDialogView == null) {
            uploadImgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            ((TextView) uploadImgDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在上传图片...");
        }

        mUploadImgDialog.showCenter(uploadImgDialogView);
    }

    /**
     * mUploadImgDialog is created in showImgUploadDialog, so that call has to come first.
     */
    @Override
    public void dismissImgUploadDialog() {
        mUploadImgDialog.dismiss();
    }

    @Override
    public void showUploadImgStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * Keeps the id for submission and shows the image from its media URL; fillData also calls it
     * to display a previously stored photo.
     */
    @Override
    public void icImgUploadSucc(String imgId) {
        this.icImgId = imgId;
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(icImgId), ivICImg);
    }

    @Override
    public void groupImgUploadSucc(String imgId) {
        this.groupImgId = imgId;
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(groupImgId), ivGroupPhoto);
    }

    @Override
    public void showSubmitDialog() {
        if (mSubmitDialog == null) {
            mSubmitDialog = new TBBDialog(getActivity());
        }

        if (mSubmitDialogView == null) {
            mSubmitDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            ((TextView) mSubmitDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
        }

        mSubmitDialog.showCenter(mSubmitDialogView);
    }

    @Override
    public void dismissSubmitDialog() {
        // mSubmitDialog is created in showSubmitDialog, so that call has to come first.
        mSubmitDialog.dismiss();
    }

    @Override
    public void showSubmitStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * After a successful submission: on first entry it opens GuideInfoActivity, and when editing
     * it posts a GuideUserEvent instead. In both cases it then shows a success dialog.
     */
    @Override
    public void toGuideInfoView() {
        if (!isFillData) {
            CommonUtils.openActivity(getActivity(), GuideInfoActivity.class);
        } else {
            EventBus.getDefault().post(new GuideUserEvent("身份验证"));
        }
        final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        alertDialog
                .setContentText("等待审核！")
                .setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
                    @Override
                    public void onAutoDisMiss() {
                        // The activity finishes 2000 ms after the dialog auto-dismisses;
                        // getActivity can be null by then if the fragment was detached, hence the
                        // check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, 2000);
                    }
                });
        alertDialog.show();
    }

    /**
     * Checks run in this order and stop at the first failure, so the user sees one toast per tap;
     * the presenter is called only when all checks pass.
     */
    @OnClick(R.id.tvSubmit)
    public void submitOnClick(View view) {
        String realName = edtRealName.getText().toString();
        String mobile = edtMobile.getText().toString();
        String credentialDeadLine = tvEffectiveDate.getText().toString();
        String certificatePreNum = edtCertificatePreNum.getText().toString();
        String certificateMiddleNum = edtCertificateMiddleNum.getText().toString();
        String certificateLastNum = edtCertificateLastNum.getText().toString();
        String credentialNum = "";
        // GUIDER joins three parts: "D" + "-" + 4 characters + "-" + 6 characters gives 1+1+4+1+6
        // = 13, which passes the length check below. LEADER drops the middle field even if it
        // still holds text.
        if (type.equals("GUIDER")) {
            credentialNum = certificatePreNum + "-" + certificateMiddleNum + "-" + certificateLastNum;
        } else if (type.equals("LEADER")) {
            credentialNum = certificatePreNum + "-" + certificateLastNum;
        }

        // The deadline is required only for LEADER; for GUIDER its row is hidden and the text is
        // sent as it is.
        if (type.equals("LEADER") && StringUtils.isEmpty(credentialDeadLine)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.credential_dead_not_empty));
        } else if (!CommonUtils.isValidName(realName)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.validate_username));
        } else if (mobile.length() != 11) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
        } else if (StringUtils.isEmpty(icImgId)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.ic_card_img_not_empty));
        } else if (StringUtils.isEmpty(groupImgId)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.group_img_not_empty));
        } else if(type.equals("GUIDER") && credentialNum.length() != 13){
            ToastUtils.show(getActivity(), "请输入正确的证件编号");
        } else if(type.equals("LEADER") && credentialNum.length() != 8){
            ToastUtils.show(getActivity(), "请输入正确的证件编号");
        } else {
            // Every field is filled from the current form state, including guideLevel and the
            // deadline, whatever the role.
            Leader leader = new Leader();
            leader.setRealName(realName);
            leader.setGender(gender);
            leader.setType(type);
            leader.setGuideLevel(guideLevel);
            leader.setMobile(mobile);
            leader.setCredentialNum(credentialNum);
            leader.setCredentialDeadLine(credentialDeadLine);
            leader.setIcPhotoId(icImgId);
            leader.setGroupPhotoId(groupImgId);
            presenter.guideAuth(leader);
        }
    }

    /**
     * Skips authentication by opening GuideInfoActivity and closing the current activity;
     * initViewStatus hides this link when editing.
     */
    @OnClick(R.id.tvIgnore)
    public void ignoreOnClick(View view) {
        CommonUtils.openActivity(getActivity(), GuideInfoActivity.class);
        getActivity().finish();
    }

    @OnClick(R.id.imgRight)
    public void authTipsOnClick(View view) {
        if (mTipsDialog == null) {
            mTipsDialog = new TBBDialog(getActivity());
        }
        if (authTipsView == null) {
            authTipsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guide_auth_tips_view, null);
        }

        mTipsDialog.showCenter(authTipsView);
    }

    @OnClick(R.id.imgBack)
    public void backOnClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The presenter gets the host activity as its context.
     */
    @Override
    public GuideAuthPresenter createPresenter() {
        return new GuideAuthPresenterIml(getActivity());
    }

    /*******************************************
     * 初始化数据
     **************************************************/

    private void initViewStatus() {
        tvTitle.setText("身份验证");
        imgRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_agency_auth_info_alert));

        // Defaults go through the click handlers so the state strings, the highlighted views and
        // the role-dependent field visibility all start out consistent; the handlers ignore their
        // View argument.
        sexManCycleOnClick(ivSexManCycle);
        positionGuideCycleOnClick(ivPositionGuideCycle);
        levelPrimaryCycleOnClick(ivLevelPrimaryCycle);
        // fillData runs after the defaults, so a stored value overrides them, and an unknown
        // stored value leaves the default in place.
        if (isFillData) {
            tvIgnore.setVisibility(View.INVISIBLE);
            fillData();
        } else {
            imgBack.setVisibility(View.INVISIBLE);
        }


        // Warns when focus leaves the mobile field and the text is not exactly 11 characters;
        // submit repeats the same check.
        edtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText edt = (EditText) v;
                    if (edt.getText().toString().length() != 11) {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
                    }
                }
            }
        });
    }

    /**
     * Holds the mobile listener while the fragment is stopped; it stays null until the first
     * onStop, so the first onStart keeps the listener initViewStatus set.
     */
    private View.OnFocusChangeListener mobileFocusListener;

    @Override
    public void onStart() {
        super.onStart();
        if (mobileFocusListener != null) {
            edtMobile.setOnFocusChangeListener(mobileFocusListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops the focus listener set in initViewStatus; onStart sets it again.
        mobileFocusListener = edtMobile.getOnFocusChangeListener();
        edtMobile.setOnFocusChangeListener(null);
    }

    /**
     * Reads the cached user; with no leader stored, the form keeps its defaults.
     */
    private void fillData() {
        User user = SPUtils.getUser(getActivity());
        Leader leader = user.getLeader();
        if (leader != null) {
            edtRealName.setText(leader.getRealName());
            String leaderGender = leader.getGender();
            // Each stored value is applied through the same handler a tap would use, so the
            // highlight matches the state.
            if("MALE".equals(leaderGender)) {
                gender = "MALE";
                sexManCycleOnClick(tvSexManCycle);
            } else if("FEMALE".equals(leaderGender)){
                gender = "FEMALE";
                sexWomenCycleOnClick(tvSexWomenCycle);
            }
            String leaderType = leader.getType();
            if("GUIDER".equals(leaderType)) {
                type = "GUIDER";
                positionGuideCycleOnClick(tvPositionGuideCycle);
            } else if("LEADER".equals(leaderType)){
                type = "LEADER";
                positionCaptainCycleOnClick(tvPositionCaptainCycle);
            }
            String leaderLevel = leader.getGuideLevel();
            if("JUNIOR".equals(leaderLevel)) {
                guideLevel = "JUNIOR";
                levelPrimaryCycleOnClick(tvLevelPrimaryCycle);
            } else if("MIDDLE".equals(leaderLevel)){
                guideLevel = "MIDDLE";
                levelMiddleCycleOnClick(tvLevelMiddleCycle);
            } else if("SENIOR".equals(leaderLevel)){
                guideLevel = "SENIOR";
                levelHighCycleOnClick(tvLevelHighCycle);
            } else if("EXPERT".equals(leaderLevel)){
                guideLevel = "EXPERT";
                levelExpertCycleOnClick(tvLevelExpertCycle);
            }
            edtMobile.setText(leader.getMobile());
            // This comes after the role selection, because the role handlers overwrite the first
            // certificate field with their prefix. If the split count does not match the role (3
            // for GUIDER, 2 for LEADER), those fields keep their defaults.
            String[] nums = leader.getCredentialNum().split("-");
            if ("GUIDER".equals(leaderType)) {
                if(nums.length == 3) {
                    edtCertificatePreNum.setText(nums[0]);
                    edtCertificateMiddleNum.setText(nums[1]);
                    edtCertificateLastNum.setText(nums[2]);
                }
            } else if("LEADER".equals(leaderType)){
                if(nums.length == 2) {
                    edtCertificatePreNum.setText(nums[0]);
                    edtCertificateLastNum.setText(nums[1]);
                }
            }

            tvEffectiveDate.setText(leader.getCredentialDeadLine());
            // With both ids restored, submit passes the photo checks without a new upload; the
            // success callbacks only display the stored images.
            icImgId = leader.getIcPhotoId();
            groupImgId = leader.getGroupPhotoId();
            if(!StringUtils.isEmpty(icImgId)) {
                icImgUploadSucc(icImgId);
            }
            if(!StringUtils.isEmpty(groupImgId)) {
                groupImgUploadSucc(groupImgId);
            }
        }
    }


    /**
     * The gender handlers select one icon and label pair and clear the other, so exactly one
     * gender is highlighted.
     */
    @OnClick(R.id.llSexManCycle)
    public void sexManCycleOnClick(View view) {
        gender = "MALE";
        ivSexManCycle.setSelected(true);
        tvSexManCycle.setSelected(true);
        ivSexWomenCycle.setSelected(false);
        tvSexWomenCycle.setSelected(false);
    }

    @OnClick(R.id.llSexWomenCycle)
    public void sexWomenCycleOnClick(View view) {
        gender = "FEMALE";
        ivSexWomenCycle.setSelected(true);
        tvSexWomenCycle.setSelected(true);
        ivSexManCycle.setSelected(false);
        tvSexManCycle.setSelected(false);
    }

    /**
     * GUIDER fixes the first part to "D" and makes it read-only, shows the middle part and the
     * level rows, and hides the expiry date rows.
     */
    @OnClick(R.id.llPositionGuideCycle)
    public void positionGuideCycleOnClick(View view) {
        type = "GUIDER";
        edtCertificatePreNum.setEnabled(false);
        edtCertificatePreNum.setText("D");
        edtCertificateMiddleNum.setVisibility(View.VISIBLE);
        tvCertificatePreMiddleSplit.setVisibility(View.VISIBLE);
        llLevel.setVisibility(View.VISIBLE);
        llLevelLine.setVisibility(View.VISIBLE);
        llCertificateEffectiveDate.setVisibility(View.GONE);
        llCertificateEffectiveDateLine.setVisibility(View.GONE);
        ivPositionGuideCycle.setSelected(true);
        tvPositionGuideCycle.setSelected(true);
        ivPositionCaptainCycle.setSelected(false);
        tvPositionCaptainCycle.setSelected(false);
    }

    /**
     * LEADER sets a fixed one-character prefix but leaves it editable, hides the middle part and
     * the level rows, and shows the expiry date rows; the last part is not cleared when the role
     * changes.
     */
    @OnClick(R.id.llPositionCaptainCycle)
    public void positionCaptainCycleOnClick(View view) {
        type = "LEADER";
        edtCertificatePreNum.setText("沪");
        edtCertificatePreNum.setEnabled(true);
        edtCertificateMiddleNum.setVisibility(View.GONE);
        tvCertificatePreMiddleSplit.setVisibility(View.GONE);
        llLevel.setVisibility(View.GONE);
        llLevelLine.setVisibility(View.GONE);
        llCertificateEffectiveDate.setVisibility(View.VISIBLE);
        llCertificateEffectiveDateLine.setVisibility(View.VISIBLE);
        ivPositionCaptainCycle.setSelected(true);
        tvPositionCaptainCycle.setSelected(true);
        ivPositionGuideCycle.setSelected(false);
        tvPositionGuideCycle.setSelected(false);
    }

    /**
     * Each level handler sets its own pair of views as selected and clears the other three pairs,
     * so exactly one level is highlighted.
     */
    @OnClick(R.id.llLevelPrimaryCycle)
    public void levelPrimaryCycleOnClick(View view) {
        guideLevel = "JUNIOR";
        ivLevelPrimaryCycle.setSelected(true);
        tvLevelPrimaryCycle.setSelected(true);
        ivLevelMiddleCycle.setSelected(false);
        tvLevelMiddleCycle.setSelected(false);
        ivLevelHighCycle.setSelected(false);
        tvLevelHighCycle.setSelected(false);
        ivLevelExpertCycle.setSelected(false);
        tvLevelExpertCycle.setSelected(false);
    }

    @OnClick(R.id.llLevelMiddleCycle)
    public void levelMiddleCycleOnClick(View view) {
        guideLevel = "MIDDLE";
        ivLevelPrimaryCycle.setSelected(false);
        tvLevelPrimaryCycle.setSelected(false);
        ivLevelMiddleCycle.setSelected(true);
        tvLevelMiddleCycle.setSelected(true);
        ivLevelHighCycle.setSelected(false);
        tvLevelHighCycle.setSelected(false);
        ivLevelExpertCycle.setSelected(false);
        tvLevelExpertCycle.setSelected(false);
    }

    @OnClick(R.id.llLevelHighCycle)
    public void levelHighCycleOnClick(View view) {
        guideLevel = "SENIOR";
        ivLevelPrimaryCycle.setSelected(false);
        tvLevelPrimaryCycle.setSelected(false);
        ivLevelMiddleCycle.setSelected(false);
        tvLevelMiddleCycle.setSelected(false);
        ivLevelHighCycle.setSelected(true);
        tvLevelHighCycle.setSelected(true);
        ivLevelExpertCycle.setSelected(false);
        tvLevelExpertCycle.setSelected(false);
    }

    @OnClick(R.id.llLevelExpertCycle)
    public void levelExpertCycleOnClick(View view) {
        guideLevel = "EXPERT";
        ivLevelPrimaryCycle.setSelected(false);
        tvLevelPrimaryCycle.setSelected(false);
        ivLevelMiddleCycle.setSelected(false);
        tvLevelMiddleCycle.setSelected(false);
        ivLevelHighCycle.setSelected(false);
        tvLevelHighCycle.setSelected(false);
        ivLevelExpertCycle.setSelected(true);
        tvLevelExpertCycle.setSelected(true);
    }

}
