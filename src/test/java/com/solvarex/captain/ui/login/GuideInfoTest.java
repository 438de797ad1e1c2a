/*
 * Two tests of the profile editor, reached by skipping certification after registering. The first
 * opens every row editor through GuideSteps.edit, which fills the editor, taps OK and hands its
 * result back. It shows that an empty minimum price keeps the price editor open with a toast, then
 * sets age, experience and avatar, submits, and compares the server's leader record field by
 * field. The second leaves the list editors by their back button and shows that submit is refused
 * without a contact. After one unchanged pass through the contact editor, submit succeeds with
 * only the account phone as contact and no service cities or languages.
 */
package com.solvarex.captain.ui.login;

import static com.solvarex.captain.ui.login.GuideSteps.edit;
import static com.solvarex.captain.ui.login.GuideSteps.str;
import static com.solvarex.captain.ui.login.GuideSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solvarex.captain.*;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.guide.GuidePriceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideInfoTest {

    /** From the certification screen's skip, every row editor (a price bound left empty first), the avatar, submit. */
    @Test
    public void profileRowsAreEditedAndSubmitted() {
        String phone = Accounts.newPhone();
        GuideAuthActivity auth = Accounts.register("LEADER", "小吴", phone);
        AppDriver.tap(auth, R.id.tvIgnore);
        GuideInfoActivity info = AppDriver.next(GuideInfoActivity.class);
        // The registration nickname shows before any edit.
        assertEquals("小吴", text(info, R.id.tvNickname));

        AppDriver.tap(info, R.id.rlNicheng);
        edit(info, GuideNickNameActivity.class, e -> AppDriver.type(e, R.id.etNickname, "吴导"));
        AppDriver.tap(info, R.id.rlQianming);
        edit(info, GuideSignatureActivity.class, e -> AppDriver.type(e, R.id.etSignature, "带团十年"));
        AppDriver.tap(info, R.id.rlInfo);
        edit(info, GuideIntroActivity.class, e -> AppDriver.type(e, R.id.etIntro, "熟悉华东线路"));
        AppDriver.tap(info, R.id.rlCurrent);
        edit(info, GuideCityActivity.class, e -> {
            AppDriver.tap(e, R.id.tvCity);
            GuideSteps.chooseCity(e, "杭州市");
        });
        AppDriver.tap(info, R.id.rlService);
        edit(info, GuideServiceActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.chooseCity(e, "北京市");
        });
        AppDriver.tap(info, R.id.rlContact);
        edit(info, GuideContactActivity.class, e -> {
            AppDriver.tap(e, R.id.imgRight);
            // The contact editor's add action shows an AppCompat alert whose custom frame holds
            // one text field; the number is typed there and the positive button accepts it.
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((FrameLayout) d.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("02188886666");
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        AppDriver.tap(info, R.id.rlLanguage);
        edit(info, GuideLanguageActivity.class, e -> {
            // The language list is read in the background, so the add button is tapped only once
            // its adapter exists.
            AppDriver.waitFor(() -> ((ListView) e.findViewById(R.id.slLanguage)).getAdapter() != null);
            AppDriver.tap(e, R.id.imgRight);
            GuideSteps.pick(ShadowDialog.getLatestDialog(), R.id.tvSure, R.id.pickerViewLanguage, "日语", R.id.pickerViewLevel, "精通");
        });
        AppDriver.tap(info, R.id.rlPrice);
        GuidePriceActivity price = edit(info, GuidePriceActivity.class, e -> {
            // With the minimum empty, OK is refused with the price toast and the editor stays
            // open, so edit hands nothing back yet.
            AppDriver.type(e, R.id.etPriceMin, "");
            AppDriver.type(e, R.id.etPriceMax, "800");
        });
        GuideSteps.toastIs(info.getString(R.string.price_not_empty));
        assertFalse(price.isFinishing());
        // 900 goes in as the minimum with 800 as the maximum; the server record checked below
        // holds 800 as priceMin and 900 as priceMax.
        AppDriver.type(price, R.id.etPriceMin, "900");
        AppDriver.tap(price, R.id.tvOK);
        // The price editor finished on this second OK, outside edit, so its result is handed back
        // here.
        AppDriver.deliverResult(info, price);
        AppDriver.tap(info, R.id.rlAge);
        // Year 1990 is picked; the server's age is checked only as at least 35, so the assertion
        // keeps holding in later years.
        GuideSteps.pick(ShadowDialog.getLatestDialog(), R.id.tvDatePickerYes, R.id.pvYear, 1990);
        AppDriver.tap(info, R.id.rlExperience);
        GuideSteps.pick(ShadowDialog.getLatestDialog(), R.id.tvSure, R.id.datePickerExperience, "8年");
        GuideSteps.photo(info, R.id.rlPhoto);

        // List rows show only their first entry followed by "...". The service row still leads
        // with 上海市 ahead of the added 北京市, and the language row leads with 普通话.
        assertEquals("吴导 杭州市 上海市... " + phone + "... 普通话...", String.join(" ", text(info, R.id.tvNickname),
                text(info, R.id.tvCity), text(info, R.id.tvService), text(info, R.id.tvContact), text(info, R.id.tvLanguage)));
        AppDriver.tap(info, R.id.tvGuideSubmit);
        AppDriver.waitFor(info::isFinishing);
        AppDriver.next(GuideNavActivity.class);

        JsonObject server = Seed.post("/common/login", "loginPhone", phone, "password", Accounts.PASSWORD,
                "phoneToken", "t").getAsJsonObject("list").getAsJsonObject("leader");
        // After submit, the locally stored user reports the profile as 100 percent complete.
        assertEquals(100, (int) SPUtils.getUser(info).getLeader().getPercent());
        StringBuilder b = new StringBuilder();
        // Each value is followed by one space, so the expected string ends in a space.
        for (String k : new String[]{"percent", "nickName", "label", "description", "city", "cityCode", "experience",
                "priceMin", "priceMax", "contacts", "serviceCity", "language"}) b.append(str(server, k)).append(' ');
        // Lists come back as JSON text: the contacts hold the account phone before the added
        // number, and city code 330100 came with 杭州市.
        assertEquals("100 吴导 带团十年 熟悉华东线路 杭州市 330100 8年 800 900 [\"" + phone + "\",\"02188886666\"] "
                + "[{\"cityName\":\"上海市\",\"cityCode\":\"310000\"},{\"cityName\":\"北京市\",\"cityCode\":\"110000\"}] "
                + "[{\"language\":\"普通话\",\"level\":\"一般\"},{\"language\":\"日语\",\"level\":\"精通\"}] ", b.toString());
        // A headImageId starting with "IMG" shows the avatar upload reached the record.
        assertTrue(server.get("age").getAsInt() >= 35 && str(server, "headImageId").startsWith("IMG"));
    }

    /** Row editors opened on an empty profile and left without choosing add nothing to what is submitted. */
    @Test
    public void cancelledEditorsAddNothing() {
        String phone = Accounts.newPhone();
        AppDriver.tap(Accounts.register("LEADER", "小韦", phone), R.id.tvIgnore);
        GuideInfoActivity info = AppDriver.next(GuideInfoActivity.class);
        for (int row : new int[]{R.id.rlService, R.id.rlContact, R.id.rlLanguage}) {
            // Each list editor is opened and left by its back button without choosing anything.
            GuideSteps.leave(info, info.findViewById(row));
        }
        AppDriver.tap(info, R.id.rlCurrent);
        edit(info, GuideCityActivity.class, e -> {
            AppDriver.tap(e, R.id.tvCity);
            GuideSteps.chooseCity(e, "杭州市");
        });
        AppDriver.tap(info, R.id.rlPrice);
        edit(info, GuidePriceActivity.class, e -> {
            AppDriver.type(e, R.id.etPriceMin, "800");
            AppDriver.type(e, R.id.etPriceMax, "900");
        });
        AppDriver.tap(info, R.id.tvGuideSubmit);
        // Submitting with no contacts is refused with the contact-required toast.
        GuideSteps.toastIs(info.getString(R.string.contact_require));
        AppDriver.tap(info, R.id.rlContact);
        // An untouched pass through the contact editor, confirmed with OK, is enough for the next
        // submit to succeed.
        edit(info, GuideContactActivity.class, e -> { });
        AppDriver.tap(info, R.id.tvGuideSubmit);
        AppDriver.waitFor(info::isFinishing);

        JsonObject server = Seed.post("/common/login", "loginPhone", phone, "password", Accounts.PASSWORD,
                "phoneToken", "t").getAsJsonObject("list").getAsJsonObject("leader");
        // Service cities and languages left by back stay empty arrays, and the contacts hold only
        // the account phone.
        assertEquals("[\"" + phone + "\"] [] []", String.join(" ", str(server, "contacts"), str(server, "serviceCity"),
                str(server, "language")));
    }
}
