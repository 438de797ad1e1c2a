/*
 * Shows guests a list of leaders for one city, refreshed by swiping, with a footer asking the user
 * to log in instead of further paging. When the view is created it starts device location. Either
 * the located city or one picked in the city chooser is written into the label and passed to the
 * presenter. Each load reads the city back from that label. The presenter answers through setData,
 * showContent, showError and refreshSucc, and each of these stops the swipe spinner.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.amaplocate.LocateUtil;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.presenter.agency.FindLeaderPresenter;
import com.solvarex.captain.presenter.agency.FindLeaderPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.guide.ChooseCityActivity;
import com.solvarex.captain.ui.guide.GuideDetailActivity;
import com.solvarex.captain.view.agency.FindLeaderView;

import java.util.ArrayList;
import java.util.List;

public class FindLeaderGuestFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Leader>, FindLeaderView, FindLeaderPresenter, LeaderListAdapter, LeaderListAdapter.MyViewHodler>
        implements FindLeaderView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that onActivityResult checks to recognise the city chooser's reply.
     */
    private static final int CITY_REQUEST = 101;

    @InjectView(R.id.tvLocation)
    TextView tvLocation;
    /**
     * Created in onViewCreated; onDestroyView relies on it having been set.
     */
    LocateUtil locateUtil;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locateUtil = new LocateUtil(getActivity());
        locateUtil.startLocate();
        locateUtil.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onSuccess(String city) {
                // Locating stops after the first answer, so the label and presenter are updated
                // once per locate run.
                locateUtil.stopLocate();
                // The two leading spaces are only for display; every read of the label trims them,
                // so "  X" is read back as "X".
                tvLocation.setText("  " + city);
                cityChanged(city);
                LogUtils.e("定位到的城市：" + city);
            }

            @Override
            public void onFail(String err) {
                locateUtil.stopLocate();
                ToastUtils.show(getActivity(), err);
            }
        });
        // contentView is the SwipeRefreshLayout; a swipe calls onRefresh, which reloads with
        // pullToRefresh true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        // Locating is stopped before the view is torn down, since both callbacks write into the
        // view or show a toast on the activity.
        locateUtil.stopLocate();
        super.onDestroyView();
    }

    @Override
    protected void setUpRecyclerView() {
        super.setUpRecyclerView();
        // The inherited endless-scroll listener is detached so scrolling does not trigger it, and
        // the end footer with its "log in to see more" text is shown in its place.
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        adapter.showFooterEndView();
        tvEnd.setText("--登录后，查看更多哦--");
    }

    @Override
    protected void onItemClick(View v) {
        // Adapter positions count header rows, so the header size is subtracted to index the data
        // list; with one header, adapter position 3 maps to data index 2.
        int position = recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize();
        Leader leader = adapter.getDataList().get(position);

        Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
        intent.putExtra("leader", leader);

        CommonUtils.openActivity(getActivity(), intent);
    }

    /**
     * customed city
     */
    @OnClick(R.id.tvLocation)
    public void locationClick() {
        Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
        // The chooser is started from the hosting activity under CITY_REQUEST.
        getActivity().startActivityForResult(intent, CITY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to CITY_REQUEST is handled; other results are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == CITY_REQUEST) {
            String city = data.getStringExtra("cityName");
            // The presenter is told only when the chosen name differs from the trimmed label, so
            // picking the current city again does not reload.
            if(!tvLocation.getText().toString().trim().equals(city)) {
                tvLocation.setText("  " + data.getStringExtra("cityName"));
                cityChanged(city);
            }
        }
    }

    private void cityChanged(String city) {
        presenter.cityChanged(city);
    }


    @Override
    protected void onBindItemView(LeaderListAdapter.MyViewHodler holder) {

    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected LeaderListAdapter createLoadMoreAdapter() {
        // Starts with an empty list, which setData later replaces.
        return new LeaderListAdapter(new ArrayList<>(), recyclerView, getActivity());
    }

    @Override
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    @Override
    public FindLeaderPresenter createPresenter() {
        return new FindLeaderPresenterImpl(getActivity(), "guest");
    }

    @Override
    public void setData(List<Leader> data) {
        // The spinner is stopped here too, because a pull-to-refresh also ends in setData.
        contentView.setRefreshing(false);
        adapter.showFooterEndView();
        ((LeaderListAdapter) adapter).setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The city comes from the label, so a load that runs before any city is located or picked
        // sends whatever the label holds, trimmed.
        presenter.loadLeaders(tvLocation.getText().toString().trim(), pullToRefresh);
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
    protected int getLayoutRes() {
        return R.layout.fragment_find_leader_guest;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        // Resets the load-more page count after a refresh.
        resetLoadMorePage();
    }
}
