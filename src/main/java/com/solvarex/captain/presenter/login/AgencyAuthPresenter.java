/*
 * Declares the agency verification actions: uploading the business licence, tax and qualification
 * photos, each from a File or a content Uri, and submitting the Agency record.
 */
package com.solvarex.captain.presenter.login;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.view.login.AgencyAuthView;

import java.io.File;

public interface AgencyAuthPresenter extends MvpPresenter<AgencyAuthView> {
    void uploadBusinessLicensePhoto(File businessLicenseFile);

    void uploadBusinessLicensePhoto(Uri businessLicenseFileUri);

    void uploadTaxPhoto(File taxFile);

    void uploadTaxPhoto(Uri taxFileUri);

    void uploadQualifyPhoto(File qualifyFile);

    void uploadQualifyPhoto(Uri qualifyFileUri);

    void agencyAuth(Agency agency);
}
