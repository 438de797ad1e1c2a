/*
 * Tests the guide's ratings list, which is opened from the navigation drawer. Two trips are each
 * confirmed, completed and given one agency comment. The test then checks the order of the
 * comments and a rating tag. It also checks an appeal refused without a reason and accepted with
 * one, and a delete from a row's more menu. rv comes from the static import of GuideSide.
 */
package com.solvarex.captain.ui.agency;

import static com.solvarex.captain.ui.guide.GuideSide.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.common.Background;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderCommentListTest {

    /** Two ratings from the drawer; an appeal without a reason is refused, with one it shows as appealing. */
    @Test
    public void ratingsAndAppeal() throws Exception {
        Seed agency = Seed.account("AGENCY", "海天旅行社");
        Seed me = leader("钱导", true);
        for (int i = 0; i < 2; i++) {
            // With i at 0 and 1, the trips are created with 5 and 15, get labels "准时;专业" and "热情",
            // and get stars 5 and 5-3=2.
            String t = trip(agency, "评价团" + i + "-" + me.phone, 5 + 10 * i);
            String l = confirmed(agency, me, t);
            agency.call("/trip/complete", "agencyId", agency.agencyId, "tripId", t);
            agency.call("/comment/agency/add", "tripLeaderId", l, "operatorId", agency.agencyId, "label", i == 0 ? "准时;专业" : "热情",
                    "detail", i == 0 ? "带团很专业" : "迟到了半小时", "star", String.valueOf(5 - 3 * i));
        }
        GuideNavActivity nav = login(me);
        Background.openDrawer(nav);
        AppDriver.tap(nav, R.id.llComment);
        LeaderCommentListActivity list = AppDriver.next(LeaderCommentListActivity.class);
        final Fragment f = list.getSupportFragmentManager().getFragments().get(0);
        // The adapter counts the two comments plus one more item.
        AppDriver.waitFor(() -> rv(f).getAdapter().getItemCount() == 2 + 1);
        List<String> texts = AppDriver.texts(list);
        // The second comment (i = 1) must be listed before the first.
        assertTrue(texts.indexOf("迟到了半小时") < texts.indexOf("带团很专业"));
        assertTrue(texts.contains("评价管理") && texts.contains("热情") && texts.contains("专业"));

        RecyclerView rv = rv(f);
        // Position 0's more button opens a menu dialog, whose appeal entry opens the appeal
        // dialog.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAppeal).performClick();
        final Dialog appeal = ShadowDialog.getLatestDialog();
        // Committing with an empty detail must give the server's missing-parameter toast, keep the
        // dialog open and show no 申诉中.
        appeal.findViewById(R.id.tvCommitAppeal).performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("缺少参数 detail", ShadowToast.getTextOfLatestToast());
        assertTrue(appeal.isShowing() && !AppDriver.texts(list).contains("申诉中"));
        ((TextView) appeal.findViewById(R.id.edtDetail)).setText("当天暴雨航班延误，并非本人迟到");
        appeal.findViewById(R.id.tvCommitAppeal).performClick();
        AppDriver.waitFor(() -> !appeal.isShowing());
        AppDriver.idle();
        texts = AppDriver.texts(list);
        // The appealed row is the second trip's, so 申诉中 must be the text right after that trip's
        // title.
        assertEquals(texts.indexOf("<评价团1-" + me.phone + ">纯玩") + 1, texts.indexOf("申诉中"));

        // a comment deleted from the list; its row's more button, tapped as the row leaves, opens nothing
        View leaving = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibMore);
        // The count is taken before deleting, so the assertion below can expect exactly one row
        // fewer.
        int count = rv.getAdapter().getItemCount();
        leaving.performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tvDelete).performClick();
        leaving.performClick();
        assertTrue(!more.isShowing() && rv.getAdapter().getItemCount() == count - 1);
    }
}
