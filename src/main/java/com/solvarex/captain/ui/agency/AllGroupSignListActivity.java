/*
 * Shows sign-up lists for the logged-in user's agency as four tabs. Each tab is a list fragment
 * built with the agency id, "APPLY" and one state. The fragment list and the titles are passed to
 * the pager adapter in matching order, and the tab strip is then built from that pager.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.CaptainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllGroupSignListActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Titles pair by index with the states NEW, NOT_CONFIRM, NOT_COMMENT and COMMENT added below.
     * Reordering one array without the other mislabels the tabs.
     */
    private String[] mTitles = {"未查看", "未确认", "未点评", "已点评"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_sign_list);
        tvTitle.setText("报名导游/领队");

        // Assumes a stored user with an agency, because both getUser and getAgency results are
        // dereferenced with no null check.
        Agency agency = SPUtils.getUser(this).getAgency();

        mFragmentList.add(new AllGroupSignListFragmentBuilder(agency.getAgencyId(), "APPLY", "NEW").build());
        mFragmentList.add(new AllGroupSignListFragmentBuilder(agency.getAgencyId(), "APPLY", "NOT_CONFIRM").build());
        mFragmentList.add(new AllGroupSignListFragmentBuilder(agency.getAgencyId(), "APPLY", "NOT_COMMENT").build());
        mFragmentList.add(new AllGroupSignListFragmentBuilder(agency.getAgencyId(), "APPLY", "COMMENT").build());

        CaptainFragmentPagerAdapter pagerAdapter = new CaptainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(pagerAdapter);

        // The adapter must be set before this call, since the tabs and their titles are built from
        // it. Fixed mode gives all four tabs equal width instead of letting them scroll.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        finish();
    }
}
