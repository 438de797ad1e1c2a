/*
 * Shows a guest home screen of two swipeable fragments, group search and leader search, kept in
 * step with a row of radio tabs. A third radio button, rbMe, opens login instead of a page. Page
 * changes and tab checks both go through currentFrgmtIndex, and each side updates the other. The
 * back key exits only when pressed twice within two seconds.
 */
package com.solvarex.captain.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.presenter.GuestNavPresenter;
import com.solvarex.captain.presenter.GuestNavPresenterIml;
import com.solvarex.captain.ui.agency.FindLeaderGuestFragment;
import com.solvarex.captain.ui.common.CommonFrgmentAdapter;
import com.solvarex.captain.ui.common.MvpBaseActivity;
import com.solvarex.captain.ui.guide.FindGroupGuestFragment;
import com.solvarex.captain.ui.guide.FindGroupGuestFragmentBuilder;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.view.GuestNavView;

import java.util.ArrayList;
import java.util.List;

public class GuestNavActivity extends
        MvpBaseActivity<GuestNavView, GuestNavPresenter> implements
        GuestNavView {
    @InjectView(R.id.vpGuestNav)
    ViewPager vpGuestNav;
    @InjectView(R.id.rgTabs)
    RadioGroup rgTabs;

    FindGroupGuestFragment mFindGroupFragment;
    FindLeaderGuestFragment mFindLeaderFragment;
    /**
     * The order of this list fixes each page's index, which must match the order of the first
     * radio buttons in rgTabs.
     */
    List<Fragment> mTabFrgmts = new ArrayList<Fragment>(2);
    private long mExitTime;

    /**
     * Index of the page and tab that are selected, shared by the pager listener and the tab
     * listener.
     */
    private int currentFrgmtIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_nav);

        // The fragments must be in the list before initViewPager hands it to the adapter.
        initFrgmts(savedInstanceState);
        initViewPager();
    }

    @NonNull
    @Override
    public GuestNavPresenter createPresenter() {
        return new GuestNavPresenterIml(this);
    }

    private void initViewPager() {
        vpGuestNav.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFrgmtIndex = position;
                // Checking the tab may fire the tab listener, which sets the pager to the same
                // index, so no loop follows.
                setRadioGroupSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpGuestNav.setAdapter(new CommonFrgmentAdapter(getSupportFragmentManager(), mTabFrgmts));
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // rbMe has no page, so checking it re-checks the current page's tab; its click
                // handler opens login.
                if (R.id.rbMe == id) {
                    setRadioGroupSelected();
                } else {
                    // The position of the checked button within the group becomes the page index.
                    // With the second child checked, index 1 selects the leader fragment.
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        View childView = radioGroup.getChildAt(i);
                        if ((childView.getId()) == id) {
                            currentFrgmtIndex = i;
                            setViewPagerSeleced();
                        }
                    }
                }
            }
        });
        // Checks the tab for page 0 at start, so a tab is already marked before the user acts.
        setRadioGroupSelected();
    }


    private void setViewPagerSeleced() {
        vpGuestNav.setCurrentItem(currentFrgmtIndex, true);
    }

    private void setRadioGroupSelected() {
        ((RadioButton)rgTabs.getChildAt(currentFrgmtIndex)).setChecked(true);
    }

    private void initFrgmts(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            mFindGroupFragment = new FindGroupGuestFragmentBuilder("guest").build();
            mFindLeaderFragment = new FindLeaderGuestFragment();
        } else {
            // After a restore, the fragment manager may already hold these fragments, so they are
            // reused rather than added again next to new copies.
            List<Fragment> attachedFragmentList = getSupportFragmentManager().getFragments();

            for(Fragment attachedFragment : attachedFragmentList) {
              if(attachedFragment instanceof FindGroupGuestFragment) {
                mFindGroupFragment= (FindGroupGuestFragment)attachedFragment;
                  continue;
              }
              if(attachedFragment instanceof  FindLeaderGuestFragment) {
                  mFindLeaderFragment =(FindLeaderGuestFragment)attachedFragment;
              }
            }

            // A fragment not found among the restored ones is created fresh, so both list entries
            // are never null.
            if(mFindGroupFragment== null){
                mFindGroupFragment = new FindGroupGuestFragmentBuilder("guest").build();
            }

            if(mFindLeaderFragment== null){
                mFindLeaderFragment= new FindLeaderGuestFragment();
            }
        }

        mTabFrgmts.add(mFindGroupFragment);
        mTabFrgmts.add(mFindLeaderFragment);
    }


    @OnClick(R.id.rbMe)
    public void loginBtnClick(View view){
        CommonUtils.openActivity(this, LoginActivity.class);
    }

    @Override
    public void popStack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, so holding the key does not count as a second
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // mExitTime starts at zero, so the first press always shows the hint. A second press
            // 1500 ms later finishes the activity, and one 2500 ms later shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.show(this, getResources().getString(R.string.exit));
                mExitTime = System.currentTimeMillis();// 更新mExitTime
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
