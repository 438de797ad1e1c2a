/*
 * Shows guide and leader replies for the logged-in user's agency in four tabs, with one list
 * fragment per reply state inside a pager that the tab layout follows. onCreate builds the
 * fragments in a fixed order that lines up with the title array, and the back arrow closes the
 * screen.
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

/**
 * Description: 导游/领队回复列表
 */
public class LeaderResponseListActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Titles pair with mFragmentList by index: the title at index i labels the fragment added i-th
     * in onCreate, so the two must change together.
     */
    final private String[] mTitles = {"未反馈", "不合适", "未点评", "已点评"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_sign_list);
        tvTitle.setText("导游/领队回复");
        // Every tab gets the same agency id. The builder takes applyType before state, so all four
        // tabs use INVITE and differ only in state.
        Agency agency = SPUtils.getUser(this).getAgency();

        LeaderResponseListFragment responseFragment0 = new LeaderResponseListFragmentBuilder(agency.getAgencyId(), "INVITE", "NEW").build(); // 未反馈
        mFragmentList.add(responseFragment0);

        LeaderResponseListFragment responseFragment1 = new LeaderResponseListFragmentBuilder(agency.getAgencyId(), "INVITE", "REFUSE").build(); // 不合适
        mFragmentList.add(responseFragment1);

        LeaderResponseListFragment responseFragment2 = new LeaderResponseListFragmentBuilder(agency.getAgencyId(), "INVITE", "NOT_COMMENT").build(); // 未点评
        mFragmentList.add(responseFragment2);

        LeaderResponseListFragment responseFragment3 = new LeaderResponseListFragmentBuilder(agency.getAgencyId(), "INVITE", "COMMENT").build(); // 已点评
        mFragmentList.add(responseFragment3);

        CaptainFragmentPagerAdapter pagerAdapter = new CaptainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives the four tabs equal width instead of a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        finish();
    }
}
