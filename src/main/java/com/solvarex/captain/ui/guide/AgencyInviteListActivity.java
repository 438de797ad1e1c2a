/*
 * Shows a leader's agency invitations in four fixed tabs. onCreate reads the stored user's leader,
 * builds one AgencyInviteListFragment per status ("NEW", "NOT_CONFIRM", "NOT_COMMENT", "COMMENT"),
 * all of type "INVITE", and hands them with the tab titles to CaptainFragmentPagerAdapter, then
 * links the TabLayout to the pager. The back image finishes the screen.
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

public class AgencyInviteListActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    private List<Fragment> mFragmentList = new ArrayList();
    /**
     * Titles pair with mFragmentList by index, so the two must stay in the same order and length,
     * four each.
     */
    private String[] mTitles = {"未查看", "未确认", "未点评", "已点评"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_sign_list);
        tvTitle.setText("旅行社邀约");

        // Assumes a stored user with a leader; either one being null makes the getters throw here.
        Leader leader = SPUtils.getUser(this).getLeader();
        mFragmentList.add(new AgencyInviteListFragmentBuilder("INVITE",leader.getLeaderId(), "NEW").build());
        mFragmentList.add(new AgencyInviteListFragmentBuilder("INVITE",leader.getLeaderId(), "NOT_CONFIRM").build());
        mFragmentList.add(new AgencyInviteListFragmentBuilder("INVITE",leader.getLeaderId(), "NOT_COMMENT").build());
        mFragmentList.add(new AgencyInviteListFragmentBuilder("INVITE",leader.getLeaderId(), "COMMENT").build());

        CaptainFragmentPagerAdapter pagerAdapter = new CaptainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the adapter must be set first,
        // as it is on the line above.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode shows all four tabs at once without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick(){
        finish();
    }

}
