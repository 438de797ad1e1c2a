/*
 * Picks the first screen at launch: a three-slide guide on first entry, otherwise a logo splash,
 * both put in one container under one tag. The splash fades its logo in and, when the fade ends,
 * starts LoginSuccService and InitDataService for a stored user with a member id. Tapping the last
 * guide slide skips those services. Either path then calls judgeTo, which opens the app home,
 * finishes the activity and starts VersionCheckService.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.ActivityNav;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.InitDataService;
import com.solvarex.captain.ui.common.LoginSuccService;
import com.solvarex.captain.ui.common.VersionCheckService;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * One tag serves both fragments, since onCreate adds only one of them.
     */
    private static final String FRG_TAG = "splash";

    private String source = "app";

    private SharedPreferences mSharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Each launch places exactly one fragment: the guide when isFirstEnter is true, otherwise
        // the splash.
        if (SPUtils.isFirstEnter(this)) {
            toFragment(R.id.fragment_container, new GuideFragment(), FRG_TAG);
        } else {
            toFragment(R.id.fragment_container, new SplashFragment(), FRG_TAG);
        }
    }

    public static class SplashFragment extends BaseFragment {
        @InjectView(R.id.tvLogo) View tvLogo;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fades the logo from 50% to full opacity over 2000 ms; all navigation waits for this
            // animation to end, so the duration sets how long the splash stays.
            AlphaAnimation alphaAnimation = new AlphaAnimation(.5f, 1f);
            alphaAnimation.setDuration(2000);
            tvLogo.setAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    // The stored user may be null, yet judgeTo still runs below, so openAppHome
                    // gets a null user then; the services start only when a user exists and has a
                    // non-empty member id.
                    User localUser = SPUtils.getUser(getActivity());
                    if (localUser != null && !StringUtils.isEmpty(localUser.getMemberId())) {
                        // 已登录用户：启动登录成功服务
                        getActivity().startService(new Intent(getActivity(), LoginSuccService.class));
                        // 初始化数据
                        getActivity().startService(new Intent(getActivity(), InitDataService.class));
                    }
                    judgeTo(localUser);
                }

                @Override public void onAnimationRepeat(Animation anim) {

                }
            });
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_splash;
        }

        /**
         * Passes the user and the launching intent's source and role extras, each null when
         * absent, to openAppHome, then finishes this activity; getActivity still works after
         * finish because finish only schedules the end, so the version check service starts last.
         */
        private void judgeTo(User user) {
            ActivityNav.openAppHome(getActivity(), user, getActivity().getIntent().getStringExtra("source"), getActivity().getIntent().getStringExtra("role"));
            getActivity().finish();
            // 版本升级
            getActivity().startService(new Intent(getActivity(), VersionCheckService.class));
        }
    }

    public static class GuideFragment extends BaseFragment {
        @InjectView(R.id.vpGuide) ViewPager vpGuide;
        List<ImageView> guideImageList;

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_splash_guide;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            guideImageList = new ArrayList<>();
            // The array, the loop bound 3 and the click check i == 2 all assume exactly three
            // slides; adding or removing a drawable means changing all three.
            int[] slideResIds = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3};
            for (int i = 0; i < 3; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(slideResIds[i]);
                // Each slide fills the pager, and FIT_XY stretches the image to it, ignoring its
                // aspect ratio.
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                guideImageList.add(iv);
                // the last slide leaves the guide on click.
                if (i == 2) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // go to the app home.
                            User localUser = SPUtils.getUser(getActivity());
                            // Unlike the splash path, this one starts neither LoginSuccService nor
                            // InitDataService, even for a stored logged-in user.
                            judgeTo(localUser);
                        }
                    });
                }
            }
            vpGuide.setAdapter(new GuidePagerAdapter(guideImageList));
        }

        /**
         * Same steps as SplashFragment.judgeTo; a change to this navigation must be made in both.
         */
        private void judgeTo(User user) {
            ActivityNav.openAppHome(getActivity(), user, getActivity().getIntent().getStringExtra("source"), getActivity().getIntent().getStringExtra("role"));
            getActivity().finish();
            // 版本升级
            getActivity().startService(new Intent(getActivity(), VersionCheckService.class));
        }

        /**
         * Serves the prebuilt ImageViews as pages: each view is its own page key, so
         * isViewFromObject compares by identity, and instantiateItem and destroyItem only attach
         * and detach the view at that position.
         */
        private class GuidePagerAdapter extends PagerAdapter {
            List<ImageView> list;

            public GuidePagerAdapter(List<ImageView> list) {
                this.list = list;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ImageView instance returns each time its page comes back, so
                // destroyItem must remove it first; adding a view that still has a parent throws
                // IllegalStateException.
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }
        }
    }
}
