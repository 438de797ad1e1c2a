/*
 * Lists groups from a presenter created with type "collect". It loads them with loadCollectGroup,
 * pages through onLoadMore, and resets the page counter after a successful pull-to-refresh. Group
 * events from the default EventBus update the wish flag of the matching listed item in place.
 * Tapping a row or its title opens group or agency details, with the tapped Group passed in a
 * bundle under "group".
 */
package com.solvarex.captain.ui.guide;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.presenter.guide.FindGroupPresenter;
import com.solvarex.captain.presenter.guide.FindGroupPresenterImpl;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.guide.FindGroupView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupCollectListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Group>, FindGroupView, FindGroupPresenter, FindGroupAdapter, FindGroupAdapter.MyViewHodler> implements FindGroupView, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_collected_group;
    }

    @Override
    public FindGroupPresenter createPresenter() {
        return new FindGroupPresenterImpl(getActivity(), "collect");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set in code because this fragment's layout provides a title view.
        tvTitle.setText("我的收藏");

        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(final FindGroupAdapter.MyViewHodler holder) {
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts the header rows from the adapter position, so with one header,
                // position 2 reads data index 1.
                Group group = adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());

                Bundle bundle = new Bundle();
                bundle.putParcelable("group", group);
                CommonUtils.openActivity(getActivity(), AgencyDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onItemClick(View v) {

        int position = recyclerView.getChildAdapterPosition(v);
        Group group = adapter.getDataList().get(position - adapter.getHeaderSize());

        Bundle bundle = new Bundle();
        bundle.putParcelable("group", group);
        CommonUtils.openActivity(getActivity(), com.solvarex.captain.ui.agency.GroupDetailActivity.class, bundle);
    }

    @Override
    protected void onNextPage(int page) {
        presenter.onLoadMore(page);
    }

    @Override
    protected FindGroupAdapter createLoadMoreAdapter() {
        return new FindGroupAdapter(new ArrayList<Group>());
    }

    @Override
    public void setData(List<Group> data) {
        // The base class handles its own state first, then the adapter's list is replaced whole
        // and redrawn.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh comes from onRefresh (true) or the base class, and is handed to the
        // presenter unchanged.
        presenter.loadCollectGroup(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        // After a refresh the load-more page counter starts over, so the next scroll page follows
        // the reloaded first page.
        resetLoadMorePage();
    }

    @Override
    public void reload() {

    }

    // 我的收藏中取消/收藏团之后，需要更新该页面
    public void onEvent(Group group) {
        // indexOf matches by Group.equals. An event for a group that is not listed gives -1 and
        // changes nothing. A matched item only has its wish flag copied, and the rest of the
        // listed object stays as it was.
        List<Group> groups = adapter.getDataList();
        int index = groups.indexOf(group);
        if (index >= 0) {
            Group realGroup = groups.get(index);
            realGroup.setIsWish(group.isWish());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so Group events are received even while the
        // view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
