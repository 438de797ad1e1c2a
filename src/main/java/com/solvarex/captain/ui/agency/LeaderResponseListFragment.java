/*
 * Lists guide or leader responses for one agency, filtered by the state passed in as a fragment
 * argument, with pull-to-refresh and paging from the load-more base class. Loading goes through
 * the presenter, which calls back into setData, refreshSucc, showError and the dialog methods.
 * While binding each row, the fragment derives a status label and stores an action code in that
 * row's leader, and a tap later forwards the code to the detail screen. Wish flags changed
 * elsewhere arrive as EventBus events between onCreate and onDestroy.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 点评反馈列表
 */
public class LeaderResponseListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<AllSignedLeader>, AllGroupSignListView, AllGroupSignListPresenter, AllGroupSignListAdapter, AllGroupSignListAdapter.MyViewHodler>
        implements AllGroupSignListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * LeaderResponseListFragmentBuilder.injectArguments fills these fields from the arguments
     * bundle. state selects the label rules in bindSignedLeader, and all three fields configure
     * the presenter.
     */
    @Arg
    String agencyId;
    @Arg
    String state;
    @Arg
    String applyType;

    int deleteItemPosition;
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the SwipeRefreshLayout, so a pull gesture calls onRefresh, which loads
        // with pullToRefresh set to true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(AllGroupSignListAdapter.MyViewHodler holder) {

        // Adapter positions count header rows, so the header size is subtracted. With one header,
        // adapter position 3 reads data index 2.
        int position = holder.getAdapterPosition() - adapter.getHeaderSize();
        AllSignedLeader aLeader = adapter.getDataList().get(position);
        SignedLeader leader = aLeader.getLeader();

        holder.tvGroupStartDate.setText(String.format("发团日期  %s",aLeader.getStartDate()));
        holder.vgGroupName.setVisibility(View.VISIBLE);
        holder.tvGroupName.setText(String.format("<%s>%s", aLeader.getTitle(), aLeader.getSubtitle()));

        bindSignedLeader(holder, leader, aLeader.getLogicState(), aLeader.getBusinessState());
    }

    /**
     * Maps this fragment's state to a label and writes an opt status into the leader, which
     * onItemClick later passes on. Under NEW, calendarState true with logicState ACTIVE gives
     * collect and anything else gives delete. REFUSE always gives delete. NOT_COMMENT gives
     * confirmed when businessState is CONFIRM and comment otherwise. COMMENT gives none. Any other
     * state leaves both the label and the opt status untouched.
     */
    private void bindSignedLeader(AllGroupSignListAdapter.MyViewHodler holder, SignedLeader leader, String logicState, String businessState) {
        /* 在NEW状态下不考虑businessState */
        if (state.equals("NEW")) {
            if (leader.getCalendarState() && logicState.equals("ACTIVE")) {
                holder.tvStatus.setText("可预约");
                leader.setOptStatus("collect"); //加入想要预约
            } else {
                holder.tvStatus.setText("已关闭");
                leader.setOptStatus("delete");
            }
        } else if (state.equals("REFUSE")) {
            holder.tvStatus.setText("已关闭");
            leader.setOptStatus("delete");
        } else if (state.equals("NOT_COMMENT")) {
            // The constant is compared first, so a null businessState falls to the comment branch.
            if ("CONFIRM".equals(businessState)) {
                holder.tvStatus.setText("已确认");
                leader.setOptStatus("confirmed"); //已确认
            } else {
                holder.tvStatus.setText("未点评");
                leader.setOptStatus("comment"); //去点评
            }
        } else if (state.equals("COMMENT")) {
            holder.tvStatus.setText("已完成");
            leader.setOptStatus("none"); //已点评
        }
    }

    @Override
    protected void onItemClick(View v) {
        // Uses the same header offset as binding. The opt status read here is whatever
        // bindSignedLeader last wrote for this row.
        AllSignedLeader group = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize());
        SignedLeader leader = group.getLeader();
        toGuideDetail(leader, leader.getOptStatus(), group.getTripId());
    }

    public void toGuideDetail(SignedLeader leader, String optStatus, String tripId) {
        Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
        intent.putExtra("leader", leader);
        intent.putExtra("contactGone", true);
        intent.putExtra("optStatus", optStatus);
        intent.putExtra("tripId", tripId);
        CommonUtils.openActivity(getActivity(), intent);
    }

    @Override
    protected AllGroupSignListAdapter createLoadMoreAdapter() {
        return new AllGroupSignListAdapter(new ArrayList<AllSignedLeader>());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_sign_list;
    }

    @Override
    public AllGroupSignListPresenter createPresenter() {
        return new AllGroupSignListPresenterImpl(getActivity(), agencyId, state, applyType);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<AllSignedLeader> data) {
        // The base class handles the content state first. The adapter then gets the new list and
        // redraws fully.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadAllSignedLeaders(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Stops the swipe spinner once a refresh succeeds, then resets the load-more paging kept by
     * the base class.
     */
    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner also stops on failure; otherwise it would keep turning after a failed pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void reload() {
        // Paging is reset and the list cleared before the request, so old rows and page numbers
        // don't mix with the fresh first load.
        resetLoadMorePage();
        showLoading(true);
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.loadAllSignedLeaders(true);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its content view are built on first use and reused afterwards, so the
        // info text is set only once.
        if (mLoadingDialog == null) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvInfo = (TextView) mLoadingDialogView.findViewById(R.id.tvLoadingInfo);
            tvInfo.setText("正在提交...");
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
        adapter.notifyItemRemoved(deleteItemPosition);
        adapter.getDataList().remove(deleteItemPosition);
    }

    /**
     * 同步想要标记
     */
    public void onEvent(SignedLeader leader) {
        // Matching relies on indexOf, that is, on the list elements' equals against the event's
        // leader. No match gives -1 and nothing changes.
        List<AllSignedLeader> leaders = adapter.getDataList();
        int index = leaders.indexOf(leader);
        if (index >= 0) {
            AllSignedLeader realLeader = leaders.get(index);
            realLeader.setIsWish(leader.isWish());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events arrive for the fragment's whole life,
        // whether or not its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
