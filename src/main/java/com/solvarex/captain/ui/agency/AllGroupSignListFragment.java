/*
 * Lists sign-ups for one agency's groups in a paged, pull-to-refresh list, filtered by the state,
 * applyType and agencyId arguments that AllGroupSignListFragmentBuilder writes. The presenter is
 * created from those three values and drives loading: loadData and onRefresh ask it for the first
 * page, and onNextPage asks for later ones. It answers through setData, refreshSucc, showError and
 * the dialog methods. Each row is first filled by AllGroupSignListAdapter, then onBindItemView
 * adds the group date, group name and a status label. It also stores an opt status on the leader,
 * which onItemClick later passes to the guide detail screen.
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
import com.solvarex.captain.model.entity.AllSignedLeader;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.presenter.agency.AllGroupSignListPresenter;
import com.solvarex.captain.presenter.agency.AllGroupSignListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.AllGroupSignListView;

import java.util.ArrayList;
import java.util.List;

public class AllGroupSignListFragment
        extends MvpLceLoadMoreFragment<
        SwipeRefreshLayout, List<AllSignedLeader>, AllGroupSignListView, AllGroupSignListPresenter,
        AllGroupSignListAdapter, AllGroupSignListAdapter.MyViewHodler>
        implements AllGroupSignListView, SwipeRefreshLayout.OnRefreshListener {

    @Arg
    String state;
    @Arg
    String applyType;
    @Arg
    String agencyId;

    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view is the SwipeRefreshLayout, so a swipe calls onRefresh on this fragment.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(AllGroupSignListAdapter.MyViewHodler holder) {
        // The holder's adapter position counts header rows, so the header size is subtracted to
        // reach the data index. With one header, adapter position 3 reads list element 2.
        AllSignedLeader aLeader = (AllSignedLeader)adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());

        holder.tvGroupStartDate.setText(String.format("发团日期  %s", aLeader.getStartDate()));
        holder.vgGroupName.setVisibility(View.VISIBLE);
        holder.tvGroupName.setText(String.format("<%s>%s", aLeader.getTitle(), aLeader.getSubtitle()));

        // bindSignedLeader changes the leader object held in the adapter's list. The opt status it
        // sets is the value onItemClick reads, so a row gets its status only once it has been
        // bound.
        SignedLeader signedLdr = aLeader.getLeader();
        bindSignedLeader(holder, signedLdr, aLeader.getLogicState(), aLeader.getBusinessState());
    }

    /**
     * Opens GuideDetailActivity with the leader, its opt status and the trip id as extras under
     * the keys "leader", "optStatus" and "tripId".
     */
    public void toGuideDetail(SignedLeader sl, String optStatus, String tripId) {
        Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
        intent.putExtra("leader", sl);
        intent.putExtra("optStatus", optStatus);
        intent.putExtra("tripId", tripId);
        CommonUtils.openActivity(getActivity(), intent);
    }

    private void bindSignedLeader(AllGroupSignListAdapter.MyViewHodler holder, SignedLeader ldr,
                                  String groupStatus, String businessStatus) {
        // The label and opt status depend on the state argument. For NEW and NOT_CONFIRM a row is
        // open only when the leader's calendar state is true and the group status is "ACTIVE";
        // open gives check_contact or join, anything else gives delete. NOT_COMMENT splits on
        // business status "CONFIRM", and COMMENT gives none. Any other state leaves both
        // untouched, so a recycled holder keeps its earlier label.
        if (this.state.equals("NEW")) {
            if (ldr.getCalendarState() && groupStatus.equals("ACTIVE")) {
                holder.tvStatus.setText("可预约");
                ldr.setOptStatus("check_contact");
            } else {
                holder.tvStatus.setText("已关闭");
                ldr.setOptStatus("delete");
            }

        } else if (this.state.equals("NOT_CONFIRM")) {
            if (ldr.getCalendarState() && groupStatus.equals("ACTIVE")) {
                holder.tvStatus.setText("可预约");
                ldr.setOptStatus("join");
            } else {
                holder.tvStatus.setText("已关闭");
                ldr.setOptStatus("delete");
            }

        } else if (this.state.equals("NOT_COMMENT")) {

            if ("CONFIRM".equals(businessStatus)) {
                holder.tvStatus.setText("已确认");
                ldr.setOptStatus("confirmed");
            } else {
                holder.tvStatus.setText("未点评");
                ldr.setOptStatus("comment");
            }
        } else if (this.state.equals("COMMENT")) {
            holder.tvStatus.setText("已完成");
            ldr.setOptStatus("none");
        }
    }

    @Override
    protected void onItemClick(View v) {
        // Uses the same header offset as onBindItemView, here taken from the clicked child view's
        // position in the RecyclerView.
        AllSignedLeader group = adapter.getDataList().get(
                recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize());
        SignedLeader leader = group.getLeader();

        toGuideDetail(leader, leader.getOptStatus(), group.getTripId());
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its content view are created on the first call and reused afterwards, and
        // the loading text is set only when the view is first inflated.
        if (mLoadingDialog == null) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = (TextView) mLoadingDialogView.findViewById(R.id.tvLoadingInfo);
            tvLoadingInfo.setText("正在提交...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void deleteItemSucc() {

    }

    // ******************* communicate with Presenter **********************
    @Override
    protected AllGroupSignListAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list, and setData later points it at the presenter's
        // list.
        return new AllGroupSignListAdapter(new ArrayList<AllSignedLeader>());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_sign_list;
    }

    @Override
    public AllGroupSignListPresenter createPresenter() {
        // The presenter receives the three argument strings here, so later reassignment of these
        // fields does not reach it.
        return new AllGroupSignListPresenterImpl(getActivity(), agencyId, state, applyType);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<AllSignedLeader> data) {
        // The base class handles the new data first, then the adapter is pointed at the same list
        // and redrawn.
        super.setData(data);
        ((AllGroupSignListAdapter) adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadAllSignedLeaders(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(/*pullToRefresh*/true);
    }

    @Override
    public void refreshSucc() {
        // Stops the swipe spinner and resets the load-more paging once the first page has been
        // refreshed.
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The base class shows the error, and the swipe spinner is stopped as well so it does not
        // keep spinning after a failed pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void reload() {
        // we need refresh what we have done.
        resetLoadMorePage();
        // The steps run in order: paging is reset, the loading view shown, the list cleared and
        // redrawn so stale rows vanish, and then the first page is requested as a pull-to-refresh
        // load.
        showLoading(true);
        // clear current caches
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.loadAllSignedLeaders(true);
    }
}
