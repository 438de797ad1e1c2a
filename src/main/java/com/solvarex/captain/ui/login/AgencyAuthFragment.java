/*
 * Runs the travel-agency verification form: it collects the agency's names, address and contact
 * details plus three certificate photos, checks them, and hands the result to the presenter.
 * isFillData picks the mode. In edit mode the form is prefilled from the stored user. In
 * first-time mode only the short name is taken from the host activity's intent. Each photo runs in
 * a loop: addPhotoOnClick offers camera or gallery with a distinct request code, onActivityResult
 * routes the result to a presenter upload, and the presenter's *ImgUploadSucc callback stores the
 * returned id and shows the image. submitOnClick requires all three ids. After a successful submit
 * the presenter calls toAgencyInfoView, which navigates or posts an event and then closes the
 * activity.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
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
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.AgencyUserEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.login.AgencyAuthPresenter;
import com.solvarex.captain.presenter.login.AgencyAuthPresenterIml;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.AgencyAuthView;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AgencyAuthFragment extends MvpBaseFragmt<AgencyAuthView, AgencyAuthPresenter> implements AgencyAuthView {
    /**
     * Fragment argument choosing the mode. When true, the form is prefilled, the ignore link is
     * hidden and success posts an event. When false, the back image is hidden and success opens
     * AgencyInfoActivity.
     */
    @Arg
    public boolean isFillData = false;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.imgRight)
    View imgRight;
    @InjectView(R.id.ivRight)
    ImageView ivRight;

    @InjectView(R.id.edtFullName)
    EditText edtFullName;
    @InjectView(R.id.edtShortName)
    EditText edtShortName;
    @InjectView(R.id.edtAddress)
    EditText edtAddress;
    @InjectView(R.id.edtContactorName)
    EditText edtContactorName;
    @InjectView(R.id.edtContactorMobile)
    EditText edtContactorMobile;
    @InjectView(R.id.edtContactorTel)
    EditText edtContactorTel;
    @InjectView(R.id.edtContactorEmail)
    EditText edtContactorEmail;

    @InjectView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @InjectView(R.id.ivTax)
    ImageView ivTax;
    @InjectView(R.id.ivQualify)
    ImageView ivQualify;

    @InjectView(R.id.tvBusinessLicense)
    View tvBusinessLicense;
    @InjectView(R.id.tvBusinessLicenseLook)
    View tvBusinessLicenseLook;
    @InjectView(R.id.tvTax)
    View tvTax;
    @InjectView(R.id.tvTaxLook)
    View tvTaxLook;
    @InjectView(R.id.tvQualify)
    View tvQualify;
    @InjectView(R.id.tvQualifyLook)
    View tvQualifyLook;

    @InjectView(R.id.tvIgnore)
    View tvIgnore;
    @InjectView(R.id.imgBack)
    View imgBack;

    /**
     * Each dialog and its content view is created on first use and then reused, so repeated clicks
     * show the same instance.
     */
    View authTipsView;
    TBBDialog mTipsDialog;

    View uploadImgDialogView;
    TBBDialog mUploadImgDialog;

    private View mSubmitDialogView;
    private TBBDialog mSubmitDialog;

    /**
     * Server ids of the uploaded certificate images. Each stays null until an upload succeeds or
     * fillData copies it from the stored agency, and submitOnClick refuses to submit while any is
     * empty.
     */
    String businessImgId;
    String taxImgId;
    String qualifyImgId;

    private View businessLicensePhotoDialogView;
    private TBBDialog mBusinessLicensePhotoDialog;
    private View taxPhotoDialogView;
    private TBBDialog mTaxPhotoDialog;
    private View qualifyPhotoDialogView;
    private TBBDialog mQualifyPhotoDialog;

    private ImageView businessLicenseDialogView;
    private TBBDialog mBusinessLicenseDialog;
    private ImageView taxDialogView;
    private TBBDialog mTaxDialog;
    private ImageView qualifyDialogView;
    private TBBDialog mQualifyDialog;

    /**
     * Each certificate has a take (camera) code and a pick (gallery) code, 101 to 106, all
     * distinct. onActivityResult can therefore tell from the code alone which certificate and
     * which source a result belongs to.
     */
    private static final int BUSINESS_LICENSE_PHOTO_TACK_REQ_CODE = 101;
    private static final int BUSINESS_LICENSE_PHOTO_PICK_REQ_CODE = 102;
    private static final int TAX_PHOTO_TACK_REQ_CODE = 103;
    private static final int TAX_PHOTO_PICK_REQ_CODE = 104;
    private static final int QUALIFY_PHOTO_TACK_REQ_CODE = 105;
    private static final int QUALIFY_PHOTO_PICK_REQ_CODE = 106;

    /**
     * A camera result carries no path back, so the file chosen before launching the camera is kept
     * here for onActivityResult. The Uri fields hold what a gallery result returned.
     */
    private File businessLicensePhotoImgTakeFile;
    private Uri businessLicensePickImgUri;
    private File taxPhotoImgTakeFile;
    private Uri taxPhotoImgUri;
    private File qualifyPhotoImgTakeFile;
    private Uri qualifyPhotoImgUri;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText("身份验证");

        imgRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_agency_auth_info_alert);

        // Edit mode hides only the ignore link and loads saved data. First-time mode hides the
        // back image, so the user leaves only by submitting or ignoring.
        if (isFillData) {
            tvIgnore.setVisibility(View.INVISIBLE);
            fillData();
        } else {
            imgBack.setVisibility(View.INVISIBLE);

            // The host activity's intent may carry a "shortName" extra. It is copied into the form
            // only when non-empty, so a missing extra leaves the field blank.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                String shortName = intent.getStringExtra("shortName");
                if (!StringUtils.isEmpty(shortName)) {
                    edtShortName.setText(shortName);
                }
            }
        }

        // Validates when focus leaves the field. Any text that is not exactly 11 characters
        // triggers the notice; for example, "1380013800" has 10 characters and shows
        // phone_num_validate. The toast only warns, and submitOnClick repeats the check before it
        // sends anything.
        edtContactorMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText edt = (EditText) v;
                    if (edt.getText().toString().length() != 11){
                        ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
                    }
                }

            }
        });

        // The same leave-the-field warning for the email, using CommonUtils.isValidEmail.
        // submitOnClick also repeats this check.
        edtContactorEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText edt = (EditText) v;
                    if (!CommonUtils.isValidEmail(edt.getText().toString())){
                        ToastUtils.show(getActivity(), getResources().getString(R.string.email_validate));
                    }
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        edtContactorMobile.setOnTouchListener(null);
        edtContactorEmail.setOnTouchListener(null);
    }

    /**
     * Reads the user from SPUtils. If that user has no agency, every field stays empty. Image ids
     * are routed through the same *ImgUploadSucc callbacks the presenter uses, so saved images
     * appear exactly as freshly uploaded ones do.
     */
    private void fillData() {
        User user = SPUtils.getUser(getActivity());
        Agency agency = user.getAgency();
        if (agency != null) {
            edtFullName.setText(agency.getFullName());
            edtShortName.setText(agency.getShortName());
            edtAddress.setText(agency.getAddress());
            edtContactorName.setText(agency.getContactorName());
            edtContactorMobile.setText(agency.getContactorMobile());
            edtContactorTel.setText(agency.getContactorTel());
            edtContactorEmail.setText(agency.getContactorEmail());

            businessImgId = agency.getLicenceCertId();
            if (!StringUtils.isEmpty(businessImgId)) {
                businessImgUploadSucc(businessImgId);
            }

            taxImgId = agency.getTaxCertId();
            if (!StringUtils.isEmpty(taxImgId)) {
                taxImgUploadSucc(taxImgId);
            }

            qualifyImgId = agency.getQualifiCertId();
            if (!StringUtils.isEmpty(qualifyImgId)) {
                qualifyImgUploadSucc(qualifyImgId);
            }
        }
    }

    /**
     * Only RESULT_OK triggers an upload. Gallery codes need non-null data and a non-null Uri.
     * Camera codes upload the file remembered before the camera was launched, because the result
     * intent is not read for them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BUSINESS_LICENSE_PHOTO_PICK_REQ_CODE && data != null) {
                businessLicensePickImgUri = data.getData();
                if (businessLicensePickImgUri != null) {
                    LogUtils.i(businessLicensePickImgUri.toString());

                    presenter.uploadBusinessLicensePhoto(businessLicensePickImgUri);
                }
            } else if (requestCode == BUSINESS_LICENSE_PHOTO_TACK_REQ_CODE) {
                presenter.uploadBusinessLicensePhoto(businessLicensePhotoImgTakeFile);
            } else if (requestCode == TAX_PHOTO_PICK_REQ_CODE && data != null) {
                taxPhotoImgUri = data.getData();
                if (taxPhotoImgUri != null) {
                    presenter.uploadTaxPhoto(taxPhotoImgUri);
                }
            } else if (requestCode == TAX_PHOTO_TACK_REQ_CODE) {
                presenter.uploadTaxPhoto(taxPhotoImgTakeFile);
            } else if (requestCode == QUALIFY_PHOTO_PICK_REQ_CODE && data != null) {
                qualifyPhotoImgUri = data.getData();
                if (qualifyPhotoImgUri != null) {
                    presenter.uploadQualifyPhoto(qualifyPhotoImgUri);
                }
            } else if (requestCode == QUALIFY_PHOTO_TACK_REQ_CODE) {
                presenter.uploadQualifyPhoto(qualifyPhotoImgTakeFile);
            }
        }
        // Dismisses every photo chooser whatever the request or result code, so a cancelled camera
        // or gallery also closes the chooser.
        if (mBusinessLicensePhotoDialog != null && mBusinessLicensePhotoDialog.isShowing()) {
            mBusinessLicensePhotoDialog.dismiss();
        }
        if (mTaxPhotoDialog != null && mTaxPhotoDialog.isShowing()) {
            mTaxPhotoDialog.dismiss();
        }
        if (mQualifyPhotoDialog != null && mQualifyPhotoDialog.isShowing()) {
            mQualifyPhotoDialog.dismiss();
        }
    }

    /**
     * Each certificate gets its own dialog and its own inflated copy of dialog_photo_select_view.
     * That way its take and pick buttons carry that certificate's request codes and take-file
     * field. The listeners are attached only on first inflation.
     */
    @OnClick({R.id.ivBusinessLicense, R.id.ivTax, R.id.ivQualify})
    public void addPhotoOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBusinessLicense:
                if (mBusinessLicensePhotoDialog == null) {
                    mBusinessLicensePhotoDialog = new TBBDialog(getActivity());
                }
                if (businessLicensePhotoDialogView == null) {
                    businessLicensePhotoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
                    businessLicensePhotoDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh file is requested on every tap. When the cache directory is
                            // unavailable it is null, so disk_cache_full is shown and the camera
                            // is not opened.
                            businessLicensePhotoImgTakeFile = getBusinessLicensePhotoImgTakeFile();
                            if (businessLicensePhotoImgTakeFile == null) {
                                ToastUtils.show(getActivity(), getResources().getString(R.string.disk_cache_full));
                            } else {
                                LogUtils.i(businessLicensePhotoImgTakeFile.getAbsolutePath());
                                CommonUtils.takePic(getActivity(), businessLicensePhotoImgTakeFile, BUSINESS_LICENSE_PHOTO_TACK_REQ_CODE);
                            }
                        }
                    });
                    businessLicensePhotoDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.pickPic(getActivity(), BUSINESS_LICENSE_PHOTO_PICK_REQ_CODE);
                        }
                    });
                }
                mBusinessLicensePhotoDialog.showBottom(businessLicensePhotoDialogView);
                break;
            case R.id.ivTax:
                if (mTaxPhotoDialog == null) {
                    mTaxPhotoDialog = new TBBDialog(getActivity());
                }
                if (taxPhotoDialogView == null) {
                    taxPhotoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
                    taxPhotoDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            taxPhotoImgTakeFile = getTaxPhotoImgTakeFile();
                            if (taxPhotoImgTakeFile == null) {
                                ToastUtils.show(getActivity(), getResources().getString(R.string.disk_cache_full));
                            } else {
                                LogUtils.i(taxPhotoImgTakeFile.getAbsolutePath());
                                CommonUtils.takePic(getActivity(), taxPhotoImgTakeFile, TAX_PHOTO_TACK_REQ_CODE);
                            }
                        }
                    });
                    taxPhotoDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.pickPic(getActivity(), TAX_PHOTO_PICK_REQ_CODE);
                        }
                    });
                }
                mTaxPhotoDialog.showBottom(taxPhotoDialogView);
                break;
            case R.id.ivQualify:
                if (mQualifyPhotoDialog == null) {
                    mQualifyPhotoDialog = new TBBDialog(getActivity());
                }
                if (qualifyPhotoDialogView == null) {
                    qualifyPhotoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
                    qualifyPhotoDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            qualifyPhotoImgTakeFile = getQualifyPhotoImgTakeFile();
                            if (qualifyPhotoImgTakeFile == null) {
                                ToastUtils.show(getActivity(), getResources().getString(R.string.disk_cache_full));
                            } else {
                                LogUtils.i(qualifyPhotoImgTakeFile.getAbsolutePath());
                                CommonUtils.takePic(getActivity(), qualifyPhotoImgTakeFile, QUALIFY_PHOTO_TACK_REQ_CODE);
                            }
                        }
                    });
                    qualifyPhotoDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.pickPic(getActivity(), QUALIFY_PHOTO_PICK_REQ_CODE);
                        }
                    });
                }
                mQualifyPhotoDialog.showBottom(qualifyPhotoDialogView);
                break;
        }
    }

    /**
     * Returns a fixed file name inside CommonUtils.getCacheDir, or null if there is no cache dir.
     * Every capture for the same certificate therefore reuses one path, and each certificate has
     * its own name.
     */
    private File getQualifyPhotoImgTakeFile() {
        File cacheDir = CommonUtils.getCacheDir(getActivity());
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, "agency_auth_qualify_photo_take.jpg");
    }

    private File getTaxPhotoImgTakeFile() {
        File cacheDir = CommonUtils.getCacheDir(getActivity());
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, "agency_auth_tax_photo_take.jpg");
    }

    private File getBusinessLicensePhotoImgTakeFile() {
        File cacheDir = CommonUtils.getCacheDir(getActivity());
        if (cacheDir == null) {
            return null;
        }
        return new File(cacheDir, "agency_auth_business_license_photo_take.jpg");
    }

    /**
     * Shows a centred example image for the matching certificate. The root of dialog_img_sample is
     * cast to ImageView, so that layout's root must be an ImageView.
     */
    @OnClick({R.id.tvBusinessLicense, R.id.tvTax, R.id.tvQualify})
    public void sampleOnClick(View view) {
        switch (view.getId()) {
            case R.id.tvBusinessLicense:
                if (mBusinessLicenseDialog == null) {
                    mBusinessLicenseDialog = new TBBDialog(getActivity());
                }
                if (businessLicenseDialogView == null) {
                    businessLicenseDialogView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_sample, null);
                    businessLicenseDialogView.setImageResource(R.drawable.sample_business_license);
                }
                mBusinessLicenseDialog.showCenter(businessLicenseDialogView);
                break;
            case R.id.tvTax:
                if (mTaxDialog == null) {
                    mTaxDialog = new TBBDialog(getActivity());
                }
                if (taxDialogView == null) {
                    taxDialogView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_sample, null);
                    taxDialogView.setImageResource(R.drawable.sample_tax);
                }
                mTaxDialog.showCenter(taxDialogView);
                break;
            case R.id.tvQualify:
                if (mQualifyDialog == null) {
                    mQualifyDialog = new TBBDialog(getActivity());
                }
                if (qualifyDialogView == null) {
                    qualifyDialogView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_sample, null);
                    qualifyDialogView.setImageResource(R.drawable.sample_qualify);
                }
                mQualifyDialog.showCenter(qualifyDialogView);
                break;
        }
    }

    /**
     * Skips verification. Opening AgencyInfoActivity and finishing the host means Back does not
     * return to this form.
     */
    @OnClick(R.id.tvIgnore)
    public void ignoreOnClick(View view) {
        CommonUtils.openActivity(getActivity(), AgencyInfoActivity.class);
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

    /**
     * Guards against a detached fragment, because getActivity() is null then.
     */
    @OnClick(R.id.imgBack)
    public void backOnClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown; nothing is sent until all
     * pass. For example, with every field filled but taxImgId still null, tax_img_not_empty is
     * shown and presenter.agencyAuth is not called. The mobile number is checked only by length,
     * so an empty value (length 0) also fails with phone_num_validate.
     */
    @OnClick(R.id.tvSubmit)
    public void submitOnClick(View view) {
        String fullName = edtFullName.getText().toString();
        String shortName = edtShortName.getText().toString();
        String address = edtAddress.getText().toString();
        String contactorName = edtContactorName.getText().toString();
        String contactorMobile = edtContactorMobile.getText().toString();
        String contactorTel = edtContactorTel.getText().toString();
        String contactorEmail = edtContactorEmail.getText().toString();

        if (StringUtils.isEmpty(fullName)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.company_name_not_empty));
        } else if (StringUtils.isEmpty(shortName)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.company_simple_name_not_empty));
        } else if (StringUtils.isEmpty(address)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.company_address_not_empty));
        } else if (StringUtils.isEmpty(contactorName)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.contact_name_not_empty));
        } else if (contactorMobile.length() != 11) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.phone_num_validate));
        } else if (StringUtils.isEmpty(contactorTel)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.contact_tel_not_empty));
        } else if (!CommonUtils.isValidEmail(contactorEmail)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.email_validate));
        } else if (StringUtils.isEmpty(businessImgId)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.business_img_not_empty));
        } else if (StringUtils.isEmpty(taxImgId)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.tax_img_not_empty));
        } else if (StringUtils.isEmpty(qualifyImgId)) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.qualify_img_not_empty));
        } else {
            // A new Agency is built from the current text and the stored image ids. It is not
            // merged with the saved agency used by fillData.
            Agency agency = new Agency();

            agency.setFullName(fullName);
            agency.setShortName(shortName);
            agency.setAddress(address);
            agency.setContactorName(contactorName);
            agency.setContactorMobile(contactorMobile);
            agency.setContactorTel(contactorTel);
            agency.setContactorEmail(contactorEmail);
            agency.setLicenceCertId(businessImgId);
            agency.setTaxCertId(taxImgId);
            agency.setQualifiCertId(qualifyImgId);

            presenter.agencyAuth(agency);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_agency_auth;
    }

    /**
     * The presenter receives the activity, not the fragment, as its context.
     */
    @Override
    public AgencyAuthPresenter createPresenter() {
        return new AgencyAuthPresenterIml(getActivity());
    }

    /**
     * The loading dialog and its label are set up once and reused for every upload.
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
     * Expects showImgUploadDialog to have run already, since that is the only place
     * mUploadImgDialog is created.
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
     * Stores the id that submitOnClick later sends as the licence certificate id. It also loads
     * the image from the URLBuilder.buildMedia URL into the photo view, so the picture shown is
     * the server copy.
     */
    @Override
    public void businessImgUploadSucc(String imgId) {
        businessImgId = imgId;
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(businessImgId), ivBusinessLicense);
    }

    @Override
    public void taxImgUploadSucc(String imgId) {
        taxImgId = imgId;
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(taxImgId), ivTax);
    }

    @Override
    public void qualifyImgUploadSucc(String imgId) {
        qualifyImgId = imgId;
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(qualifyImgId), ivQualify);
    }

    /**
     * A separate loading dialog from the upload one, also created lazily and reused.
     */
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

    /**
     * Expects showSubmitDialog to have run first, since that is where mSubmitDialog is created.
     */
    @Override
    public void dismissSubmitDialog() {
        mSubmitDialog.dismiss();
    }

    @Override
    public void showSubmitStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * After a successful submit, first-time users are sent to AgencyInfoActivity. In edit mode an
     * AgencyUserEvent is posted on the default EventBus instead, for whichever subscriber shows
     * the agency.
     */
    @Override
    public void toAgencyInfoView() {
        if (!isFillData) {
            CommonUtils.openActivity(getActivity(), AgencyInfoActivity.class);
        } else {
            EventBus.getDefault().post(new AgencyUserEvent("旅行社身份验证"));
        }
        // When the success dialog auto-dismisses, a further 2000 ms pass before it is closed and
        // the activity is finished. The Handler posts to the Looper of the thread running that
        // callback, and the null check covers a fragment detached during the wait.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setContentText("等待审核!")
                .setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
                    @Override
                    public void onAutoDisMiss() {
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
}
