/*
 * Tests the agency's path after registering: the certification form with its three certificate
 * photos, the description screen reached by skipping certification, and the agency's own profile
 * screen. Each test registers a fresh phone through Accounts.register. It then drives the screens
 * through AppDriver and AgencySteps, and checks the toast shown for each refused submission.
 * Results are checked in the user that SPUtils keeps, or in the texts shown on screen.
 */
package com.solvarex.captain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.solvarex.captain.Accounts;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Agency certification, description and own profile. */
@RunWith(RobolectricTestRunner.class)
public class AgencyAuthTest {

    @Test
    public void certifyWithThreePhotos() throws Exception {
        AgencyAuthActivity auth = Accounts.register("AGENCY", "远航旅行社", Accounts.newPhone());
        assertTrue(AppDriver.texts(auth).contains("远航旅行社"));
        // This first email is refused on submit with the email_validate toast.
        AgencySteps.fill(auth, "wang@yuanhang");
        AppDriver.tap(auth, R.id.tvSubmit);
        assertEquals(auth.getString(R.string.email_validate), ShadowToast.getTextOfLatestToast());
        AppDriver.type(auth, R.id.edtContactorEmail, "wang@yuanhang.cn");
        AgencySteps.photo(auth, R.id.ivBusinessLicense);
        AgencySteps.photo(auth, R.id.ivTax);
        // With two of the three photos uploaded, submitting is refused for the missing
        // qualification image.
        AppDriver.tap(auth, R.id.tvSubmit);
        assertEquals(auth.getString(R.string.qualify_img_not_empty), ShadowToast.getTextOfLatestToast());
        AgencySteps.photo(auth, R.id.ivQualify);
        AppDriver.tap(auth, R.id.tvSubmit);

        AgencyInfoActivity info = AppDriver.nextWhenStarted();
        Agency saved = SPUtils.getUser(info).getAgency();
        assertEquals("NEW", saved.getState());
        assertEquals("wang@yuanhang.cn", saved.getContactorEmail());
        // Three distinct ids show that each certificate was uploaded as its own file.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(saved.getLicenceCertId(),
                saved.getTaxCertId(), saved.getQualifiCertId())).size());
        // The certification screen finishes only after the clock has moved on by five seconds.
        AppDriver.pass(5000);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void describeAfterSkippingCertification() {
        AgencyAuthActivity auth = Accounts.register("AGENCY", "海鸥假期", Accounts.newPhone());
        AppDriver.tap(auth, R.id.tvIgnore);
        AgencyInfoActivity info = AppDriver.next();
        // The skip action shows on this screen in the registration flow; opened from the profile's
        // edit action, it is INVISIBLE.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvIgnore).getVisibility());
        AppDriver.tap(info, R.id.tvSubmit);
        assertEquals(info.getString(R.string.company_simple_desc_not_empty), ShadowToast.getTextOfLatestToast());
        AppDriver.type(info, R.id.etIntro, "专注欧洲深度游二十年。");
        // After the 11-character intro is typed, the screen shows 289.
        assertTrue(AppDriver.texts(info).contains("289"));
        AppDriver.tap(info, R.id.tvSubmit);

        AgencyNavActivity nav = AppDriver.nextWhenStarted();
        assertTrue(info.isFinishing());
        assertEquals("专注欧洲深度游二十年。", SPUtils.getUser(nav).getAgency().getDescription());
        ((DrawerLayout) nav.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        AppDriver.pass(600);
        assertTrue(AppDriver.texts(nav).contains("资料完整度100%"));
    }

    @Test
    public void ownProfileRefreshesAfterEditAndCertification() throws Exception {
        AgencyAuthActivity first = Accounts.register("AGENCY", "青鸟旅行社", Accounts.newPhone());
        // Skipping certification and then the description leads straight to the agency home
        // screen.
        AppDriver.tap(first, R.id.tvIgnore);
        AgencyInfoActivity skip = AppDriver.next();
        AppDriver.tap(skip, R.id.tvIgnore);
        AgencyNavActivity nav = AppDriver.next();
        AppDriver.tap(nav, R.id.imgPhoto);
        AgencyUserActivity user = AppDriver.next();
        List<String> texts = AppDriver.texts(user);
        // An agency that is not certified gets a prompt to certify and no view link.
        assertTrue(texts.contains("旅行社资质未认证") && texts.contains("马上认证") && !texts.contains("查看"));

        AppDriver.tap(user, R.id.tvEdit);
        AgencyInfoActivity edit = AppDriver.next();
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tvIgnore).getVisibility());
        AppDriver.type(edit, R.id.etIntro, "青鸟，带你看世界。");
        AppDriver.tap(edit, R.id.tvSubmit);
        AppDriver.waitFor(edit::isFinishing);
        // The profile screen shows the new intro as soon as the edit screen finishes.
        assertTrue(AppDriver.texts(user).contains("青鸟，带你看世界。"));

        AppDriver.tap(user, R.id.tvCertificationAgency);
        AgencyAuthActivity auth = AppDriver.next();
        assertTrue(AppDriver.texts(auth).contains("青鸟旅行社"));
        AgencySteps.fill(auth, "qn@qingniao.com");
        AgencySteps.photo(auth, R.id.ivBusinessLicense);
        AgencySteps.photo(auth, R.id.ivTax);
        AgencySteps.photo(auth, R.id.ivQualify);
        AppDriver.tap(auth, R.id.tvSubmit);
        // After certification is submitted, the profile screen behind it reloads to the pending
        // state, now with a re-certify action and a view link.
        AppDriver.waitFor(() -> AppDriver.texts(user).contains("旅行社资质认证中"));
        texts = AppDriver.texts(user);
        assertTrue(texts.contains("重新认证") && texts.contains("qn@qingniao.com") && texts.contains("查看"));
    }
}
