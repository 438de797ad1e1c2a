/*
 * Shows the profile of one guide or leader from the Leader passed in the arguments, filling all
 * views in fillData. Schedule and photo clicks open other screens directly. Collect, invite and
 * comment clicks first require a logged-in user and open the login screen otherwise. Collecting
 * goes through the presenter, which calls back collectLeaderSucc or cancelCollectLeaderSucc; these
 * update the leader and post it on EventBus. The fragment stays registered on EventBus from
 * onCreate to onDestroy, and a login success event finishes the activity.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.agency.LeaderDetailPresenter;
import com.solvarex.captain.presenter.agency.LeaderDetailPresenterImpl;
import com.solvarex.captain.ui.agency.GuideInfoActivity;
import com.solvarex.captain.ui.agency.InviteGuideActivity;
import com.solvarex.captain.ui.agency.LeaderCommentListActivity;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.LeaderDetailView;

import de.greenrobot.event.EventBus;

public class GuideDetailFragment extends MvpBaseFragmt<LeaderDetailView, LeaderDetailPresenter> implements LeaderDetailView {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgPhoto)
    ImageView imgPhoto;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvLocation)
    TextView tvLocation;
    @InjectView(R.id.tvServiceCity)
    TextView tvServiceCity;
    @InjectView(R.id.tvLanguage)
    TextView tvLanguage;
    @InjectView(R.id.rlContact)
    View rlContact;
    @InjectView(R.id.vLine)
    View vLine;
    @InjectView(R.id.ibCollect)
    View ibCollect;
    /**
     * Set from the "leader" argument by GuideDetailFragmentBuilder.injectArguments. fillData and
     * every click handler read it.
     */
    @Arg
    Leader leader;
    /**
     * The dialog view and the dialog are both created on the first showLoadingDialog call and
     * reused afterwards.
     */
    private View mLoadingDialogView;
    private TBBDialog mLoadingDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_guide_detail__is_guide;
    }

    @Override
    public LeaderDetailPresenter createPresenter() {
        return new LeaderDetailPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("导游详情");
        // fillData runs on every view creation, so a recreated view is refilled from the current
        // leader, including its wish flag.
        fillData();
    }

    private void fillData() {
        // The contact row and its divider are always hidden on this screen.
        rlContact.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        final String type = leader.getType();
        // The type string picks the badge background, label and price colour. Any type other than
        // "LEADER" or "GUIDER" leaves the layout defaults in place.
        if ("LEADER".equals(type)) {
            tvType.setBackgroundResource(R.drawable.ic_leader_detail_type_bg);
            tvType.setText("领队");
            tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_fd7373));
        } else if ("GUIDER".equals(type)) {
            tvType.setBackgroundResource(R.drawable.ic_guide_detail_type_bg);
            tvType.setText("导游");
            tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_ff9966));
        }
        // A price range is shown only when max is strictly above min. For example, min 200 and max
        // 500 give "¥ 200-500" followed by the per-day suffix. Equal values such as 300 and 300,
        // or max below min, leave the text blank.
        if (leader.getPriceMax() > leader.getPriceMin()) {
            tvPrice.setText(String.format("¥ %d-%d/天", leader.getPriceMin(), leader.getPriceMax()));
        } else {
            tvPrice.setText("");
        }
        tvName.setText(leader.getRealName());
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), imgPhoto);
        // The leading spaces indent the joined city list. The language line below uses the same
        // padding.
        tvServiceCity.setText("    " + City.splitCityList(leader.getServiceCity()));
        tvLocation.setText(leader.getCity());
        tvLanguage.setText("    " + Language.splitLanguageList(leader.getLanguage()));
        // The button's selected state mirrors the wish flag, and the two success callbacks keep
        // them in step.
        ibCollect.setSelected(leader.isWish());
    }

    @OnClick(R.id.rlSchedule)
    public void scheduleClick() {
        Intent intent = new Intent(getActivity(), ScheduleListActivity.class);
        intent.putExtra("leaderId", leader.getLeaderId());
        CommonUtils.openActivity(getActivity(), intent);
    }

    @OnClick(R.id.llPhoto)
    public void photoClick() {
        Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
        intent.putExtra("leader", leader);
        CommonUtils.openActivity(getActivity(), intent);
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        getActivity().finish();
    }

    @OnClick(R.id.ibCollect)
    public void collectClick() {
        // Login is checked at click time from the stored user. If no user is logged in, the login
        // screen opens and no request is sent.
        User user = SPUtils.getUser(getActivity());
        if (!User.isLogined(user)) {
            CommonUtils.openActivity(getActivity(), LoginActivity.class);
        } else {
            // The request follows the current wish flag. The flag flips only when the presenter
            // reports success through one of the callbacks below.
            if (leader.isWish())
                presenter.cancelCollect(leader.getLeaderId());
            else
                presenter.collect(leader.getLeaderId());
        }
    }

    @OnClick(R.id.tvInvite)
    public void inviteClick() {
        User user = SPUtils.getUser(getActivity());
        if (!User.isLogined(user)) {
            CommonUtils.openActivity(getActivity(), LoginActivity.class);
        } else {
            Intent intent = new Intent(getActivity(), InviteGuideActivity.class);
            intent.putExtra("leader", leader);
            CommonUtils.openActivity(getActivity(), intent);
        }
    }

    @OnClick(R.id.rlGuideComment)
    public void guideCommentClick() {
        User user = SPUtils.getUser(getActivity());
        if (!User.isLogined(user)) {
            CommonUtils.openActivity(getActivity(), LoginActivity.class);
        } else {
            Intent intent = new Intent(getActivity(), LeaderCommentListActivity.class);
            intent.putExtra("leaderId", leader.getLeaderId());
            CommonUtils.openActivity(getActivity(), intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime, not just the view's. onEvent can
        // therefore fire while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A login success event finishes the hosting activity. The null check skips this when the
     * fragment is no longer attached.
     */
    public void onEvent(LoginSuccEvent event) {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its view are built lazily. The status text is set only when the view is
        // first inflated.
        if (mLoadingDialog == null)
            mLoadingDialog = new TBBDialog(getActivity());
        if (mLoadingDialogView == null) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo);
            // The dialog shows this fixed submitting message for both collect and cancel requests.
            tvLoadingInfo.setText("正在提交...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void cancelCollectLeaderSucc() {
        leader.setIsWish(false);
        ibCollect.setSelected(leader.isWish());
        // Posting the updated Leader lets other EventBus subscribers see the new wish state. The
        // other success callback below does the same with the flag set to true.
        EventBus.getDefault().post(leader);
    }

    @Override
    public void collectLeaderSucc() {
        leader.setIsWish(true);
        ibCollect.setSelected(leader.isWish());
        EventBus.getDefault().post(leader);
    }
}
