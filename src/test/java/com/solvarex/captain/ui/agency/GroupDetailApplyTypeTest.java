/*
 * Checks the rules of the trip detail's apply button. It opens GroupDetailActivity with a Group
 * parsed from JSON, varying its applyType, and swaps the stored account between none and leader
 * accounts whose contacts or price differ. For each case it checks the button's label and where a
 * tap leads: login, the profile screen, an apply request, the invite list, or nowhere. open drains
 * the started screens so that each later AppDriver.next sees only the screens the next tap starts.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.solvarex.captain.*;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.guide.AgencyInviteListActivity;
import com.solvarex.captain.ui.login.GuideInfoActivity;
import com.solvarex.captain.ui.login.GuideSteps;
import com.solvarex.captain.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The rules of the trip detail's apply button: its label and action by applyType, login and profile completeness. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailApplyTypeTest {

    @Test
    public void applyButtonFollowsApplyTypeLoginAndProfile() {
        Seed me = GuideSteps.guide("小规");
        // Each of these taps opens login, so the screen here acts as a guest.
        GroupDetailActivity guest = open("NONE");
        assertEquals("申请", GuideSteps.text(guest, R.id.tvApply));
        for (int id : new int[]{R.id.tvApply, R.id.ibCollect, R.id.rlGroupComment}) {
            AppDriver.tap(guest, id);
            AppDriver.next(LoginActivity.class);
        }

        // Empty contacts send the leader to the profile screen, flagged as a guide user, instead
        // of applying.
        login(me, "[]", 300, 500);
        AppDriver.tap(open("NONE"), R.id.tvApply);
        assertTrue(AppDriver.next(GuideInfoActivity.class).getIntent().getBooleanExtra("isGuideUser", false));
        // A minimum price of 0 also leads to the profile screen.
        login(me, "[\"13911112222\"]", 0, 500);
        AppDriver.tap(open("NONE"), R.id.tvApply);
        AppDriver.next(GuideInfoActivity.class);

        login(me, "[\"13911112222\"]", 300, 500);
        // Collects every apply form this account posts from here on; the list is checked again at
        // the end.
        List<Map<String, String>> sent = GuideSteps.forms("/apply/add", me);
        AppDriver.tap(open("NONE"), R.id.tvApply);
        Map<String, String> form = GuideSteps.next(sent, 0);
        // With a complete profile, the tap sends an APPLY form for this leader and trip T9.
        assertEquals("APPLY " + me.leaderId + " T9", form.get("applyType") + " " + form.get("leaderId") + " " + form.get("tripId"));

        GroupDetailActivity invited = open("INVITE");
        assertEquals("查看邀约", GuideSteps.text(invited, R.id.tvApply));
        AppDriver.tap(invited, R.id.tvApply);
        AppDriver.next(AgencyInviteListActivity.class);

        GroupDetailActivity applied = open("APPLY");
        // An application already sent shows as applied and acts on nothing.
        assertEquals("已申请", GuideSteps.text(applied, R.id.tvApply));
        AppDriver.tap(applied, R.id.tvApply);
        AppDriver.pass(1000);
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        // Still only the one apply form: the tap on the applied trip sent none.
        assertEquals(1, sent.size());
    }

    /** The trip detail as the lists open it (the trip under "group"), the screens it started so far passed over. */
    static GroupDetailActivity open(String applyType) {
        Group g = new Gson().fromJson("{\"tripId\":\"T9\",\"title\":\"规则团\",\"subtitle\":\"\",\"guideNum\":1,"
                + "\"applyType\":\"" + applyType + "\"}", Group.class);
        GroupDetailActivity a = AppDriver.start(new Intent(AppDriver.app(), GroupDetailActivity.class).putExtra("group", g));
        AppDriver.idle();
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) ;
        return a;
    }

    /** The account as the app stores it after a login, with the given contacts and price. */
    static void login(Seed s, String contacts, int min, int max) {
        // Builds the stored User from JSON with state PASS. The contacts array is itself a string
        // field, so its quotes are escaped before being placed inside the JSON.
        SPUtils.saveUser(AppDriver.app(), new Gson().fromJson("{\"memberId\":\"" + s.memberId + "\",\"loginPhone\":\""
                + s.phone + "\",\"loginToken\":\"" + s.token + "\",\"leader\":{\"leaderId\":\"" + s.leaderId
                + "\",\"state\":\"PASS\",\"contacts\":\"" + contacts.replace("\"", "\\\"")
                + "\",\"priceMin\":" + min + ",\"priceMax\":" + max + "}}", User.class));
    }
}
