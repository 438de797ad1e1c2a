package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.UIUtils;
import com.tubb.dotview.DotView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Agency group manager screen: four GroupPageFragment tabs in a pager, plus a release-group entry
 * and a sign-up list entry with an unread-count badge.
 */
public class GroupMangerFragment extends BaseFragment {

    @InjectView(R.id.imgReleaseGroup)
    ImageView imgReleaseGroup;
    @InjectView(R.id.imgLeaderList)
    DotView imgLeaderList;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    @Arg
    String state;

    SimpleFragmentPagerAdapter pagerAdapter;

    /**
     * Built once in onViewCreated. Index order must match tabTitles in the adapter and the fixed
     * indices used in onEvent.
     */
    private List<Fragment> mPageFragmentList = new ArrayList<Fragment>(4);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_manager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each page gets its own state argument, and its list position decides which tab title it
        // shows.
        mPageFragmentList.add(new GroupPageFragmentBuilder("TAB_NEW").build());
        mPageFragmentList.add(new GroupPageFragmentBuilder("TAB_NOT_COMMENT").build());
        mPageFragmentList.add(new GroupPageFragmentBuilder("TAB_COMMENT").build());
        mPageFragmentList.add(new GroupPageFragmentBuilder("").build());

        // The child fragment manager makes the pages belong to this fragment, not to the activity.
        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mPageFragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Must run after setAdapter, because the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        /** 如果内容可以被填满则使用FIXED模式 **/
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the badge shows counts that changed while another screen
        // was open.
        int message = SPUtils.getAgencyConfirmMsgCount(getActivity());
        UIUtils.changeMsgViewStatus(imgLeaderList, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus delivers to onEvent on this instance while
        // it is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.vgReleaseGroup)
    public void click(View view) {
        CommonUtils.openActivity(getActivity(), ReleaseGroupActivity.class);
    }

    @OnClick(R.id.vgLeaderList)
    public void signedLeaderClick() {
        // Cleared before opening the list, so onResume redraws the badge from zero when the user
        // comes back.
        SPUtils.clearAgencyConfirmMsgCount(getActivity());
        CommonUtils.openActivity(getActivity(), AllGroupSignListActivity.class);
    }

    /**
     * Reloads all four tabs. The casts require every entry in mPageFragmentList to be a
     * GroupPageFragment.
     */
    public void onEvent(ReleaseGroupActivity.ReleaseGroupFragment.FragmentEvent fragmentEvent) {
        ((GroupPageFragment)mPageFragmentList.get(0)).refresh();
        ((GroupPageFragment)mPageFragmentList.get(1)).refresh();
        ((GroupPageFragment)mPageFragmentList.get(2)).refresh();
        ((GroupPageFragment)mPageFragmentList.get(3)).refresh();
    }


    class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        /**
         * Indexed by page position. getPageTitle throws if the fragment list grows past four
         * entries.
         */
        private String[] tabTitles = new String[]{"可预约", "待评价", "已评价", "全部"};

        public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
