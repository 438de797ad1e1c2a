/*
 * Shows one page of groups in a swipe-to-refresh, load-more list and opens a group's sign-up list
 * when an item is tapped. The presenter is built with this page's state argument and reports back
 * through GroupManagerView. loadData and pull-to-refresh ask it for groups, and onNextPage asks
 * for later pages. setData pushes the results into the adapter, and refreshSucc or showError stop
 * the refresh spinner. refresh lets a caller clear the list and reload it.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.presenter.agency.GroupManagerPresenter;
import com.solvarex.captain.presenter.agency.GroupManagerPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.agency.GroupManagerView;

import java.util.ArrayList;
import java.util.List;

public class GroupPageFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Group>,
        GroupManagerView, GroupManagerPresenter, GroupAdapter, GroupAdapter.MyViewHodler>
        implements GroupManagerView, SwipeRefreshLayout.OnRefreshListener{

    @Arg
    String state = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_page;
    }

    @Override
    public GroupManagerPresenter createPresenter() {
        return new GroupManagerPresenterImpl(getActivity(), state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(GroupAdapter.MyViewHodler holder) {

    }

    @Override
    protected void onItemClick(View v) {
        // The adapter position counts header rows, so subtracting the header size gives the data
        // index. With one header, the child at position 3 maps to list item 2.
        int position = recyclerView.getChildAdapterPosition(v);
        Group group = adapter.getDataList().get(position - adapter.getHeaderSize());
        Intent intent = new Intent(getActivity(), AgencyGroupSignListActivity.class);
        intent.putExtra("group", group);
        CommonUtils.openActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected GroupAdapter createLoadMoreAdapter() {
        return new GroupAdapter(new ArrayList<>());
    }

    @Override
    public void setData(List<Group> data) {
        super.setData(data);
        ((GroupAdapter)adapter).setDataList(data);
        // The adapter's list is replaced before this call, so the redraw shows the new rows.
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        showLoading(true);
        // 数据已加载过时才清空并重新加载
        if(((GroupAdapter)adapter).getDataList() != null) {
            resetLoadMorePage();
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            presenter.loadGroup(true, "");
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGroup(pullToRefresh, "");
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        // Resetting the load-more page here makes paging start over after a successful refresh.
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner is also stopped on error, so a failed pull-to-refresh does not leave it
        // running.
        contentView.setRefreshing(false);
    }
}
