/*
 * Registers a new leader and fills the certification form, with both photos uploaded. A
 * certificate last part of five digits is refused with a toast. Six digits pass: a SweetAlert
 * dialog shows over the next profile screen, and the leader is stored locally and on the server
 * with state NEW and the joined certificate number. After a four-second wait the certification
 * screen has finished.
 */
package com.solvarex.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solvarex.captain.*;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.sweetalert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideAuthTest {

    /** Register as a leader, upload both photos, submit (a short certificate number first), wait for review. */
    @Test
    public void certificationUploadsTwoPhotosAndWaitsForReview() {
        String phone = Accounts.newPhone();
        GuideAuthActivity auth = Accounts.register("LEADER", "小周", phone);
        GuideSteps.photo(auth, R.id.ivICImg);
        GuideSteps.photo(auth, R.id.ivGroupPhoto);
        AppDriver.type(auth, R.id.edtRealName, "周明");
        AppDriver.type(auth, R.id.edtMobile, phone);
        AppDriver.type(auth, R.id.edtCertificateMiddleNum, "1234");
        AppDriver.type(auth, R.id.edtCertificateLastNum, "56789");
        AppDriver.tap(auth, R.id.llLevelHighCycle);
        AppDriver.tap(auth, R.id.tvSubmit);
        // "56789" has five digits; the accepted "567890" below has six.
        GuideSteps.toastIs("请输入正确的证件编号");

        AppDriver.type(auth, R.id.edtCertificateLastNum, "567890");
        AppDriver.tap(auth, R.id.tvSubmit);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        AppDriver.next(GuideInfoActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Leader saved = SPUtils.getUser(auth).getLeader();
        // The middle part "1234" and the last part "567890" are stored joined as "D-1234-567890".
        assertEquals("NEW D-1234-567890", saved.getState() + " " + saved.getCredentialNum());
        // A fresh login call returns the server's leader record, which also holds SENIOR, the
        // level chosen by the row tapped above.
        JsonObject server = Seed.post("/common/login", "loginPhone", phone, "password", Accounts.PASSWORD,
                "phoneToken", "t").getAsJsonObject("list").getAsJsonObject("leader");
        assertEquals("NEW SENIOR D-1234-567890", GuideSteps.str(server, "state") + " " + GuideSteps.str(server, "guideLevel")
                + " " + GuideSteps.str(server, "credentialNum"));
        assertTrue(GuideSteps.str(server, "icPhotoId").startsWith("IMG") && GuideSteps.str(server, "groupPhotoId").startsWith("IMG"));
        // The screen finishes only after a delay, so four seconds pass before the check.
        AppDriver.pass(4000);
        assertTrue(auth.isFinishing());
    }
}
