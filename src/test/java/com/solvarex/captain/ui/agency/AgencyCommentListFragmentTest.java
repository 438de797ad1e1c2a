/*
 * Seeds an agency with two completed trips, each rated by its own leader through direct server
 * calls. The test then opens the agency's rating screen from the home drawer and checks the rows
 * and an appeal. Each row is read as the visible texts of a list item joined by "|". The regular
 * expressions therefore match the name, one free field, each label, the detail and the bracketed
 * trip title in that order. The appeal is filed through the row's more menu and the appeal dialog,
 * and its outcome is checked on screen and in the server's comment list.
 */
package com.solvarex.captain.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.common.Background;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgencyCommentListFragmentTest {

    /** A trip the leader was confirmed on, completed, and rated by him. */
    static void ratedBy(AgencyDesk desk, String title, Seed leader, String star, String label, String detail) {
        // The trip starts five days ahead and has the leader confirmed on it; tl is the
        // trip-leader link that the rating is attached to.
        String trip = desk.trip(title, 5), tl = desk.confirmed(trip, leader);
        // The agency completes the trip before the leader adds the rating.
        desk.call("/trip/complete", "agencyId", desk.agencyId, "tripId", trip);
        // A label string separated by ';' shows up as separate texts in the row, hence 专业|守时 in
        // the expected pattern.
        leader.call("/comment/leader/add", "tripLeaderId", tl, "operatorId", leader.leaderId, "label", label,
                "detail", detail, "star", star);
    }

    static void appeal(View row, String text) {
        // Opens the row's menu, picks appeal, fills in the reason and commits, then idles so the
        // clicks have run before the caller checks.
        row.findViewById(R.id.ibMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAppeal).performClick();
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.edtDetail)).setText(text);
        appeal.findViewById(R.id.tvCommitAppeal).performClick();
        AppDriver.idle();
    }

    @Test
    public void ratingsOfMyAgencyAndAnAppeal() {
        AgencyDesk desk = AgencyDesk.register("晨光旅行社");
        ratedBy(desk, "晨光49一", Seed.account("LEADER", "许一"), "5", "专业;守时", "安排周到");
        ratedBy(desk, "晨光49二", Seed.account("LEADER", "严二"), "2", "车况差", "车太旧");

        Activity home = AgencyDesk.home();
        Background.openDrawer(home);
        Activity ratings = AgencyDesk.tapOpen(home.findViewById(R.id.llComment));
        assertTrue(AppDriver.texts(ratings).contains("评价管理"));
        View list = ratings.findViewById(R.id.recyclerView);
        // Waits until two rows carry the trip-title prefix.
        List<String> rows = AgencyDesk.waitRows(list, "<晨光49", 2);
        // The rating added last is the first row.
        assertTrue(rows.get(0), rows.get(0).matches("严二\\|.*\\|车况差\\|车太旧\\|<晨光49二>"));
        assertTrue(rows.get(1), rows.get(1).matches("许一\\|.*\\|专业\\|守时\\|安排周到\\|<晨光49一>"));

        // an appeal without a reason is refused; with one, the rating shows it is being appealed
        appeal(AgencyDesk.row(list, "车太旧"), "");
        // An empty reason is refused by the server, whose missing-parameter message is toasted,
        // and the row keeps no appeal mark.
        AppDriver.waitFor(() -> "缺少参数 detail".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!AgencyDesk.text(AgencyDesk.row(list, "车太旧")).contains("申诉中"));
        appeal(AgencyDesk.row(list, "车太旧"), "车辆为当年新购");
        // With a reason, the row gains the 申诉中 text.
        AppDriver.waitFor(() -> AgencyDesk.text(AgencyDesk.row(list, "车太旧")).contains("|申诉中"));
        // The server reports the appeal state DOING for the first commented rating in the agency's
        // list.
        assertEquals("DOING", desk.call("/comment/agency/all", "agencyId", desk.agencyId, "isCommented", "true",
                "pageSize", "10", "lastTime", "").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("comment").get("appealState").getAsString());
    }
}
