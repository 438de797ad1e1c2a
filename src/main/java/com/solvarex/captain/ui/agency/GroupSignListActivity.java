/*
 * Shows the applicants for one group in four tabs, one for each review status. onCreate reads the
 * group from the launching intent. It builds one list fragment per status, each with the same
 * "APPLY" type and group. It then hands the fragments and titles to a pager adapter, which the tab
 * strip mirrors.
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
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.CaptainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupSignListActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Titles are matched to mFragmentList by index, so their order must follow the order in which
     * fragments are added: NEW, NOT_CONFIRM, NOT_COMMENT, COMMENT.
     */
    private String[] mTitles = new String[]{"未查看", "未确认", "未点评", "已点评"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group_sign_list);

        tvTitle.setText("报名导游/领队");

        Group group = getIntent().getParcelableExtra("group");

        mFragmentList.add(new GroupSignListFragmentBuilder("APPLY", group, "NEW").build());
        mFragmentList.add(new GroupSignListFragmentBuilder("APPLY", group, "NOT_CONFIRM").build());
        mFragmentList.add(new GroupSignListFragmentBuilder("APPLY", group, "NOT_COMMENT").build());
        mFragmentList.add(new GroupSignListFragmentBuilder("APPLY", group, "COMMENT").build());

        CaptainFragmentPagerAdapter pagerAdapter = new CaptainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList,mTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter titles, so the adapter is
        // set on the pager first.
        tabLayout.setupWithViewPager(viewPager);

        /** 如果内容可以被填满则使用FIXED模式 **/
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }



    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        finish();
    }
}
