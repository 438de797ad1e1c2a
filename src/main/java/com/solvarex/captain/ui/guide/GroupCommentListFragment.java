/*
 * Shows a pull-to-refresh, paged list of group comments for one trip. The trip id arrives in the
 * fragment arguments and is handed to the presenter. The presenter loads the first page through
 * loadData and later pages through onNextPage. It reports back through setData, refreshSucc and
 * showError, which update the adapter and stop the refresh spinner.
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenter;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.guide.GroupCommentListView;

import java.util.ArrayList;
import java.util.List;

public class GroupCommentListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<GroupComment>,
        GroupCommentListView, GroupCommentListPresenter, GroupCommentAdapter, GroupCommentAdapter.MyViewHodler>
        implements GroupCommentListView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled from the "tripId" argument by GroupCommentListFragmentBuilder.injectArguments.
     * createPresenter reads it, so it has to be set by then.
     */
    @Arg
    String tripId;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("相关评论");
        // A swipe gesture calls onRefresh, which reloads with pullToRefresh set to true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected GroupCommentAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list; setData swaps in the loaded list later.
        return new GroupCommentAdapter(new ArrayList<GroupComment>(), 0, "", true);
    }

    @Override
    protected void onItemClick(View v) {

    }

    @Override
    protected void onBindItemView(GroupCommentAdapter.MyViewHodler holder) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_comments;
    }

    @Override
    public GroupCommentListPresenter createPresenter() {
        // Passes the trip id to the presenter along with a fixed flag and number.
        return new GroupCommentListPresenterImpl(getActivity(), tripId, true, 0);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<GroupComment> data) {
        // The parent's setData runs first. The adapter then receives the same list and is redrawn.
        super.setData(data);
        ((GroupCommentAdapter) adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGroupComments(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        // After a successful refresh, the parent's load-more page tracking is reset so paging
        // follows the refreshed first page.
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner is stopped on errors as well, otherwise it would keep spinning after a
        // failed pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void appealSucc() {
    }

    @Override
    public void showStatusMsg(String msg) {
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        // Back finishes the whole hosting activity instead of popping the fragment.
        getActivity().finish();
    }
}
