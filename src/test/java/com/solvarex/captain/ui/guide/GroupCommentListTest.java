/*
 * Reaches a completed, rated trip through the collect list and opens its comment list from the
 * trip detail. ratedBy is shared: it waits for exactly two comments, checks their order by the
 * "评价" + leaderId detail text, and checks the texts shown in the newer row.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solvarex.captain.*;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.agency.GroupDetailActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GroupCommentListTest {

    /** A completed trip (reached through the collect list) and the ratings its two leaders gave it. */
    @Test
    public void tripDetailListsTheLeadersRatings() {
        Seed agency = Seed.account("AGENCY", "秦川旅行");
        Seed viewer = GuideSteps.guide("小褚"), one = GuideSteps.guide("卫一"), two = GuideSteps.guide("卫二");
        // ratedTrip seeds a trip that the viewer can reach from the collect list and that both
        // leaders have rated.
        GuideSteps.ratedTrip(agency, "古都游", viewer, one, two);
        GuideNavActivity nav = GuideSide.login(viewer);
        AppDriver.tap(nav, R.id.llCollect);
        GroupCollectListActivity collect = AppDriver.next(GroupCollectListActivity.class);
        GuideSteps.tripRow(collect.getWindow().getDecorView(), "古都游").performClick();
        AppDriver.tap(AppDriver.next(GroupDetailActivity.class), R.id.rlGroupComment);
        GroupCommentListActivity comments = AppDriver.next(GroupCommentListActivity.class);
        ViewGroup list = comments.findViewById(R.id.recyclerView);
        // 卫二 is the second, newer rater; the row should show its name, the title in angle brackets
        // and the tags 准时 and 专业.
        ratedBy(list, one, two, "卫二", "<古都游>", "准时", "专业");
    }

    /** The list holds the two leaders' ratings, newest first, and the newest row shows the texts. */
    static void ratedBy(ViewGroup list, Seed one, Seed two, String... shown) {
        List<String> details = new ArrayList<>();
        // The list is rebuilt on every poll until the adapter holds exactly two comments.
        AppDriver.waitFor(() -> {
            details.clear();
            for (GroupComment c : ((GroupCommentAdapter) ((RecyclerView) list).getAdapter()).getDataList())
                details.add(c.getComment().getDetail());
            return details.size() == 2;
        });
        // two's comment comes first, which is what makes the list newest first.
        assertEquals(Arrays.asList("评价" + two.leaderId, "评价" + one.leaderId), details);
        // The row is found by two's detail text and its visible texts must include every expected
        // string.
        List<String> row = GuideSteps.texts(GuideSteps.row(list, "评价" + two.leaderId));
        assertTrue(row.toString(), row.containsAll(Arrays.asList(shown)));
    }
}
