/*
 * Shows one state's agency response groups as a list that can be refreshed by swiping and extended
 * by loading more pages. The presenter is built from the three injected arguments. It fetches
 * groups and reports back through setData, refreshSucc and showError, while swipes, page requests
 * and reload call into it. Binding a row writes a status label and an optStatus value onto its
 * ResponseGroup. A click forwards that group and its optStatus to GroupDetailActivity, so a row
 * must have been bound before its click reads optStatus.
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
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.presenter.guide.AgencyResponseListPresenter;
import com.solvarex.captain.presenter.guide.AgencyResponseListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.guide.AgencyResponseListView;

import java.util.ArrayList;
import java.util.List;

public class AgencyInviteListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<ResponseGroup>, AgencyResponseListView, AgencyResponseListPresenter, AgencyResponseListAdapter, AgencyResponseListAdapter.MyViewHodler>
        implements AgencyResponseListView, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Picks the branch taken in bindResponseItem and is passed to the presenter; injectArguments
     * fills it from the argument key "state".
     */
    @Arg
    String state;

    @Arg
    String leaderId;

    @Arg
    String applyType;
    /**
     * Created on the first showLoadingDialog call and reused afterwards; the view below is
     * inflated once and reused the same way.
     */
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes swipe gestures on the SwipeRefreshLayout content view to onRefresh.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(AgencyResponseListAdapter.MyViewHodler holder) {
        // Adapter positions count header rows, so the header size is subtracted to get the data
        // index; with one header, adapter position 3 maps to list item 2.
        ResponseGroup group = adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());
        bindResponseItem(holder, group);
    }

    /**
     * The state is fixed for one fragment, so every row follows the same branch; a state outside
     * the four handled values leaves both the label and optStatus untouched.
     */
    private void bindResponseItem(AgencyResponseListAdapter.MyViewHodler holder, ResponseGroup group) {
        if (state.equals("NEW")) {
            // Only an ACTIVE group whose calendar state is true counts as open; ACTIVE with a
            // false calendar state, for example, gets the closed label and optStatus "delete".
            if (group.getLogicState().equals("ACTIVE") && group.isCalendarState()) {
                holder.tvStatus.setText("发布中");
                group.setOptStatus("check_contact");
            } else {
                holder.tvStatus.setText("已关闭");
                group.setOptStatus("delete");
            }
        } else if (state.equals("NOT_CONFIRM")) {
            if (group.getLogicState().equals("ACTIVE") && group.isCalendarState()) {
                holder.tvStatus.setText("发布中");
                group.setOptStatus("join");
            } else {
                holder.tvStatus.setText("已关闭");
                group.setOptStatus("delete");
            }
        } else if (state.equals("NOT_COMMENT")) {
            // The constant is on the left, so a null business state falls into the else branch
            // rather than throwing.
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
        // Uses the same header offset as onBindItemView; the optStatus read below is the value
        // bindResponseItem last wrote onto this group.
        ResponseGroup group = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize());
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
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

        // The one cached view is reused on every call, so every submission shows the same text.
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
        // The page number comes from the base class's load-more tracking and is passed to the
        // presenter unchanged.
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
        // Paging is reset and the rows cleared before a pull-to-refresh load is requested, so old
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
        // Stops the swipe spinner and resets paging, so later load-more pages follow the freshly
        // loaded first page.
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Also stops the spinner, so a failed pull-to-refresh does not leave it running.
        contentView.setRefreshing(false);
    }
}
