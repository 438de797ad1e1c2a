/*
 * Hosts the agency user's main screen: two tab fragments in a ViewPager kept in step with a
 * RadioGroup, plus an end-side drawer showing profile progress, agency name, certification state
 * and unread message count. onCreate records the role, builds or recovers the two fragments and
 * wires pager and tabs through the shared currentFrgmtIndex. It also hooks the drawer so opening
 * it reloads the stored user and closing it rewinds the progress bar. The user, agency and leader
 * fields filled by that reload drive the guide switch and the comment list, a push-sourced intent
 * jumps to the message list, and leaving by back needs two presses within two seconds.
 */
package com.solvarex.captain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.AgencyNavPresenter;
import com.solvarex.captain.presenter.AgencyNavPresenterImpl;
import com.solvarex.captain.ui.agency.AgencyCommentListActivity;
import com.solvarex.captain.ui.agency.FindLeaderFragment;
import com.solvarex.captain.ui.agency.GroupMangerFragment;
import com.solvarex.captain.ui.agency.GroupMangerFragmentBuilder;
import com.solvarex.captain.ui.agency.LeaderCollectedListActivity;
import com.solvarex.captain.ui.common.CommonFrgmentAdapter;
import com.solvarex.captain.ui.common.InviteFriendActivity;
import com.solvarex.captain.ui.common.MvpBaseActivity;
import com.solvarex.captain.ui.common.MyProgressBar;
import com.solvarex.captain.ui.login.AgencyUserActivity;
import com.solvarex.captain.ui.login.DescWebViewActivity;
import com.solvarex.captain.ui.login.MsgListActivity;
import com.solvarex.captain.ui.login.SettingActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.AgencyNavView;

import java.util.ArrayList;
import java.util.List;

public class AgencyNavActivity extends MvpBaseActivity<AgencyNavView, AgencyNavPresenter>
		implements AgencyNavView {

	/**
	 * Held so the anonymous runnables and click methods can pass the activity as a context.
	 */
	private Activity mActivity = this;
	@InjectView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	@InjectView(R.id.rgTabs)
	RadioGroup rgTabs;
	@InjectView(R.id.vpAgencyNav)
	ViewPager vpAgencyNav;
	@InjectView(R.id.imgPhoto)
	View imgPhoto;
	@InjectView(R.id.myProgressBar)
	MyProgressBar myProgressBar;
	@InjectView(R.id.tvProgress)
	TextView tvProgress;
	@InjectView(R.id.tvAgencyName)
	TextView tvAgencyName;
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
	 * Index order is the page order: 0 is the FindLeaderFragment page and 1 the
	 * GroupMangerFragment page, and the same index picks the matching child of rgTabs.
	 */
	List<Fragment> mTabFrgmts = new ArrayList<Fragment>(2);
	FindLeaderFragment mFindLeaderFragment;
	GroupMangerFragment mGroupManagerFragment;

	/**
	 * Stays null until the drawer has been opened once and the delayed load has run; toGuiderClick
	 * does nothing while it is null.
	 */
	private User user;
	/**
	 * Starts as an empty instance so commentClick has an object to read before the first drawer
	 * load.
	 */
	Agency agency = new Agency();
	Leader leader = new Leader();

	/**
	 * Shared by the pager and tab listeners so each side can move the other to the same position.
	 */
	private int currentFrgmtIndex = 0;

	/**
	 * Created with the activity on the main thread, so the delayed drawer load runs there and may
	 * touch views.
	 */
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_nav);
		SPUtils.saveCurrentRole(this, "AGENCY");

		// Must run before initViewPager, which hands mTabFrgmts to the adapter.
		initFrgmts(savedInstanceState);	
		initViewPager();
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Each opening reloads the stored user, so changes saved by other screens show on
				// the next open.
				initData();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Rewinds the progress bar animation so the next open plays it from zero.
				myProgressBar.setAnimationSeek(0);
			}
		});

		// On recreation the push check is skipped, so restoring the activity does not open the
		// message list a second time.
		if (savedInstanceState == null) {
			judgeFrom(getIntent());
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reached when this instance receives a new intent, so a push arriving then is handled the
		// same way.
		judgeFrom(intent);
	}

	private void judgeFrom(Intent intent) {
		String source = intent.getStringExtra("source");
		// Only the exact extra value "push" triggers the jump; a missing extra gives null and is
		// ignored.
		if ("push".equals(source)) {
			// runOnUiThread runs the jump at once when already on the main thread, as in both
			// callers.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					msgClick();
				}
			});
		}
	}

	/**
	 * 初始化ViewPager和RadioGroup
	 */
	private void initViewPager() {
		vpAgencyNav.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// A swipe records the page and checks its tab; the check then reaches
				// onCheckedChanged, which asks the pager for the page it already shows.
				currentFrgmtIndex = position;
				setRadioGroupSelected();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		vpAgencyNav
				.setAdapter(new CommonFrgmentAdapter(getSupportFragmentManager(), mTabFrgmts));

		rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				// rbMe opens the drawer rather than a page, so its check is undone by re-checking
				// the current page's button.
				if (id == R.id.rbMe) {
					setRadioGroupSelected();
				} else {
					// The checked button's child position is used as the page index, so the
					// buttons must sit in the same order as mTabFrgmts.
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						View childView = radioGroup.getChildAt(i);

						if (childView.getId() == id) {
							currentFrgmtIndex = i;
							setViewPagerSeleced();
						}
					}
				}
			}
		});
		// Checks the button for page 0 at start, since currentFrgmtIndex begins at 0.
		setRadioGroupSelected();
	}

	private void setViewPagerSeleced() {
		vpAgencyNav.setCurrentItem(currentFrgmtIndex, true);
	}

	/**
	 * The child at currentFrgmtIndex must be a RadioButton, or the cast fails.
	 */
	private void setRadioGroupSelected() {
		((RadioButton) rgTabs.getChildAt(currentFrgmtIndex)).setChecked(true);
	}

	private void initFrgmts(Bundle savedInstanceState) {
		// A fresh start builds both fragments new.
		if (savedInstanceState == null) {
			mFindLeaderFragment = new FindLeaderFragment();
			mGroupManagerFragment = new GroupMangerFragmentBuilder("test").build();
		} else {
			// After recreation the FragmentManager has already restored the old fragments, so they
			// are reused rather than adding copies beside them.
			List<Fragment> attachedFragmentList = getSupportFragmentManager()
					.getFragments();
			for (Fragment attachedFragment : attachedFragmentList) {
				if (attachedFragment instanceof FindLeaderFragment) {
					mFindLeaderFragment = (FindLeaderFragment) attachedFragment;
				} else if (attachedFragment instanceof GroupMangerFragment) {
					mGroupManagerFragment = (GroupMangerFragment) attachedFragment;
				}
			}
			// A fragment not found among the restored ones is built anew so both list slots are
			// filled.
			if (mFindLeaderFragment == null) {
				mFindLeaderFragment = new FindLeaderFragment();
			}
			if(mGroupManagerFragment == null) {
				mGroupManagerFragment = new GroupMangerFragmentBuilder("test").build();
			}
		}
		// Added in fixed order so the adapter's positions match the tab order.
		mTabFrgmts.add(mFindLeaderFragment);
		mTabFrgmts.add(mGroupManagerFragment);
	}

	@OnClick(R.id.rbMe)
	public void meBtnClick(View view) {
		// Toggles the end-side drawer; opening it triggers initData through the drawer listener.
		if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.openDrawer(GravityCompat.END);
		} else {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		}
	}

	@OnClick(R.id.llSetting)
	public void settingOnClick() {
		Intent intent = new Intent(AgencyNavActivity.this, SettingActivity.class);
		intent.putExtra("role", "AGENCY");
		CommonUtils.openActivity(this, intent);
	}

	private void initData() {
		// The views are filled 500 ms after the drawer opens, on the handler's thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Replaces user, agency and leader with the stored copy each time, so later clicks
				// use the latest values.
				user = SPUtils.getUser(mActivity);
				agency = user.getAgency();
				leader = user.getLeader();
				// A missing percent shows as 0; a stored percent of 75 sets the bar to 75 and ends
				// the label with 75%.
				Integer progress = 0;
				if (agency.getPercent() != null) {
					progress = agency.getPercent();
				}
				myProgressBar.setProgress(progress);
				tvProgress.setText("资料完整度" + progress + "%");
				tvAgencyName.setText(agency.getShortName());
				// Only the current state's label shows; a label shown by an earlier fill is hidden again.
				for (View label : new View[]{tvCertificating, tvCertificated, tvCertificateFail, tvUnCertificate}) label.setVisibility(View.GONE);
				// States map to labels: NEW to tvCertificating, PASS to tvCertificated, UNPASS to
				// tvCertificateFail, and any other value to tvUnCertificate.
				if (StringUtils.isEquals(agency.getState(), "NEW")) {
					tvCertificating.setVisibility(View.VISIBLE);
				} else if (StringUtils.isEquals(agency.getState(), "PASS")) {
					tvCertificated.setVisibility(View.VISIBLE);
				} else if (StringUtils.isEquals(agency.getState(), "UNPASS")) {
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
		// Refreshed on each return to the screen, so a count cleared by msgClick shows once the
		// message list closes.
		tvMsgCount.setText(SPUtils.getAgencyMsgCount(this) + "");
	}

	@OnClick(R.id.imgPhoto)
	public void imgClick(View view) {
		CommonUtils.openActivity(mActivity, AgencyUserActivity.class);
	}

	@OnClick(R.id.rlToGuider)
    public void toGuiderClick(View view) {
        // Does nothing until a drawer load has set user.
        if (user != null) {
            // No leader, or a leader with an empty id, shows the suspension notice instead of
            // switching screens.
            if (leader == null || StringUtils.isEmpty(leader.getLeaderId())) {
                // The dialog and its content view are built once and reused, so their text is set
                // only on first use.
                if (mHangUpDialog == null) {
                    mHangUpDialog = new TBBDialog(this);
                }
                if (mHangUpDialogView == null) {
                    mHangUpDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_look_view, null);
                    TextView tvTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvTitle);
                    TextView tvSubTitle = ButterKnife.findById(mHangUpDialogView, R.id.tvSubTitle);
                    tvTitle.setText("通知");
                    String servicePhoneNumber = this.getResources().getString(R.string.service_phone_number);
                    tvSubTitle.setText("您的领队/导游身份已被挂起，请联系我们的QQ客服：" + servicePhoneNumber);
                }
                mHangUpDialog.showCenter(mHangUpDialogView);
            } else {
                // Switches to the guide screen and finishes this one so back does not return here.
                CommonUtils.openActivity(mActivity, GuideNavActivity.class);
                finish();
            }
        }
    }

	@OnClick(R.id.llInviteFriend)
	public void inviteFriendClick() {
		Intent intent = new Intent(AgencyNavActivity.this, InviteFriendActivity.class);
		intent.putExtra("role", "agency");
		CommonUtils.openActivity(this, intent);
	}

	@OnClick(R.id.llComment)
	public void commentClick() {
		Intent intent = new Intent(AgencyNavActivity.this,
				AgencyCommentListActivity.class);
		// Before the first drawer load this reads the placeholder Agency set when the activity was
		// created.
		intent.putExtra("agencyId", agency.getAgencyId());
		CommonUtils.openActivity(this, intent);
	}

	@OnClick(R.id.llCollect)
	public void collectClick() {
		Intent intent = new Intent(AgencyNavActivity.this,
				LeaderCollectedListActivity.class);
		CommonUtils.openActivity(this, intent);
	}

	@OnClick(R.id.rlMsg)
	public void msgClick() {
		// Clears the stored unread count before opening the list; onResume then shows the cleared
		// value on return.
		SPUtils.clearAgencyMsgCount(this);
		Intent intent = new Intent(AgencyNavActivity.this, MsgListActivity.class);
		intent.putExtra("role", "AGENCY");
		CommonUtils.openActivity(this, intent);
	}

	@OnClick(R.id.llCommentLevel)
	public void levelClick() {
		Intent intent = new Intent(this, DescWebViewActivity.class);
		intent.putExtra("title", getResources().getString(R.string.comment_level));
		intent.putExtra("url", URLBuilder.buildCommentLevel());
		CommonUtils.openActivity(this, intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Shuts the drawer when the screen is left, so it is closed on return and reloads data
		// when opened again.
		if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		}
	}

	@Override
	@NonNull
	public AgencyNavPresenter createPresenter() {
		return new AgencyNavPresenterImpl(this);
	}
	
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    
    @Override	    
    public boolean onKeyDown(int keyCode, KeyEvent event) {	    	
	   boolean callSuper = false;
       // Held-key repeats and other keys go straight to super.
       if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
    	   // A press at 10,000 ms after a hint at 9,000 ms is within 2000, so super handles it; a
    	   // press at 12,000 ms is not, so the hint shows again and the window restarts.
    	   if ((System.currentTimeMillis() - mExitTime) > 2000) {
    		   ToastUtils.show(this, getResources().getString(R.string.exit));	    		   
    		   mExitTime = System.currentTimeMillis();	
    		   // Returning true consumes the press so the activity stays open.
    		   callSuper = true;
    		} else {	    			
    			callSuper = super.onKeyDown(keyCode, event);	    			
    		}	    		
    	}else {	    		
    		callSuper = super.onKeyDown(keyCode, event);	    		
    	}	
    	return callSuper;
    }

    /**
     * Built on first need in toGuiderClick and kept for later presses.
     */
    private TBBDialog mHangUpDialog;
    private View mHangUpDialogView;

}
