/*
 * Drives the agency's invite screen for one guide. With no trips listed, invite is refused with a
 * toast. Two trips are then published from the screen through ReleaseGroupActivity, and one is
 * picked and invited. The server's invitation list for the guide must then hold exactly that trip.
 * The publish helper holds the shared publish steps and takes a running trip count.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.login.AgencySteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite a guide to one of the suitable trips, publishing them first. */
@RunWith(RobolectricTestRunner.class)
public class InviteGuideTest {

    /** Publishes a trip from the invite screen and waits until the screen lists the given number of trips. */
    static void publish(InviteGuideActivity inv, String title, int from, int to, int trips) throws Exception {
        // The add button opens the release screen, whose result feeds the container on this
        // screen.
        AppDriver.tap(inv, R.id.ibAddGroup);
        ReleaseGroupActivity rel = AppDriver.next(ReleaseGroupActivity.class);
        AgencySteps.fillTrip(rel, title, from, to);
        AppDriver.tap(rel, R.id.tvOK);
        // Waits until the container holds the caller's running total of trips, which is 1 after
        // the first publish and 2 after the second.
        AppDriver.waitFor(() -> ((ViewGroup) inv.findViewById(R.id.container)).getChildCount() == trips);
        // Lets 5000 ms pass so the release screen can finish after its success dialog.
        AppDriver.pass(5000);
        assertTrue(rel.isFinishing());
    }

    @Test
    public void publishTwoTripsThenInviteToOne() throws Exception {
        AgencySteps.certifiedAgency("邀导旅行社");
        // The suffix taken from nanoTime modulo 100000 varies the guide's name between runs.
        Seed g = AgencySteps.leader("受邀导游" + System.nanoTime() % 100000, "GUIDER", "深圳市", "深圳市", "英语", 300, 500, null);
        InviteGuideActivity inv = AppDriver.start(new Intent(AppDriver.app(), InviteGuideActivity.class)
                .putExtra("leader", AgencySteps.leaderOf(g)));
        ViewGroup trips = inv.findViewById(R.id.container);
        AppDriver.waitFor(() -> inv.findViewById(R.id.tvInvite).isShown());
        assertEquals(0, trips.getChildCount());
        AppDriver.tap(inv, R.id.tvInvite);
        // With no trip picked, invite only shows the pick-one toast.
        assertEquals(inv.getString(R.string.pick_one_group), ShadowToast.getTextOfLatestToast());

        publish(inv, "皖南古村", 5, 6, 1);
        publish(inv, "蜀南竹海", 15, 17, 2);
        assertTrue(AppDriver.texts(inv).contains("<蜀南竹海>纯玩无购物"));
        java.util.List<String> texts = AppDriver.texts(inv);
        // Row order is not assumed. If the texts list held 皖南古村 at 3 and 蜀南竹海 at 7, then 7 > 3 and
        // child 1 is clicked, otherwise child 0.
        trips.getChildAt(texts.indexOf("<蜀南竹海>纯玩无购物") > texts.indexOf("<皖南古村>纯玩无购物") ? 1 : 0).performClick();
        // The current dialog is kept so that the wait below only accepts a newer SweetAlertDialog.
        Dialog publishAlert = ShadowDialog.getLatestDialog();
        AppDriver.tap(inv, R.id.tvInvite);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != publishAlert
                && ShadowDialog.getLatestDialog() instanceof cn.pedant.sweetalert.SweetAlertDialog);
        AppDriver.pass(5000);
        assertTrue(inv.isFinishing());
        // Searches the guide's own INVITE records, which must number exactly one and carry the
        // picked title.
        JsonArray invited = g.call("/apply/leader/search", "leaderId", g.leaderId, "applyType", "INVITE")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, invited.size());
        assertEquals("蜀南竹海", invited.get(0).getAsJsonObject().get("title").getAsString());
    }
}
