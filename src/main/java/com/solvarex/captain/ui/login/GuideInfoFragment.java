/*
 * Lets a guide fill in or edit their profile. It loads the saved Leader from SPUtils into row
 * labels, opens an editor activity or a bottom dialog for each row, and applies the returned
 * values in onActivityResult. On submit it builds a new Leader from the labels and the list
 * fields, checks price, contacts and city, and hands it to the presenter. Some values live only in
 * the labels (nickname, signature, age, city name, experience, intro). The rest is kept in fields
 * (cityList, contactList, languageList, cityCode, photoId, minPrice, maxPrice) and turned into
 * JSON on submit. A photo goes from camera or gallery, through a crop activity, to showPhoto,
 * which uploads it; the presenter's imgLoadSucc then stores the new id.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.GuideUserEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.login.GuideInfoPresenter;
import com.solvarex.captain.presenter.login.GuideInfoPresenterIml;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.DatePicker;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.guide.GuidePriceActivity;
import com.solvarex.captain.ui.view.PickerView;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.GuideInfoView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideInfoFragment extends MvpBaseFragmt<GuideInfoView, GuideInfoPresenter> implements GuideInfoView {
    /**
     * Request codes. onActivityResult switches on them to route each result. The camera capture
     * uses IC_IMG_CUT_REQ_CODE and the gallery uses IC_IMG_PICK_REQ_CODE. Their crops come back as
     * TAKE_IMG_CROP_REQ_CODE and PICK_IMG_CROP_REQ_CODE.
     */
    private static final int IC_IMG_CUT_REQ_CODE = 202;
    private static final int PICK_IMG_CROP_REQ_CODE = 203;
    private static final int NICKNAME_REQUEST = 100;
    private static final int SIGNATURE_REQUEST = 101;
    private static final int INTRO_REQUEST = 102;
    private static final int CITY_REQUEST = 103;
    private static final int PRICE_REQUEST = 104;
    private static final int SERVICE_REQUEST = 105;
    private static final int CONTACT_REQUEST = 108;
    private static final int LANGUAGE_REQUEST = 109;
    private static final int IC_IMG_PICK_REQ_CODE = 200;
    private static final int TAKE_IMG_CROP_REQ_CODE = 201;

    @InjectView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @InjectView(R.id.rlNicheng)
    RelativeLayout rlNicheng;
    @InjectView(R.id.rlQianming)
    RelativeLayout rlQianming;
    @InjectView(R.id.rlAge)
    RelativeLayout rlAge;
    @InjectView(R.id.rlCurrent)
    RelativeLayout rlCurrent;
    @InjectView(R.id.rlService)
    RelativeLayout rlService;
    @InjectView(R.id.rlContact)
    RelativeLayout rlContact;
    @InjectView(R.id.rlLanguage)
    RelativeLayout rlLanguage;
    @InjectView(R.id.rlExperience)
    RelativeLayout rlExperience;
    @InjectView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    View imgBack;
    @InjectView(R.id.tvNickname)
    TextView tvNickname;
    @InjectView(R.id.tvSignature)
    TextView tvSignature;
    @InjectView(R.id.tvIntro)
    TextView tvIntro;
    @InjectView(R.id.tvCity)
    TextView tvCity;
    @InjectView(R.id.tvService)
    TextView tvService;
    @InjectView(R.id.tvContact)
    TextView tvContact;
    @InjectView(R.id.tvExperience)
    TextView tvExperience;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.tvLanguage)
    TextView tvLanguage;
    @InjectView(R.id.tvGuideSubmit)
    TextView tvGuideSubmit;
    @InjectView(R.id.imgPhoto)
    CircleImageView imgPhoto;
    @InjectView(R.id.tvIgnore)
    TextView tvIgnore;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.rlPrice)
    RelativeLayout rlPrice;

    /**
     * mGuideInfoDialog is created anew on each submit. mICImgDialog and mUploadImgDialog are
     * created once and reused.
     */
    private TBBDialog mGuideInfoDialog;
    private TBBDialog mICImgDialog;
    /**
     * Temp image files in the cache dir and their file uris. The photo dialog sets them, the crop
     * activity writes into them and showPhoto reads them back.
     */
    private File takePicFile;
    private File pickPicFile;
    private Uri takePicUri;
    private Uri pickPicUri;

    /**
     * Decoded in showPhoto before the upload, but shown in imgPhoto only when imgLoadSucc reports
     * success.
     */
    private Bitmap bitmap;
    private TBBDialog mUploadImgDialog;
    private TBBDialog ageDialog;
    /**
     * Inflated once on the first age click and reused, so its DatePicker keeps the last selection
     * between openings.
     */
    private View dateView;
    private List<String> contactList = new ArrayList<>();

    private List<City> cityList = new ArrayList<>();
    private List<Language> languageList = new ArrayList<>();
    /**
     * Image id sent on submit. init sets it from the stored leader and imgLoadSucc replaces it
     * after an upload.
     */
    private String photoId = "";
    private String cityCode = "";

    private Leader leader = new Leader();
    private String phone = "";
    /**
     * Prices are kept as strings and parsed with Integer.parseInt on submit. "0" counts as unset,
     * so submit's price check fails until both are positive.
     */
    private String minPrice = "0";
    private String maxPrice = "0";

    @Arg
    public boolean isGuideUser = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_guide_info;
    }

    @Override
    public GuideInfoPresenter createPresenter() {
        return new GuideInfoPresenterIml(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("完善资料");
        init();
    }

    /**
     * Fills every row from the user saved by SPUtils. Lists stored as JSON are parsed into the
     * list fields so the editors and submit start from the saved values.
     */
    private void init() {
        if (isGuideUser) {
            tvIgnore.setVisibility(View.INVISIBLE);
            imgBack.setVisibility(View.VISIBLE);
        } else {
            tvIgnore.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
        }
        User user = SPUtils.getUser(getActivity());
        leader = user.getLeader();
        phone = user.getLoginPhone();

        // Copied even when empty, so a submit without a new upload resends the current image id.
        photoId = leader.getHeadImageId();
        if (!StringUtils.isEmpty(leader.getHeadImageId())) {
            ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), imgPhoto);
        }
        tvNickname.setText(leader.getNickName());
        tvSignature.setText(leader.getLabel());
        // An age of zero or less shows a blank label, and submit then leaves the age unset.
        if (leader.getAge() > 0) {
            tvAge.setText(leader.getAge() + "");
        } else {
            tvAge.setText("");
        }
        tvCity.setText(leader.getCity());
        cityCode = leader.getCityCode();
        Gson gson = new Gson();
        String serviceCity = leader.getServiceCity();
        // Skipped for an empty string or "[]". Otherwise Gson parses the JSON into cityList, and
        // the label shows the first city's name with "..." appended whenever the list has an
        // entry, even a single one.
        if (!(StringUtils.isEmpty(serviceCity) || StringUtils.isEquals(serviceCity, "[]"))) {
            cityList = gson.fromJson(serviceCity, new TypeToken<List<City>>() {
            }.getType());
            if (cityList.size() > 0) {
                String city = cityList.get(0).getCityName();
                city += "...";
                tvService.setText(city);
            } else {
                tvService.setText("");
            }
        }
        String contacts = leader.getContacts();
        // Contacts are a JSON array of strings. As with the service cities, the first entry is
        // shown with "..." appended.
        if (!(StringUtils.isEmpty(contacts) || StringUtils.isEquals(contacts, "[]"))) {
            contactList = gson.fromJson(contacts, new TypeToken<List<String>>() {
            }.getType());
            if (contactList.size() > 0) {
                String contact = contactList.get(0);
                if (contactList.size() > 0) {
                    contact += "...";
                    tvContact.setText(contact);
                } else {
                    tvContact.setText("");
                }
            }
        }
        String language = leader.getLanguage();
        if (!(StringUtils.isEmpty(language) || StringUtils.isEquals(language, "[]"))) {
            languageList = gson.fromJson(language, new TypeToken<List<Language>>() {
            }.getType());
            if (languageList.size() > 0) {
                String lan = languageList.get(0).getLanguage();
                lan += "...";
                tvLanguage.setText(lan);
            } else {
                tvLanguage.setText("");
            }
        }
        tvExperience.setText(leader.getExperience());
        tvIntro.setText(leader.getDescription());
        // The price line is filled only when both stored prices are positive. The leader's type
        // picks the prefix and any other type leaves the line blank. If either price is not
        // positive, minPrice and maxPrice stay "0".
        if ((leader.getPriceMin() > 0) && (leader.getPriceMax() > 0)) {
            minPrice = leader.getPriceMin() + "";
            maxPrice = leader.getPriceMax() + "";
            if (StringUtils.isEquals(leader.getType(), "GUIDER")) {
                tvPrice.setText("导游 " + minPrice + " - " + maxPrice);
            } else if (StringUtils.isEquals(leader.getType(), "LEADER")) {
                tvPrice.setText("领队 " + minPrice + " - " + maxPrice);
            } else {
                tvPrice.setText("");
            }

        }
    }

    @OnClick(R.id.rlPhoto)
    public void rlPhotoClick(View view) {
        // The dialog is created once, but its content view is inflated and rewired on every click.
        if (mICImgDialog == null) {
            mICImgDialog = new TBBDialog(getActivity());
        }
        View iCImgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_select_view, null);
        iCImgDialogView.findViewById(R.id.tvTakePic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cache dir neither option does anything, and the dialog stays open.
                File cacheDir = CommonUtils.getCacheDir(getActivity());
                if (cacheDir != null) {
                    // A fixed file name, so each capture overwrites the previous temp file. The
                    // camera writes the full image to it through EXTRA_OUTPUT.
                    takePicFile = new File(cacheDir, "take_temp.jpg");
                    takePicUri = Uri.fromFile(takePicFile);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, takePicUri);
                    getActivity().startActivityForResult(intent, IC_IMG_CUT_REQ_CODE);
                }
            }
        });
        iCImgDialogView.findViewById(R.id.tvPickPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File cacheDir = CommonUtils.getCacheDir(getActivity());
                if (cacheDir != null) {
                    // pickPicUri is set only here. The gallery result is cropped into this file in
                    // photoZoom.
                    pickPicFile = new File(cacheDir, "pick_temp.jpg");
                    pickPicUri = Uri.fromFile(pickPicFile);

                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    getActivity().startActivityForResult(intent, IC_IMG_PICK_REQ_CODE);
                }
            }
        });

        mICImgDialog.showBottom(iCImgDialogView);
    }

    @OnClick(R.id.rlNicheng)
    public void rlNichengClick(View view) {
        Intent intent = new Intent(getActivity(), GuideNickNameActivity.class);
        intent.putExtra("nickName", tvNickname.getText().toString());
        getActivity().startActivityForResult(intent, NICKNAME_REQUEST);
    }

    @OnClick(R.id.rlQianming)
    public void rlQianmingClick(View view) {
        Intent i = new Intent(getActivity(), GuideSignatureActivity.class);
        i.putExtra("signature", tvSignature.getText().toString());
        getActivity().startActivityForResult(i, SIGNATURE_REQUEST);
    }

    @OnClick(R.id.rlAge)
    public void rlAgeClick(View view) {
        // Dialog and date view are built lazily on the first click, and the Yes listener is
        // attached only then.
        if (ageDialog == null) {
            ageDialog = new TBBDialog(getActivity());
        }
        if (dateView == null) {
            dateView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_view, null);
            PickerView pvYear = (PickerView) dateView.findViewById(R.id.pvYear);
            PickerView pvMonth = (PickerView) dateView.findViewById(R.id.pvMonth);
            PickerView pvDay = (PickerView) dateView.findViewById(R.id.pvDay);
            final DatePicker datePicker = new DatePicker(pvYear, pvMonth, pvDay);
            datePicker.setUp(60);
            datePicker.init();
            TextView tvYes = (TextView) dateView.findViewById(R.id.tvDatePickerYes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Year, month and day are joined with hyphens without zero padding, and
                    // DateUtils.getAge turns that string into an age. Only the age is kept, in
                    // tvAge, and submit parses it back.
                    int age = DateUtils.getAge(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
                    tvAge.setText(age + "");
                    ageDialog.dismiss();
                }
            });
        }
        ageDialog.showBottom(dateView);
    }

    @OnClick(R.id.rlCurrent)
    public void rlCurrentClick(View view) {
        Intent i = new Intent(getActivity(), GuideCityActivity.class);
        i.putExtra("city", tvCity.getText().toString());
        i.putExtra("cityCode", cityCode);
        getActivity().startActivityForResult(i, CITY_REQUEST);
    }

    @OnClick(R.id.rlService)
    public void rlServiceClick(View view) {
        Intent i = new Intent(getActivity(), GuideServiceActivity.class);
        // An empty list is seeded with a default city before the editor opens. Only the list
        // handed to the editor gets it, so a cancelled editor leaves cityList empty.
        List<City> cities = cityList;
        if ((cities == null) || (cities.size() == 0)) {
            City city = new City("上海市", "310000");
            cities = new ArrayList<City>();
            cities.add(city);
        }
        i.putExtra("cityList", (Serializable) cities);
        getActivity().startActivityForResult(i, SERVICE_REQUEST);
    }

    @OnClick(R.id.rlContact)
    public void rlContactClick(View view) {
        Intent i = new Intent(getActivity(), GuideContactActivity.class);
        String content = tvContact.getText().toString();
        // With no contacts at all, the login phone is seeded as the first one. Like the city seed,
        // it goes only into the list handed to the editor, so a cancel leaves contactList empty.
        List<String> contacts = contactList;
        if (StringUtils.isEmpty(content) && (contacts.size() == 0)) {
            contacts = new ArrayList<String>();
            contacts.add(phone);
        }
        // The cast holds because this list is the initial ArrayList, a Gson-built list, the
        // ArrayList returned by getStringArrayListExtra or the seeded one.
        i.putStringArrayListExtra("contactList", (ArrayList<String>) contacts);
        getActivity().startActivityForResult(i, CONTACT_REQUEST);
    }

    @OnClick(R.id.rlLanguage)
    public void rlLanguageClick(View view) {
        Intent i = new Intent(getActivity(), GuideLanguageActivity.class);
        // Seeds a default language into the list handed to the editor only, so a cancel leaves
        // languageList empty.
        List<Language> languages = languageList;
        if ((languages == null) || (languages.size() == 0)) {
            Language language = new Language("普通话", "一般");
            languages = new ArrayList<Language>();
            languages.add(language);
        }
        i.putExtra("languageList", (Serializable) languages);
        getActivity().startActivityForResult(i, LANGUAGE_REQUEST);
    }

    @OnClick(R.id.rlExperience)
    public void rlExperienceClick(View view) {
        // A new dialog and picker view are built on every click.
        final TBBDialog dialog = new TBBDialog(getActivity());
        View experienceView = View.inflate(getActivity(), R.layout.dialog_experience, null);
        TextView tvSure = (TextView) experienceView.findViewById(R.id.tvSure);
        final PickerView pickerView = (PickerView) experienceView.findViewById(R.id.datePickerExperience);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvExperience.setText(pickerView.getCurrentItem());
                dialog.dismiss();
            }
        });
        // The data is set before the current item so the label's text, such as "5年", can be
        // selected among the listed entries.
        pickerView.setData(getData());
        pickerView.setCurrentItem(tvExperience.getText().toString());
        dialog.showBottom(experienceView);
    }

    @OnClick(R.id.rlPrice)
    public void priceClick() {
        Intent i = new Intent(getActivity(), GuidePriceActivity.class);
        i.putExtra("minPrice", minPrice);
        i.putExtra("maxPrice", maxPrice);
        getActivity().startActivityForResult(i, PRICE_REQUEST);
    }

    @OnClick(R.id.tvGuideSubmit)
    public void submitClick(View view) {
        // Starts from a fresh Leader, so only the fields set below are carried over from this
        // screen.
        Leader newLeader = new Leader();
        newLeader.setHeadImageId(photoId);
        newLeader.setNickName(tvNickname.getText().toString());
        newLeader.setLabel(tvSignature.getText().toString());
        String ageString = tvAge.getText().toString();
        if (!StringUtils.isEmpty(ageString)) {
            // tvAge is only ever set to an int's text or to "", so parseInt runs only on digits
            // here.
            newLeader.setAge(Integer.parseInt(ageString));
        }
        newLeader.setCity(tvCity.getText().toString());
        newLeader.setCityCode(cityCode);
        // The three lists are turned back into JSON strings, the form init reads them in.
        newLeader.setServiceCity(GsonOpt.getInstance().listToJson(cityList));
        newLeader.setContacts(GsonOpt.getInstance().listToJson(contactList));
        newLeader.setLanguage(GsonOpt.getInstance().listToJson(languageList));
        newLeader.setExperience(tvExperience.getText().toString());
        newLeader.setDescription(tvIntro.getText().toString());
        newLeader.setPriceMin(Integer.parseInt(minPrice));
        newLeader.setPriceMax(Integer.parseInt(maxPrice));
        // Checks run in order: both prices positive, then a contact list that is not empty or
        // "[]", then a non-empty city. The first failing check shows its toast, and only a profile
        // that passes all three reaches the presenter.
        if ((newLeader.getPriceMin() > 0) && (newLeader.getPriceMax() > 0)) {
            if (!StringUtils.isEmpty(newLeader.getContacts()) && !"[]".equals(newLeader.getContacts())) {
                if (!StringUtils.isEmpty(newLeader.getCity())) {
                    presenter.guideInfoSubmit(newLeader);
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.location_require));
                }
            } else {
                ToastUtils.show(getActivity(), getResources().getString(R.string.contact_require));
            }
        } else {
            ToastUtils.show(getActivity(), getResources().getString(R.string.pay_require));

        }
    }

    /**
     * Builds the 40 experience entries "1年" through "40年".
     */
    private List<String> getData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            list.add((i + 1) + "年");
        }
        return list;
    }

    @OnClick(R.id.rlInfo)
    public void rlInfoClick(View view) {
        Intent intent = new Intent(getActivity(), GuideIntroActivity.class);
        intent.putExtra("from", "introduce");
        intent.putExtra("intro", tvIntro.getText().toString());
        getActivity().startActivityForResult(intent, INTRO_REQUEST);
    }

    @OnClick(R.id.imgBack)
    public void backClick(View view) {
        getActivity().finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled editor leaves the labels and
        // fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case NICKNAME_REQUEST:
                    String name = data.getStringExtra("nickName");
                    tvNickname.setText(name);
                    break;
                case SIGNATURE_REQUEST:
                    String signature = data.getStringExtra("signature");
                    tvSignature.setText(signature);
                    break;
                case INTRO_REQUEST:
                    String intro = data.getStringExtra("intro");
                    tvIntro.setText(intro);
                    break;
                case CITY_REQUEST:
                    tvCity.setText(data.getStringExtra("city"));
                    cityCode = data.getStringExtra("cityCode");
                    break;
                case PRICE_REQUEST:
                    // The fields take the new strings before the check, so a non-positive price
                    // keeps the old price label while submit uses the new values.
                    minPrice = data.getStringExtra("minPrice");
                    maxPrice = data.getStringExtra("maxPrice");
                    if ((Integer.parseInt(minPrice) > 0) && (Integer.parseInt(maxPrice) > 0)) {
                        if (StringUtils.isEquals(leader.getType(), "GUIDER")) {
                            tvPrice.setText("导游 " + minPrice + " - " + maxPrice);
                        } else if (StringUtils.isEquals(leader.getType(), "LEADER")) {
                            tvPrice.setText("领队 " + minPrice + " - " + maxPrice);
                        }
                    }
                    break;
                case SERVICE_REQUEST:
                    // The ellipsis is appended only when more than one city is returned, unlike in
                    // init.
                    cityList = (List<City>) data.getSerializableExtra("cityList");
                    if ((cityList.size() == 0) || (cityList == null)) {
                        tvService.setText("");
                    } else {
                        String city = cityList.get(0).getCityName();
                        if (cityList.size() > 1) {
                            city += "...";
                        }
                        tvService.setText(city);
                    }
                    break;
                case CONTACT_REQUEST:
                    // The contact editor returns an ArrayList, which the cast in rlContactClick
                    // relies on when the list is passed back out.
                    contactList = data.getStringArrayListExtra("contactList");
                    if ((contactList == null) || (contactList.size() == 0)) {
                        tvContact.setText("");
                    } else {
                        String contact = contactList.get(0);
                        if (contactList.size() > 1) {
                            contact += "...";
                        }
                        tvContact.setText(contact);
                    }
                    break;
                case LANGUAGE_REQUEST:
                    languageList = (List<Language>) data.getSerializableExtra("languageList");
                    LogUtils.e(GsonOpt.getInstance().listToJson(languageList));
                    if ((languageList.size() == 0) || (languageList == null)) {
                        tvLanguage.setText("");
                    } else {
                        String language = languageList.get(0).getLanguage();
                        if (languageList.size() > 1) {
                            language += "...";
                        }
                        tvLanguage.setText(language);
                    }
                    break;
                case IC_IMG_PICK_REQ_CODE:
                    // The gallery returns the chosen image's uri. The crop is written to
                    // pickPicUri.
                    Uri dataUri = data.getData();
                    photoZoom(dataUri, PICK_IMG_CROP_REQ_CODE);
                    break;
                case IC_IMG_CUT_REQ_CODE:
                    // The camera wrote to takePicUri, so that file is cropped in place and the
                    // intent data is not read.
                    photoZoom(takePicUri, TAKE_IMG_CROP_REQ_CODE);
                    break;
                case TAKE_IMG_CROP_REQ_CODE:
                    // Both crop results go to showPhoto with the file the crop wrote.
                    showPhoto(takePicFile);
                    break;
                case PICK_IMG_CROP_REQ_CODE:
                    showPhoto(pickPicFile);
                    break;
            }

        }
    }

    // Crops the image to a square; a picked image is written to pickPicUri, a taken one back to its own uri
    private void photoZoom(Uri uri, int reqCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 512);
        intent.putExtra("aspectY", 512);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        // With return-data false no bitmap comes back in the intent; the crop result exists only
        // as the EXTRA_OUTPUT file. aspectX and aspectY are equal, so the crop is square, and the
        // output is 128 by 128.
        intent.putExtra("return-data", false);
        if (reqCode == PICK_IMG_CROP_REQ_CODE) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pickPicUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        getActivity().startActivityForResult(intent, reqCode);
    }

    private void showPhoto(File imgFile) {
        // The file is null when its dialog option never set it, for example with no cache dir.
        if (imgFile == null) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.img_handle_error));
        } else {
            // The file is decoded now for display and uploaded through the presenter, which
            // reports back with imgLoadSucc.
            bitmap = BitmapFactory.decodeFile(imgFile.getPath());
            presenter.loadPhoto(imgFile);
        }
        // Closes the photo source dialog, which stays open while the capture and crop run.
        if (mICImgDialog != null) {
            mICImgDialog.dismiss();
        }
    }

    @Override
    public void showGuideInfoDialog() {
        // Each call builds a new dialog. dismissGuideInfoDialog closes the latest one.
        mGuideInfoDialog = new TBBDialog(getActivity());
        View agencyInfoDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
        ((TextView) agencyInfoDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
        mGuideInfoDialog.showCenter(agencyInfoDialogView);
    }

    @Override
    public void showImgDialog() {
        // Created once and reused. The loading view is reinflated on each call.
        if (mUploadImgDialog == null) {
            mUploadImgDialog = new TBBDialog(getActivity());
        }
        View uploadImgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
        ((TextView) uploadImgDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在上传图片...");
        mUploadImgDialog.showCenter(uploadImgDialogView);
    }

    @Override
    public void dismissImgDialog() {
        // Expects showImgDialog to have run first, since mUploadImgDialog is created there.
        mUploadImgDialog.dismiss();
    }

    @Override
    public void showImgMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void imgLoadSucc(String imgId) {
        // The new id replaces photoId for the next submit, and the bitmap decoded in showPhoto is
        // shown only now.
        photoId = imgId;
        imgPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void dismissGuideInfoDialog() {
        if (mGuideInfoDialog != null) {
            mGuideInfoDialog.dismiss();
        }
    }

    @Override
    public void showGuideInfoSuccStatus(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showGuideInfoFailStatus(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void guideInfoSucc(User user) {
        // A guide user posts an event and only finishes the activity. Any other user is sent on to
        // GuideNavActivity before the activity finishes.
        if(isGuideUser){
            EventBus.getDefault().post(new GuideUserEvent("完善导游资料"));
        }else{
            CommonUtils.openActivity(getActivity(), GuideNavActivity.class);
        }
        getActivity().finish();
    }

    @OnClick(R.id.tvIgnore)
    public void ignoreClick() {
        // Skipping opens GuideNavActivity without finishing this activity and without saving
        // anything.
        CommonUtils.openActivity(getActivity(), GuideNavActivity.class);
    }
}
