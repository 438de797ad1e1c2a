/*
 * Sets up one agency with a description and three guides: one trip rated by two guides and another
 * trip listed. The viewer logs in and taps the listed trip's row in find-group. The test checks
 * that the profile header shows the company name and description, and that the ratings from the
 * two other guides appear.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.solvarex.captain.*;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.GuideSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgencyDetailTest {

    /** The agency name on a listed trip opens its profile with the ratings leaders gave its trips. */
    @Test
    public void agencyNameOpensProfileWithRatings() {
        Seed agency = Seed.account("AGENCY", "巴蜀旅行");
        // The description that the profile header is expected to show.
        agency.call("/agency/detail/update", "description", "专注西南线路");
        Seed viewer = GuideSteps.guide("小蒋"), one = GuideSteps.guide("沈一"), two = GuideSteps.guide("沈二");
        // The viewer and guides one and two all join 蜀道游, and ratedBy later checks the ratings of
        // one and two.
        GuideSteps.ratedTrip(agency, "蜀道游", viewer, one, two);
        GuideSteps.trip(agency, "峨眉游", 20, GuideSteps.cities("成都市"), GuideSteps.cities("乐山市"), 300, 16);
        GuideNavActivity nav = GuideSide.login(viewer);
        // The tvGroupName view on the 峨眉游 row is what opens the agency profile.
        GuideSteps.tripRow(FindGroupTest.findGroup(nav).getView(), "峨眉游").findViewById(R.id.tvGroupName).performClick();
        AgencyDetailActivity profile = AppDriver.next(AgencyDetailActivity.class);
        ViewGroup list = profile.findViewById(R.id.recyclerView);
        List<String> header = GuideSteps.texts(GuideSteps.row(list, "巴蜀旅行"));
        // On failure the message prints the header texts that were found.
        assertTrue(header.toString(), header.containsAll(Arrays.asList("巴蜀旅行有限公司", "专注西南线路")));
        GroupCommentListTest.ratedBy(list, one, two, "沈二", "<蜀道游>");
    }
}
