/*
 * Lists the leaders who signed up for one group in a given state, as a pull-to-refresh, load-more
 * list. The state, group and applyType arguments build the presenter, which loads pages and
 * reports back through the GroupSignListView callbacks. On every bind the fragment sets the start
 * date and a status text. It also writes an optStatus onto the SignedLeader itself. onItemClick
 * later reads that optStatus to decide whether to open GuideDetailActivity and what mode to pass
 * it. Swipe refresh, reload and load-more all go through the presenter. refreshSucc and showError
 * stop the spinner.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.presenter.agency.GroupSignListPresenter;
import com.solvarex.captain.presenter.agency.GroupSignListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.GroupSignListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The content view is a SwipeRefreshLayout, so contentView doubles as the refresh control.
 */
public class GroupSignListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,
        List<SignedLeader>, GroupSignListView, GroupSignListPresenter, GroupSignListAdapter,
        GroupSignListAdapter.MyViewHodler> implements GroupSignListView, SwipeRefreshLayout.OnRefreshListener {

    @Arg
    String state;
    @Arg
    Group group;
    @Arg
    String applyType;
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;
    private int deleteItemPosition;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registers the fragment so a swipe calls onRefresh, which reloads with pullToRefresh
        // true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(GroupSignListAdapter.MyViewHodler holder) {
        /*set data */
        holder.tvGroupStartDate.setText(String.format("发团日期  %s", group.getStartDate()));
        //header和footer的位置调整
        SignedLeader signedLeader = adapter.getDataList().get(
                holder.getAdapterPosition() - adapter.getHeaderSize());
        // The status depends on this fragment's state together with the group's logic and business
        // states.
        bindSignedLeader(holder, signedLeader, group.getLogicState(), group.getBusinessState());

    }

    /**
     * This recomputes optStatus on each bind. For example, in state "NEW" a leader whose calendar
     * state is true, in a group whose logicState is "ACTIVE", shows "可预约" and gets
     * "check_contact". Any other combination shows "已关闭" and gets "delete", which blocks opening
     * the detail screen.
     */
    private void bindSignedLeader(
            GroupSignListAdapter.MyViewHodler holder, SignedLeader signedLeader,
            String logicState, String businessState) {

        // state.equals and logicState.equals need non-null values here. businessState is compared
        // as "CONFIRM".equals, so a null businessState is accepted.
        if (state.equals("NEW")) {
            if (signedLeader.getCalendarState() && logicState.equals("ACTIVE")) {
                holder.tvStatus.setText("可预约");
                signedLeader.setOptStatus("check_contact");
            } else {
                holder.tvStatus.setText("已关闭");
                signedLeader.setOptStatus("delete");
            }
        } else if (state.equals("NOT_CONFIRM")) {
            if (signedLeader.getCalendarState() && logicState.equals("ACTIVE")) {
                holder.tvStatus.setText("可预约");
                signedLeader.setOptStatus("join");
            } else {
                holder.tvStatus.setText("已关闭");
                signedLeader.setOptStatus("delete");
            }
        } else if (state.equals("NOT_COMMENT")) {
            if ("CONFIRM".equals(businessState)) {
                // Visibility is set in both branches because a recycled row may have been hidden
                // by an earlier bind.
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已确认");
                signedLeader.setOptStatus("confirmed");
            } else {
                holder.tvStatus.setVisibility(View.GONE);
                signedLeader.setOptStatus("comment");
            }
        } else if (state.equals("COMMENT")) {
            holder.tvStatus.setText("已完成");
            signedLeader.setOptStatus("none");
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its view are created on first use and reused for later submits.
        if (mLoadingDialog == null) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null) {
            mLoadingDialogView =
                    LayoutInflater.from(getActivity())
                            .inflate(R.layout.dialog_loading_view, null);
            ((TextView) mLoadingDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        // This must follow showLoadingDialog, which is what creates mLoadingDialog.
        mLoadingDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void deleteItemSucc() {
        adapter.notifyItemRemoved(deleteItemPosition);
        adapter.getDataList().remove(deleteItemPosition);
    }

    @Override
    protected void onItemClick(View v) {
        // Subtracting the header count turns the child's adapter position into a data index. A row
        // whose optStatus is still null is not "delete", so it opens.
        SignedLeader leader = adapter.getDataList().get(
                recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize());
        if (!"delete".equals(leader.getOptStatus())) {
            Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
            // GuideDetailActivity reads these three extras. It does not get "contactGone", so that
            // flag defaults to false there.
            intent.putExtra("leader", leader);
            intent.putExtra("tripId", group.getTripId());
            intent.putExtra("optStatus", leader.getOptStatus());
            CommonUtils.openActivity(getActivity(), intent);
        }
    }


    @Override
    protected GroupSignListAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list, which setData later replaces.
        return new GroupSignListAdapter(new ArrayList<SignedLeader>(), group);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_sign_list;
    }

    @Override
    public GroupSignListPresenter createPresenter() {
        // The presenter is keyed by the group's trip id, the state and applyType, so the injected
        // group must be non-null here.
        return new GroupSignListPresenterImpl(getActivity(), group.getTripId(), state, applyType);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<SignedLeader> data) {
        super.setData(data);
        ((GroupSignListAdapter) adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        // The paging is reset and the list emptied before loading, so rows from the old data are
        // not shown while the first page loads.
        resetLoadMorePage();
        showLoading(true);
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.loadSignedLeaders(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadSignedLeaders(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        // This stops the swipe spinner and resets paging, so the next load-more continues from the
        // refreshed first page.
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner is stopped on failure too, otherwise it would keep spinning after a failed
        // refresh.
        contentView.setRefreshing(false);
    }

}
