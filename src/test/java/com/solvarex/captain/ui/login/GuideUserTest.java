/*
 * Logs in as an approved guide seeded with a full profile, opens the own profile from the drawer
 * avatar and checks its texts through shows. A recertification as a team leader is refused until
 * an expiry date is picked. After the SweetAlert and a four-second wait, the profile shows the
 * pending state, the new role, the certificate and the date. A profile edit is refused until a
 * current city is chosen, after which the same profile screen shows the new city and keeps the
 * nickname.
 */
package com.solvarex.captain.ui.login;

import com.solvarex.captain.ui.guide.GuideSide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvarex.captain.*;
import com.solvarex.captain.ui.GuideNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.sweetalert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideUserTest {

    /**
     * The drawer avatar opens the own profile; a new certification there (as a leader, the deadline missing
     * first) and an edit (the city missing first) refresh it.
     */
    @Test
    public void ownProfileShowsStoredUserAndRefreshesAfterCertificationAndEdit() {
        Seed s = GuideSteps.guide("小郑", "nickName", "郑导", "label", "爱笑", "age", "33", "experience", "5年",
                "serviceCity", GuideSteps.cities("北京市", "上海市"), "contacts", "[\"13800001111\",\"13800002222\"]",
                "language", "[{\"language\":\"英语\",\"level\":\"精通\"}]", "priceMin", "300", "priceMax", "500");
        GuideNavActivity nav = GuideSide.login(s);
        AppDriver.tap(nav, R.id.imgPhoto);
        GuideUserActivity user = AppDriver.next(GuideUserActivity.class);
        // List rows show their first item followed by "...", and the price line joins the role
        // with min and max as "300 - 500".
        shows(user, "郑导", "爱笑", "33", "北京市...", "13800001111...", "英语...", "5年", "资质已认证", "重新认证", "导游", "初级",
                "D-1234-567890", "导游 300 - 500");
        // The seeded guide has no identity photo uploaded, and the link to it stays invisible.
        assertEquals(View.INVISIBLE, user.findViewById(R.id.tvICPhotoId).getVisibility());

        AppDriver.tap(user, R.id.tvCertification);
        GuideAuthActivity auth = AppDriver.next(GuideAuthActivity.class);
        // The certification form opens prefilled with the stored real name and the last part of
        // the certificate number.
        assertEquals("小郑 567890", GuideSteps.text(auth, R.id.edtRealName) + " " + GuideSteps.text(auth, R.id.edtCertificateLastNum));
        AppDriver.tap(auth, R.id.llPositionCaptainCycle);
        GuideSteps.photo(auth, R.id.ivICImg);
        GuideSteps.photo(auth, R.id.ivGroupPhoto);
        AppDriver.type(auth, R.id.edtMobile, s.phone);
        AppDriver.tap(auth, R.id.tvSubmit);
        GuideSteps.toastIs(auth.getString(R.string.credential_dead_not_empty));
        AppDriver.tap(auth, R.id.llCertificateEffectiveDate);
        // The date picked here shows on the profile below as "2031-06-30".
        GuideSteps.pickDate(ShadowDialog.getLatestDialog(), 2031, 6, 30);
        AppDriver.tap(auth, R.id.tvSubmit);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        AppDriver.pass(4000);
        assertTrue(auth.isFinishing());
        // The profile refreshes without being reopened: the pending state, the leader role and the
        // certificate shown as 沪-567890.
        shows(user, "资质认证中", "领队", "沪-567890", "2031-06-30");
        // With both photos now uploaded, the identity photo link opens a dialog.
        AppDriver.tap(user, R.id.tvICPhotoId);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.tap(user, R.id.tvEdit);
        GuideInfoActivity info = AppDriver.next(GuideInfoActivity.class);
        AppDriver.tap(info, R.id.tvGuideSubmit);
        GuideSteps.toastIs(info.getString(R.string.location_require));
        AppDriver.tap(info, R.id.rlCurrent);
        GuideSteps.edit(info, GuideCityActivity.class, e -> {
            AppDriver.tap(e, R.id.tvCity);
            GuideSteps.chooseCity(e, "成都市");
        });
        AppDriver.tap(info, R.id.tvGuideSubmit);
        AppDriver.waitFor(info::isFinishing);
        // The profile screen, still not reopened, shows the new city and keeps the nickname.
        shows(user, "成都市", "郑导");
    }

    /**
     * Needs each text as an exact entry among AppDriver.texts of the activity, not a substring; a
     * failure message lists everything shown.
     */
    static void shows(android.app.Activity a, String... texts) {
        List<String> shown = AppDriver.texts(a);
        for (String t : texts) assertTrue(t + " in " + shown, shown.contains(t));
    }
}
