/*
 * Shows one group's details on the agency side. From this screen the user can close, delete,
 * finish or edit the group, read its description or remarks in dialogs, and open its sign-up and
 * comment lists. The group arrives as a fragment argument. fillGroupDetail renders it once the
 * views exist, and again whenever a FragmentEvent comes over EventBus, which the fragment listens
 * to between onCreate and onDestroy. Button clicks go to the presenter, whose success callbacks
 * post the group as a FragmentEvent and then either finish the host activity or swap the close and
 * delete buttons in place.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.presenter.agency.AgencyGroupSignListPresenter;
import com.solvarex.captain.presenter.agency.AgencyGroupSignListPresenterImpl;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.guide.GroupCommentListActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.AgencyGroupSignListView;

import de.greenrobot.event.EventBus;

public class AgencyGroupSignListFragment extends MvpBaseFragmt<AgencyGroupSignListView, AgencyGroupSignListPresenter> implements AgencyGroupSignListView {

    /**
     * Filled from the "group" argument by the builder's injectArguments, and replaced by onEvent.
     * Every handler below reads this field at the moment it runs, so it must be non-null before
     * the views are filled.
     */
    @Arg
    Group group;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvGroupTitle)
    TextView tvGroupTitle;  // 标题


    @InjectView(R.id.tvStartDate)
    TextView tvStartDate;  // 开始时间


    @InjectView(R.id.tvGroupNum)
    TextView tvGroupNum;

    @InjectView(R.id.tvEndDate)
    TextView tvEndDate;

    @InjectView(R.id.llGuidePrice)
    ViewGroup llGuidePrice;

    @InjectView(R.id.llLeaderPrice)
    ViewGroup llLeaderPrice;

    @InjectView(R.id.tvPersonNum)
    TextView tvPersonNum;

    @InjectView(R.id.tvGuidePrice)
    TextView tvGuidePrice;


    @InjectView(R.id.tvLeaderPrice)
    TextView tvLeaderPrice;

    @InjectView(R.id.tvGroupCity)
    TextView tvGroupCity;

    @InjectView(R.id.tvGroupService)
    TextView tvGroupService;

    @InjectView(R.id.tvDelete)
    TextView tvDelete;

    @InjectView(R.id.tvClose)
    TextView tvClose;

    @InjectView(R.id.tvFinish)
    TextView tvFinish;

    @InjectView(R.id.tvEdit)
    TextView tvEdit;

    /**
     * Divider between the guide and leader price rows. fillGroupDetail shows it only when both the
     * guide count and the leader count are nonzero.
     */
    @InjectView(R.id.view)
    View vLine;

    /**
     * Each dialog and its content view are created on first use and then kept for the fragment's
     * lifetime. The line-look and other-look dialogs inflate the same layout separately, so each
     * keeps its own title and text.
     */
    private TBBDialog mLineLookDialog;

    private View mLineLookDialogView;

    private TBBDialog mLoadingDialog;

    private View mLoadingDialogView;

    private TBBDialog mOtherLookDialog;

    private View mOtherLookDialogView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_agency_group_sign_list;
    }

    @Override
    public AgencyGroupSignListPresenter createPresenter() {
        // The presenter receives the host activity, so getActivity() must already be non-null when
        // the base class creates the presenter.
        return new AgencyGroupSignListPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("团详情");

        fillGroupDetail();
    }

    /**
     * EventBus 2 finds this method by its onEvent name and parameter type. Posts from this
     * fragment's own success callbacks also arrive here. The incoming group replaces the current
     * one and the whole screen is redrawn, which requires the bound views to be present.
     */
    public void onEvent(ReleaseGroupActivity.ReleaseGroupFragment.FragmentEvent fragmentEvent) {
        group = fragmentEvent.getGroup();

        fillGroupDetail();
    }

    /**
     * Fills the text first, then sets the close, delete, edit and finish button states, then
     * re-attaches click listeners. Each listener reads the group field when clicked, so after
     * onEvent swaps the group the buttons act on the new one.
     */
    private void fillGroupDetail() {
        tvGroupTitle.setText("<" + group.getTitle() + ">" + group.getSubtitle());
        tvStartDate.setText(group.getStartDate());
        tvEndDate.setText(group.getEndDate());

        // Head counts decide which price rows appear. For example, guideNum 2 and leaderNum 1 show
        // both rows, the divider and "导游2 名，领队 1名". If both counts are 0, tvPersonNum is
        // cleared.
        if (group.getGuideNum() != 0) {
            llGuidePrice.setVisibility(View.VISIBLE);
            if (group.getLeaderNum() == 0) {
                vLine.setVisibility(View.GONE);
                llLeaderPrice.setVisibility(View.GONE);
                tvPersonNum.setText("导游" + String.valueOf(group.getGuideNum()) + "名");
            } else {
                vLine.setVisibility(View.VISIBLE);
                llLeaderPrice.setVisibility(View.VISIBLE);
                tvPersonNum.setText("导游" + String.valueOf(group.getGuideNum()) + " 名，领队 " + String.valueOf(group.getLeaderNum()) + "名");
            }
        } else {
            vLine.setVisibility(View.GONE);
            llGuidePrice.setVisibility(View.GONE);
            if (group.getLeaderNum() != 0) {
                llLeaderPrice.setVisibility(View.VISIBLE);
                tvPersonNum.setText("领队" + String.valueOf(group.getLeaderNum()) + "名");
            } else {
                llLeaderPrice.setVisibility(View.GONE);
                tvPersonNum.setText("");
            }
        }
        // Both price ranges are set even when their rows are hidden. For example, min 300 and max
        // 500 gives " ￥300-500/天".
        tvGuidePrice.setText(" ￥" + String.valueOf(group.getGuidePriceMin()) + "-" + String.valueOf(group.getGuidePriceMax()) + "/天");
        tvLeaderPrice.setText(" ￥" + String.valueOf(group.getLeaderPriceMin()) + "-" + String.valueOf(group.getLeaderPriceMax()) + "/天");
        tvGroupCity.setText(City.splitCityList(group.getFromCity()));
        tvGroupService.setText(City.splitCityList(group.getToCity()));
        // Appending "" turns the count into text. Passing a bare int to setText would be read as a
        // string resource id instead.
        tvGroupNum.setText(group.getTripNum() + "");

        // Close is offered for ACTIVE with NEW or NOT_CONFIRM. Delete is offered for EXPIRE,
        // NOT_ACTIVE, CLOSE, or COMPLETE with COMMENT. Any other combination, such as ACTIVE with
        // CONFIRM, reaches the last branch, which disables Close and leaves both visibilities as
        // they were.
        if (StringUtils.isEquals(group.getLogicState(), "ACTIVE")
                && (StringUtils.isEquals(group.getBusinessState(), "NEW") || StringUtils.isEquals(group.getBusinessState(), "NOT_CONFIRM"))) {
            tvClose.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvClose.setSelected(true);
            tvClose.setEnabled(true);
        } else if (StringUtils.isEquals(group.getLogicState(), "ACTIVE") && (StringUtils.isEquals(group.getBusinessState(), "NEW") || StringUtils.isEquals(group.getBusinessState(), "NOT_CONFIRM"))
                || StringUtils.isEquals(group.getLogicState(), "EXPIRE")
                || StringUtils.isEquals(group.getLogicState(), "NOT_ACTIVE")
                || (StringUtils.isEquals(group.getLogicState(), "COMPLETE") && StringUtils.isEquals(group.getBusinessState(), "COMMENT"))
                || StringUtils.isEquals(group.getLogicState(), "CLOSE")) {
            tvClose.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setSelected(true);
            tvDelete.setEnabled(true);
        } else {
            tvClose.setSelected(false);
            tvClose.setEnabled(false);
        }
        // These listeners are attached whatever the state, and disabled views do not deliver
        // clicks. Close sends only the trip id, while delete sends the whole group.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeGroup(group.getTripId());
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteGroup(group);
            }
        });


        // Edit is enabled only for ACTIVE with NEW. Elsewhere the button is disabled, but the
        // listener below is always attached.
        if (StringUtils.isEquals(group.getLogicState(), "ACTIVE") && StringUtils.isEquals(group.getBusinessState(), "NEW")) {
            tvEdit.setSelected(true);
            tvEdit.setEnabled(true);
        } else {
            tvEdit.setSelected(false);
            tvEdit.setEnabled(false);
        }
        // Editing reopens ReleaseGroupActivity with the group parcelled under the key "group".
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("group", group);
                CommonUtils.openActivity(getActivity(), ReleaseGroupActivity.class, bundle);

            }
        });

        // Finish is usable only for ACTIVE with CONFIRM. Its click sends the trip id to
        // completeGroup.
        if (StringUtils.isEquals(group.getLogicState(), "ACTIVE") && StringUtils.isEquals(group.getBusinessState(), "CONFIRM")) {
            tvFinish.setSelected(true);
            tvFinish.setEnabled(true);
        } else {
            tvFinish.setSelected(false);
            tvFinish.setEnabled(false);
        }

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.completeGroup(group.getTripId());
            }
        });

    }

    /**
     * The loading text is set once, when the view is first inflated. Later calls reuse that view
     * and only show the dialog again.
     */
    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvInfo = ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo);
            tvInfo.setText("正在提交...");
        }

        mLoadingDialog.showCenter(mLoadingDialogView);
    }


    @OnClick(R.id.tvLineLook)
    public void lineLookClick(){

        // The view is inflated only once. The text is set from the current group on every call.
        if (mLineLookDialog == null) {
            mLineLookDialog = new TBBDialog(getActivity());
        }
        if (mLineLookDialogView == null) {
            mLineLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
        }

        TextView tvTitle = ButterKnife.findById(mLineLookDialogView, R.id.tvTitle);
        TextView tvSubTitle = ButterKnife.findById(mLineLookDialogView, R.id.tvSubTitle);

        tvTitle.setText("线路介绍");
        tvSubTitle.setText(group.getDescription());

        mLineLookDialog.showCenter(mLineLookDialogView);
    }

    /**
     * Follows the same lazy pattern as lineLookClick, but uses its own dialog and shows the
     * group's remark instead of its description.
     */
    @OnClick(R.id.tvOtherLook)
    public void otherLookClcik(){
        if (mOtherLookDialog == null) {
            mOtherLookDialog = new TBBDialog(getActivity());
        }
        if (mOtherLookDialogView == null) {
            mOtherLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
        }

        TextView tvTitle = ButterKnife.findById(mOtherLookDialogView, R.id.tvTitle);
        TextView tvSubTitle = ButterKnife.findById(mOtherLookDialogView, R.id.tvSubTitle);

        tvTitle.setText("其他说明");
        tvSubTitle.setText(group.getRemark());

        mOtherLookDialog.showCenter(mOtherLookDialogView);
    }

    /**
     * The group travels to GroupSignListActivity as a Parcelable extra under the key "group".
     */
    @OnClick(R.id.rlApplyGuides)
    public void applyGuides(){
        Intent intent = new Intent(getActivity(), GroupSignListActivity.class);
        intent.putExtra("group", group);
        CommonUtils.openActivity(getActivity(), intent);
    }

    /**
     * Requires showLoadingDialog to have run at least once, because that is where mLoadingDialog
     * is created.
     */
    @Override
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }


    /**
     * EventBus delivers the post to subscribers on this thread before the activity is finished,
     * and that includes this fragment's own onEvent.
     */
    @Override
    public void deleteGroupSucc() {
        EventBus.getDefault().post(new ReleaseGroupActivity.ReleaseGroupFragment.FragmentEvent(group));
        getActivity().finish();
    }

    @Override
    public void completeGroupSucc() {
        EventBus.getDefault().post(new ReleaseGroupActivity.ReleaseGroupFragment.FragmentEvent(group));
        getActivity().finish();

    }

    /**
     * The buttons are flipped directly, and the state is set to CLOSE before posting. That way,
     * when this fragment's own onEvent redraws, the redraw takes the Delete branch and agrees with
     * the change made here.
     */
    @Override
    public void closeGroupSucc() {
        tvClose.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
        tvDelete.setSelected(true);
        tvDelete.setEnabled(true);

        group.setLogicState("CLOSE");
        EventBus.getDefault().post(new ReleaseGroupActivity.ReleaseGroupFragment.FragmentEvent(group));
    }

    /**
     * Registering here and unregistering in onDestroy keeps the bus from holding this fragment
     * after it is destroyed. EventBus 2 needs at least one onEvent method on the class to accept
     * registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The comment list receives only the trip id, under the key "tripId", and not the whole group.
     */
    @OnClick(R.id.rlGroupComment)
    public void groupCommentClick(){
        Intent intent = new Intent(getActivity(), GroupCommentListActivity.class);
        intent.putExtra("tripId", group.getTripId());
        CommonUtils.openActivity(getActivity(), intent);
    }
}
