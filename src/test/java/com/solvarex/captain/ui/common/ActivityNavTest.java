/*
 * Checks which home screen ActivityNav.openAppHome starts from a user, an explicit role and a
 * stored role. Each case builds a User from JSON with optional leader and agency identities and
 * saves the stored role. It then calls openAppHome from a fresh activity and reads the next
 * activity started on the application. route reduces that intent to a short label such as
 * "GuideNav:push" or "Register:welcome", which the tests compare.
 */
package com.solvarex.captain.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules of ActivityNav.openAppHome: which home a user reaches by explicit role, stored role and states. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNavTest {

    /** leader/agency: a state (PASS, NEW, UNPASS, NOT, other), "-" for none, "?" for one without id; null: no user. */
    private static String route(String leader, String agency, String role, String storedRole) {
        // memberId and loginToken are always present, and identity() appends each identity or
        // nothing. For example, route("NEW", "PASS", ...) builds
        // {"memberId":"M","loginToken":"T","leader":{"state":"NEW","leaderId":"leader1"},"agency":{"state":"PASS","agencyId":"agency1"}}.
        String json = "{\"memberId\":\"M\",\"loginToken\":\"T\"" + identity("leader", leader) + identity("agency", agency) + "}";
        // A plain activity that has been set up serves as the context for both saving the role and
        // starting the home.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.saveCurrentRole(a, storedRole);
        // A null leader argument passes no user at all, whatever the agency argument is. "push" is
        // passed as the source that shows up after the colon in the label.
        ActivityNav.openAppHome(a, leader == null ? null : new Gson().fromJson(json, User.class), "push", role);
        // The intent is read from the application's shadow, so route expects openAppHome to have
        // started one activity.
        Intent i = shadowOf(AppDriver.app()).getNextStartedActivity();
        String name = i.getComponent().getShortClassName();
        // A class such as ...GuideNavActivity becomes "GuideNav", then ":source" and ":welcome"
        // are added when those extras are set. RegisterActivity with isWelcomeRegister and no
        // source therefore gives "Register:welcome".
        return name.substring(name.lastIndexOf('.') + 1).replace("Activity", "")
                + (i.hasExtra("source") ? ":" + i.getStringExtra("source") : "")
                + (i.getBooleanExtra("isWelcomeRegister", false) ? ":welcome" : "");
    }

    /**
     * Returns a JSON fragment that starts with a comma, or "" for "-" so the identity key is
     * absent.
     */
    private static String identity(String key, String state) {
        if ("-".equals(state)) {
            return "";
        }
        // For "?" the id field is left out while the state is written as PASS.
        String id = "?".equals(state) ? "" : ",\"" + key + "Id\":\"" + key + "1\"";
        return ",\"" + key + "\":{\"state\":\"" + ("?".equals(state) ? "PASS" : state) + "\"" + id + "}";
    }

    @Test
    public void noIdentityGoesToWelcomeRegister() {
        assertEquals("Register:welcome", route(null, null, null, null));
        assertEquals("Register:welcome", route("-", "-", "LEADER", "LEADER"));
    }

    @Test
    public void explicitRoleWinsWhenItsIdentityIsReviewedOrWaiting() {
        assertEquals("GuideNav:push", route("NEW", "PASS", "LEADER", "AGENCY"));
        assertEquals("GuideNav:push", route("UNPASS", "PASS", "LEADER", "AGENCY"));
        assertEquals("AgencyNav:push", route("PASS", "UNPASS", "AGENCY", "LEADER"));
        // An explicit LEADER whose leader is NOT registered does not count, so the stored AGENCY
        // picks AgencyNav.
        assertEquals("not registered: the stored role decides", "AgencyNav:push", route("NOT", "PASS", "LEADER", "AGENCY"));
        assertEquals("no id: the stored role decides", "AgencyNav:push", route("?", "PASS", "LEADER", "AGENCY"));
    }

    @Test
    public void storedRoleNeedsOnlyTheIdentity() {
        // A stored LEADER opens GuideNav even with leader state NOT, because the leader identity
        // exists.
        assertEquals("GuideNav:push", route("NOT", "PASS", null, "LEADER"));
        assertEquals("AgencyNav:push", route("PASS", "UNPASS", "", "AGENCY"));
        // A stored LEADER without a leader identity falls through, and the agency (state NOT)
        // gives AgencyNav.
        assertEquals("AgencyNav:push", route("-", "NOT", null, "LEADER"));
    }

    @Test
    public void withoutRoleStatesGoPassNewUnpassNotLeaderFirst() {
        // Without roles the better state wins, so agency PASS beats leader NEW. On equal states
        // the leader wins, as the PASS/PASS, NEW/NEW and NOT/NOT cases show.
        assertEquals("AgencyNav:push", route("NEW", "PASS", null, null));
        assertEquals("GuideNav:push", route("PASS", "PASS", null, null));
        assertEquals("AgencyNav:push", route("UNPASS", "NEW", null, null));
        assertEquals("GuideNav:push", route("NEW", "NEW", null, null));
        assertEquals("AgencyNav:push", route("NOT", "UNPASS", null, null));
        assertEquals("GuideNav:push", route("NOT", "NOT", null, null));
        // GuestNav carries no source extra, so the label has no ":push".
        assertEquals("unknown state or no id: guest", "GuestNav", route("X", "?", null, null));
    }
}
