/*
 * Hosts four AgencyResponseListFragment tabs for the stored leader, one per response state, in a
 * fixed tab bar over a view pager. Every fragment uses the apply type APPLY and they differ only
 * in state.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.CaptainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AgencyResponseListActivity extends BaseActivity {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles pair with mFragmentList by index, so the four titles and the four fragments added
     * in onCreate must stay in the same order and count.
     */
    private String[] mTitles = {"未反馈", "不合适", "未点评", "已点评"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_sign_list);

        tvTitle.setText("旅行社回复");
        // The leader id comes from the user saved through SPUtils, and every tab's fragment is
        // built with it.
        Leader leader = SPUtils.getUser(this).getLeader();

        // The order here sets the tab order, NEW, REFUSE, NOT_COMMENT and COMMENT, which lines up
        // with mTitles.
        mFragmentList.add(new AgencyResponseListFragmentBuilder("APPLY", leader.getLeaderId(), "NEW").build());
        mFragmentList.add(new AgencyResponseListFragmentBuilder("APPLY", leader.getLeaderId(), "REFUSE").build());
        mFragmentList.add(new AgencyResponseListFragmentBuilder("APPLY", leader.getLeaderId(), "NOT_COMMENT").build());
        mFragmentList.add(new AgencyResponseListFragmentBuilder("APPLY", leader.getLeaderId(), "COMMENT").build());

        //ViewPager的ADapter
        CaptainFragmentPagerAdapter mAdapter = new CaptainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。

        // Fixed mode spreads all four tabs across the bar's width instead of letting the bar
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


    }

    @OnClick(R.id.imgBack)
    @Override
    public void backClick() {
        // Closes the activity; the view injector binds this to the back image.
        finish();
    }
}
