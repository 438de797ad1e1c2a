/*
 * Shows one agency's name, full name and description as a header above a paged, pull-to-refresh
 * list of its group comments. The four @Arg values arrive through the arguments bundle that
 * AgencyDetailFragmentBuilder sets. The presenter created with agencyId loads comments: loadData
 * and onRefresh request the first page, onNextPage asks for further pages, and setData,
 * refreshSucc and showError update the adapter, the paging state and the refresh spinner. Loading
 * dialogs and item clicks do nothing here.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenter;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenterImpl;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.guide.GroupCommentListView;

import java.util.ArrayList;
import java.util.List;

public class AgencyDetailFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<GroupComment>, GroupCommentListView, GroupCommentListPresenter, GroupCommentAdapter, GroupCommentAdapter.MyViewHodler> implements GroupCommentListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * AgencyDetailFragmentBuilder.injectArguments copies these four values from the arguments
     * bundle into the fields.
     */
    @Arg
    String agencyId;
    @Arg
    String fullName;
    @Arg
    String shortName;
    @Arg
    String agencyDescription;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onBindItemView(GroupCommentAdapter.MyViewHodler holder) {

    }

    @Override
    protected GroupCommentAdapter createLoadMoreAdapter() {
        // The adapter starts empty; comments arrive later through setData.
        return new GroupCommentAdapter(new ArrayList<GroupComment>(), 0, "", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against the recycler view without attaching, so the adapter owns the header as
        // its first row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_agency_detail, recyclerView, false);
        adapter.addHeaderView(new HeaderViewHolder(headerView));
        // The header views are found in headerView and not in the fragment root, because they live
        // in the inflated header.
        TextView tvAgencyShortName = ButterKnife.findById(headerView, R.id.tvAgencyShortName);
        TextView tvAgencyFullName = ButterKnife.findById(headerView, R.id.tvAgencyFullName);
        TextView tvAgencyDesc = ButterKnife.findById(headerView, R.id.tvAgencyDesc);
        tvAgencyShortName.setText(shortName);
        tvAgencyFullName.setText(fullName);
        tvAgencyDesc.setText(agencyDescription);
        tvTitle.setText("旅行社详情");
        // Pull-to-refresh on the content view calls onRefresh, which reloads from the first page.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onItemClick(View v) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_comments;
    }

    @NonNull
    @Override
    public GroupCommentListPresenter createPresenter() {
        // The presenter is tied to this agency; the fragment's other calls all go through it.
        return new GroupCommentListPresenterImpl(getActivity(), agencyId, true, 2);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<GroupComment> groupCommentList) {
        super.setData(groupCommentList);
        // The list passed in replaces the adapter's data; the notify call below then redraws all
        // rows, the header included.
        adapter.setDataList(groupCommentList, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGroupComments(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * After a refresh succeeds, the spinner stops and the load-more page counter is reset so that
     * paging starts again after the new first page.
     */
    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void appealSucc() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // The spinner is also stopped on error, or a failed pull-to-refresh would keep spinning.
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick(){
        getActivity().finish();
    }

}
