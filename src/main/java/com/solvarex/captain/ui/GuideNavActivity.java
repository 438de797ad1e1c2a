/*
 * Runs the leader's main screen: a two-page ViewPager kept in step with a RadioGroup of tabs, plus
 * a right-side drawer that shows the stored user's profile and links to other screens. onCreate
 * records the role, builds or recovers the two fragments, wires pager and tabs, then sets a drawer
 * listener that reloads profile data on every open. The pager and tab listeners share
 * currentFrgmtIndex, each writing it and then updating the other widget. initData fills user,
 * leader and agency, which toGroupClick and commentClick later read. An intent with source "push"
 * opens the message list at once, whether it arrives at creation or later.
 */
package com.solvarex.captain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.GuideNavPresenter;
import com.solvarex.captain.presenter.GuideNavPresenterIml;
import com.solvarex.captain.ui.agency.LeaderCommentListActivity;
import com.solvarex.captain.ui.common.CommonFrgmentAdapter;
import com.solvarex.captain.ui.common.InviteFriendActivity;
import com.solvarex.captain.ui.common.MvpBaseActivity;
import com.solvarex.captain.ui.common.MyProgressBar;
import com.solvarex.captain.ui.guide.FindGroupFragment;
import com.solvarex.captain.ui.guide.FindGroupFragmentBuilder;
import com.solvarex.captain.ui.guide.GroupCollectListActivity;
import com.solvarex.captain.ui.guide.ScheduleManagerFragment;
import com.solvarex.captain.ui.login.DescWebViewActivity;
import com.solvarex.captain.ui.login.GuideUserActivity;
import com.solvarex.captain.ui.login.MsgListActivity;
import com.solvarex.captain.ui.login.SettingActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.GuideNavView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 领队tab框架
 */
public class GuideNavActivity extends MvpBaseActivity<GuideNavView, GuideNavPresenter> implements GuideNavView{


    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.vpGuiderNav)
    ViewPager vpGuiderNav;
    @InjectView(R.id.rgTabs)
    RadioGroup rgTabs;
    @InjectView(R.id.imgPhoto)
    CircleImageView imgPhoto;
    @InjectView(R.id.myProgressBar)
    MyProgressBar myProgressBar;
    @InjectView(R.id.tvProgress)
    TextView tvProgress;
    @InjectView(R.id.tvGuideName)
    TextView tvGuideName;
    @InjectView(R.id.tvCertificated)
    TextView tvCertificated;
    @InjectView(R.id.tvCertificating)
    TextView tvCertificating;
    @InjectView(R.id.tvUnCertificate)
    TextView tvUnCertificate;
    @InjectView(R.id.tvCertificateFail)
    TextView tvCertificateFail;
    @InjectView(R.id.tvMsgCount)
    TextView tvMsgCount;
    /**
     * Created the first time toGroupClick needs it, then reused on later calls.
     */
    private TBBDialog mHangUpDialog;
    private View mHangUpDialogView;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * toast.
     */
    private long mExitTime;


    /**
     * Filled by initFrgmts; its order must match the RadioGroup's buttons because an index selects
     * both a page and a tab.
     */
    List<Fragment> mTabFrgmts = new ArrayList<Fragment>(2);
    FindGroupFragment mFindGroupFragment;
    ScheduleManagerFragment mScheduleManagerFragment;

    /**
     * Placeholders until initData replaces them, so commentClick before the drawer first opens
     * reads an empty Leader's id.
     */
    Leader leader = new Leader();
    Agency agency = new Agency();

    /**
     * Stays null until the drawer has opened once; toGroupClick does nothing while it is null.
     */
    private User user;
    /**
     * Shared by the pager and tab listeners; each one sets it, then updates the other widget.
     */
    private int currentFrgmtIndex = 0;

    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread
     * and may touch views.
     */
    Handler mHandler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_nav);

        // Stores the role before anything else runs, so screens opened from here see it.
        SPUtils.saveCurrentRole(this, "LEADER");


        // Fragments must exist first because initViewPager hands mTabFrgmts to the adapter.
        initFrgmts(savedInstanceState);
        initViewPager();

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Reloads on every open, so profile changes saved elsewhere show the next time the
                // drawer opens.
                initData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                myProgressBar.setAnimationSeek(0f);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Only on a fresh start; after recreation the intent was already handled, and later
        // intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            judgeFrom(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents delivered to this running instance get the same push check as the first one.
        judgeFrom(intent);
    }

    /**
     * 针对不同的来源做出来源处理
     *
     * @param intent
     */
    private void judgeFrom(Intent intent) {
        // A missing extra gives null, and "push".equals(null) is false, so such intents change
        // nothing.
        String source = intent.getStringExtra("source");
        if ("push".equals(source)) {//直接跳转到消息中心

            // judgeFrom is called on the main thread, where runOnUiThread runs msgClick
            // immediately rather than queueing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgClick();
                }
            });

        }
    }

    private void initViewPager() {
        vpGuiderNav.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe records the new page, then checks its tab; that check fires the tab
                // listener, which maps back to the same index and reselects the page already
                // shown.
                currentFrgmtIndex = position;
                setRadioGroupSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is added before the adapter, so the first page change is already
        // tracked.
        vpGuiderNav.setAdapter(new CommonFrgmentAdapter(getSupportFragmentManager(), mTabFrgmts));

        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The "me" button sits in the group but has no page; re-checking the current
                // page's tab takes the checked state back from it, while meBtnClick opens the
                // drawer.
                if (checkedId == R.id.rbMe) {//“我”单独处理
                    setRadioGroupSelected();

                } else {
                    // Turns the checked id into its child position; for example, checking the
                    // second button gives i = 1 and shows the schedule page.
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View child = group.getChildAt(i);
                        if (child.getId() == checkedId) {
                            currentFrgmtIndex = i;//0,1..
                            setViewPagerSeleced();
                        }
                    }
                }

            }
        });

        // currentFrgmtIndex is 0 here, so the first tab is checked, which also sets the pager to
        // page 0 through the listener.
        setRadioGroupSelected();//设置第一个为选中状态
    }

    /**
     * 由RadioButton引起的ViewPager页面的变化
     */
    private void setViewPagerSeleced() {
        vpGuiderNav.setCurrentItem(currentFrgmtIndex, true);

    }

    /**
     * 由ViewPager引起的RadioButton选中状态变化
     */
    private void setRadioGroupSelected() {
        // Assumes the child at the current index is a RadioButton, which holds while pages and
        // leading buttons line up.
        RadioButton radioButton = (RadioButton) rgTabs.getChildAt(currentFrgmtIndex);
        radioButton.setChecked(true);
    }

    private void initFrgmts(Bundle savedInstanceState) {
        // On a fresh start nothing is attached yet, so both fragments are built new.
        if (savedInstanceState == null) {
            mFindGroupFragment = new FindGroupFragmentBuilder("guide").build();
            mScheduleManagerFragment = new ScheduleManagerFragment();

        } else {
            // After recreation the FragmentManager has restored the fragments, so reusing those
            // instances keeps the pager from holding copies that never reach the screen.
            List<Fragment> attachedFragmentList = getSupportFragmentManager().getFragments();

            for (Fragment attachedFragment : attachedFragmentList) {
                if (attachedFragment instanceof FindGroupFragment) {
                    mFindGroupFragment = (FindGroupFragment) attachedFragment;
                } else if (attachedFragment instanceof ScheduleManagerFragment) {
                    mScheduleManagerFragment = (ScheduleManagerFragment) attachedFragment;
                }

            }
            // A fragment the pager never created was not restored, so it is built new.
            if (mFindGroupFragment == null) {
                mFindGroupFragment = new FindGroupFragmentBuilder("guide").build();
            }
            if (mScheduleManagerFragment == null) {
                mScheduleManagerFragment = new ScheduleManagerFragment();
            }
        }

        //顺序必须和RadioGroup中的RadioButton一致
        mTabFrgmts.add(mFindGroupFragment);
        // Index 1 is the schedule page, matching the second tab.
        mTabFrgmts.add(mScheduleManagerFragment);
    }

    @OnClick(R.id.rbMe)
    public void meBtnClick(View v) {
        // Toggles the right/end drawer: opens it when closed and closes it when open.
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT | Gravity.END)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT | Gravity.END);
        } else {
            mDrawerLayout.closeDrawer(Gravity.RIGHT | Gravity.END);
        }
    }

    @OnClick(R.id.llSetting)
    public void settingOnClick() {
        Intent intent = new Intent(this, SettingActivity.class);
        // The role extra tells the settings screen this is the leader side.
        intent.putExtra("role", "LEADER");
        CommonUtils.openActivity(this, intent);
    }

    private void initData() {

        // The 500 ms delay runs the read and view updates after the drawer has opened, on the main
        // thread through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                user = SPUtils.getUser(GuideNavActivity.this);
                leader = user.getLeader();
                agency = user.getAgency();
                // A null percent is shown as 0.
                Integer percent = 0;
                if (leader.getPercent() != null) {
                    percent = leader.getPercent();
                }


                // The head image loads only when an image id exists; otherwise imgPhoto keeps what
                // it already shows.
                if (!StringUtils.isEmpty(leader.getHeadImageId())) {
                    ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), imgPhoto);
                }

                myProgressBar.setProgress(percent);

                // For example, percent 80 gives the label 资料完整度80%.
                tvProgress.setText("资料完整度" + percent + "%");
                tvGuideName.setText(leader.getNickName());

                //领队认证状态 NEW("审核中"), PASS("已认证"), UNPASS("未通过")
                // Only the current state's label shows; a label shown by an earlier fill is hidden again.
                for (View label : new View[]{tvCertificating, tvCertificated, tvCertificateFail, tvUnCertificate}) label.setVisibility(View.GONE);
                // NEW, PASS and UNPASS each show their own label; any other state shows
                // tvUnCertificate.
                if (StringUtils.isEquals(leader.getState(), "NEW")) {
                    tvCertificating.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEquals(leader.getState(), "PASS")) {
                    tvCertificated.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEquals(leader.getState(), "UNPASS")) {
                    tvCertificateFail.setVisibility(View.VISIBLE);
                } else {
                    tvUnCertificate.setVisibility(View.VISIBLE);
                }
            }
        }, 500);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so returning from the message list shows the cleared count;
        // joining with "" passes a string, so the number itself is shown.
        tvMsgCount.setText("" + SPUtils.getLeaderMsgCount(this));
    }

    @OnClick(R.id.imgPhoto)
    public void imgClick(View v){
        CommonUtils.openActivity(GuideNavActivity.this, GuideUserActivity.class);

    }

    @OnClick(R.id.rlToGroup)
    public void toGroupClick(View v) {
        if (user != null) {
            // A missing agency or empty agency id shows the suspended-account dialog with the
            // service number; otherwise it switches to the agency screen.
            if (agency == null || StringUtils.isEmpty(agency.getAgencyId())) {
                //旅行社身份已被挂起，弹出提示
                if (mHangUpDialog == null) {
                    mHangUpDialog = new TBBDialog(this);
                }

                if (mHangUpDialogView == null) {
                    // Inflated once with no parent, and its texts are set only on this first
                    // inflation.
                    mHangUpDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_look_view, null);
                    TextView tvTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvTitle);
                    TextView tvSubTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvSubTitle);
                    tvTitle.setText("通知");
                    String servicePhoneNumber = getResources().getString(R.string.service_phone_number);
                    tvSubTitle.setText("您的旅行社身份已被挂起，请联系我们的QQ客服：" + servicePhoneNumber);
                }

                mHangUpDialog.showCenter(mHangUpDialogView);
            } else {
                CommonUtils.openActivity(this, AgencyNavActivity.class);
                // Finishing this screen means back from the agency screen does not return here.
                finish();
            }
        }
    }

    @OnClick(R.id.llInviteFriend)
    public void inviteFriendClick() {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        intent.putExtra("role", "agency");
        CommonUtils.openActivity(this, intent);

    }

    @OnClick(R.id.llComment)
    public void commentClick() {

        Intent intent = new Intent(this, LeaderCommentListActivity.class);
        intent.putExtra("type", "user");
        // The leader id comes from initData's latest load, or from the empty placeholder before
        // the drawer has opened.
        intent.putExtra("leaderId",leader.getLeaderId());
        CommonUtils.openActivity(this, intent);

    }

    @OnClick(R.id.llCollect)
    public void collectClick() {
        Intent intent = new Intent(this, GroupCollectListActivity.class);
        CommonUtils.openActivity(this, intent);
    }

    @OnClick(R.id.rlMsg)
    public void msgClick() {

        // The counter is cleared before the list opens, so onResume shows the cleared value on
        // return.
        SPUtils.clearLeaderMsgCount(GuideNavActivity.this);

        Intent intent = new Intent(this, MsgListActivity.class);
        intent.putExtra("role", "LEADER");
        CommonUtils.openActivity(this, intent);

    }

    @OnClick(R.id.llCommentLevel)
    public void levelClick() {
        Intent intent = new Intent(this, DescWebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.comment_level));
        // The page title comes from a string resource, and the URL comes from URLBuilder.
        intent.putExtra("url", URLBuilder.buildCommentLevel());
        CommonUtils.openActivity(this, intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The drawer is shut when the screen is left, so it is closed on return and its close
        // callback resets the progress bar.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT | Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT | Gravity.END);
        }
    }

    @NonNull
    @Override
    public GuideNavPresenter createPresenter() {
        // The presenter gets this activity as its view.
        return new GuideNavPresenterIml(this);
    }

    /**
     * A back press with no repeat more than 2000 ms after the last toast shows the toast and is
     * consumed; e.g. a toast at t=10000 and a press at 11500 (1500 ms apart) go to super instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两秒内再次按返回键才交给系统处理
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && (System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show(this, this.getResources().getString(R.string.exit));
            mExitTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
