/*
 * Shows one state's agency response groups as a list that can be refreshed by swiping and extended
 * by loading more pages. The presenter is made from the injected state, leader id and apply type;
 * it loads groups and reports back through setData, refreshSucc and showError. Swipes, page
 * requests and reload call back into it. Binding a row writes a status label and an optStatus onto
 * its ResponseGroup, which a click passes to GroupDetailActivity along with a contactGone flag.
 * From onCreate to onDestroy it also receives changed groups from the default EventBus and copies
 * their wish flag into the list.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.presenter.guide.AgencyResponseListPresenter;
import com.solvarex.captain.presenter.guide.AgencyResponseListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.guide.AgencyResponseListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AgencyResponseListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<ResponseGroup>, AgencyResponseListView, AgencyResponseListPresenter, AgencyResponseListAdapter, AgencyResponseListAdapter.MyViewHodler>
        implements AgencyResponseListView, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Picks the branch taken in bindResponseItem and is passed to the presenter; the activity
     * creates tabs with NEW, REFUSE, NOT_COMMENT and COMMENT.
     */
    @Arg
    String state;

    @Arg
    String leaderId;

    @Arg
    String applyType;
    /**
     * Built on the first showLoadingDialog call and kept for reuse, together with its inflated
     * content view.
     */
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe-down gestures on the content view trigger onRefresh.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(AgencyResponseListAdapter.MyViewHodler holder) {
        // Adapter positions include header rows, so the header size is subtracted to get the data
        // index; with one header, adapter position 1 maps to the first group.
        ResponseGroup group = adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());
        bindResponseItem(holder, group);
    }

    /**
     * Every row in one fragment takes the same state branch; a state other than the four handled
     * values leaves the label text and optStatus as they were.
     */
    private void bindResponseItem(AgencyResponseListAdapter.MyViewHodler holder, ResponseGroup group) {
        if (state.equals("NEW")) {
            // Open means logic state ACTIVE with a true calendar state, and such a row gets
            // "collect"; any other combination is shown closed with "delete".
            if (group.getLogicState().equals("ACTIVE") && group.isCalendarState()) {
                holder.tvStatus.setText("发布中");
                group.setOptStatus("collect");
            } else {
                holder.tvStatus.setText("已关闭");
                group.setOptStatus("delete");
            }
        } else if (state.equals("REFUSE")) {
            holder.tvStatus.setText("已关闭");
            group.setOptStatus("delete");
        } else if (state.equals("NOT_COMMENT")) {
            // The constant-first comparison sends a null business state to the uncommented branch
            // instead of throwing.
            if ("CONFIRM".equals(group.getBusinessState())) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已确认");
                group.setOptStatus("confirmed");
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("未点评");
                group.setOptStatus("comment");
            }
        } else if (state.equals("COMMENT")) {
            holder.tvStatus.setText("已完成");
            group.setOptStatus("none");
        }
    }

    @Override
    protected void onItemClick(View v) {
        // optStatus is read from the group, so it holds whatever bindResponseItem last set when
        // the row was shown.
        ResponseGroup group = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize());
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        // Sets the contactGone extra for GroupDetailActivity, which the invite list does not send.
        intent.putExtra("contactGone", true);
        intent.putExtra("group", group);
        intent.putExtra("optStatus", group.getOptStatus());
        startActivity(intent);
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = (TextView) mLoadingDialogView.findViewById(R.id.tvLoadingInfo);
            tvLoadingInfo.setText("正在提交...");
        }

        // The same cached view and text are reused on every call.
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
    /**
     * Row index that deleteItemSucc removes from both the adapter display and its data list.
     */
    private int deleteItemPosition;

    @Override
    public void deleteItemSucc() {
        adapter.notifyItemRemoved(deleteItemPosition);
        adapter.getDataList().remove(deleteItemPosition);
    }

    @Override
    protected AgencyResponseListAdapter createLoadMoreAdapter() {
        return new AgencyResponseListAdapter(new ArrayList<ResponseGroup>());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_sign_list;
    }

    @Override
    public AgencyResponseListPresenter createPresenter() {
        return new AgencyResponseListPresenterImpl(getActivity(), leaderId, state, applyType);
    }

    @Override
    protected void onNextPage(int page) {
        // Forwards the page number chosen by the base class's load-more tracking unchanged.
        presenter.onLoadMore(page);
    }

    @Override
    public void setData(List<ResponseGroup> groups) {
        // The base class records the data first; the adapter then takes the new list and redraws
        // every row.
        super.setData(groups);
        ((AgencyResponseListAdapter) adapter).setDataList(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        // Resets paging and clears the rows before asking for a fresh pull-to-refresh load, so old
        // rows and page counts do not carry over.
        resetLoadMorePage();
        showLoading(true);
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.loadAgencyResponseGroups(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadAgencyResponseGroups(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        // After a successful refresh the spinner stops and paging restarts after the fresh first
        // page.
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner on failure as well, so a failed pull does not keep it spinning.
        contentView.setRefreshing(false);
    }

    // Syncs the wish flag of a group changed elsewhere into the matching list entry
    public void onEvent(ResponseGroup group) {
        // The local entry is found with indexOf, which goes by ResponseGroup's equals; only the
        // wish flag is copied, and an event for a group not in the list is ignored.
        List<ResponseGroup> groups = adapter.getDataList();
        int index = groups.indexOf(group);
        if (index >= 0) {
            Group realGroup = groups.get(index);
            realGroup.setIsWish(group.isWish());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus deliver ResponseGroup events to onEvent; it lasts until
        // onDestroy, so it follows the fragment's lifetime rather than its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
