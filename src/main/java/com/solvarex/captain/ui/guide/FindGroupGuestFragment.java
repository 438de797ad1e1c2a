/*
 * Lists groups for one city, loading through a presenter that takes the city name and showing them
 * in a swipe-refresh list. The city starts as a fixed default, then is replaced when location
 * succeeds or when a city comes back from ChooseCityActivity. Each change rewrites tvLocation and
 * reloads from the first page. Pull-to-refresh reloads the current city, and an end footer with a
 * fixed message takes the place of scroll paging. Rows open agency or group details with the
 * tapped Group, and a LoginSuccEvent from the default EventBus finishes the host activity.
 */
package com.solvarex.captain.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.amaplocate.LocateUtil;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.presenter.unlogin.FindGroupUnloginPresenter;
import com.solvarex.captain.presenter.unlogin.FindGroupUnloginPresenterImpl;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.view.guide.FindGroupView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindGroupGuestFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Group>, FindGroupView, FindGroupUnloginPresenter, FindGroupAdapter, FindGroupAdapter.MyViewHodler> implements FindGroupView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code passed to ChooseCityActivity; onActivityResult acts only when a result has this
     * code and RESULT_OK.
     */
    private static final int CITY_REQUEST = 100;

    @InjectView(R.id.tvLocation)
    TextView tvLocation;
    @Arg
    String from;
    private LocateUtil locateUtil;
    /**
     * Shared by loadData, the locate callback and onActivityResult. Loads use this default until
     * one of the other two overwrites it.
     */
    private String cityName = "上海市";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_group_guest;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        locateUtil = new LocateUtil(getActivity());
        locateUtil.startLocate();
        // Both outcomes stop locating. Success reloads the list for the located city, and failure
        // only shows the message, keeping the current city.
        locateUtil.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onSuccess(String cityName) {
                locateUtil.stopLocate();
                // Both city paths write the name with two leading spaces.
                tvLocation.setText("  " + cityName);
                // The list loads again for the located city, as after picking one.
                FindGroupGuestFragment.this.cityName = cityName;
                // Passes false so this load is not treated as a pull-to-refresh.
                presenter.loadGroup(false, cityName);
                LogUtils.e("定位到的城市：" + FindGroupGuestFragment.this.cityName);
            }

            @Override
            public void onFail(String msg) {
                locateUtil.stopLocate();
                ToastUtils.show(getActivity(), msg);
            }
        });

        // contentView is the SwipeRefreshLayout; pulls reach onRefresh, which reloads with
        // pullToRefresh true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void setUpRecyclerView() {
        super.setUpRecyclerView();
        // Detaches the endless-scroll listener the base class installed and shows the end footer
        // with a fixed message in its place.
        recyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        adapter.showFooterEndView();
        tvEnd.setText("--登录后，查看更多哦--");
    }

    @Override
    protected void onBindItemView(final FindGroupAdapter.MyViewHodler holder) {
        holder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adapter positions count header rows, so the header size is subtracted to index
                // the data list: with one header, adapter position 3 reads data index 2.
                Group group = adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());
                Bundle bundle = new Bundle();
                bundle.putParcelable("group", group);
                CommonUtils.openActivity(getActivity(), AgencyDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.tvLocation)
    public void locationClick() {
        Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
        // Started on the host activity, so the result is delivered to the activity's
        // onActivityResult first.
        getActivity().startActivityForResult(intent, CITY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == CITY_REQUEST) {
            // With RESULT_OK the returned intent is dereferenced, so the city screen must send
            // data carrying "cityName".
            cityName = data.getStringExtra("cityName");
            tvLocation.setText("  " + cityName);

            // 加载本城市的团
            showLoading(false);
            // Clears the old city's rows at once so they are not shown while the new city loads.
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            presenter.loadGroup(false, cityName);
        }
    }

    @Override
    protected void onItemClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        // Same header offset as in onBindItemView, here starting from the clicked child's adapter
        // position.
        Group group = adapter.getDataList().get(position - adapter.getHeaderSize());

        Intent intent = new Intent(getActivity(), com.solvarex.captain.ui.agency.GroupDetailActivity.class);
        intent.putExtra("group", group);
        CommonUtils.openActivity(getActivity(), intent);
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
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    @NonNull
    @Override
    public FindGroupUnloginPresenter createPresenter() {
        return new FindGroupUnloginPresenterImpl(getActivity());
    }

    @Override
    public void setData(List<Group> data) {
        // Every load stops the refresh spinner, shows the end footer and replaces the whole list
        // rather than appending.
        contentView.setRefreshing(false);
        adapter.showFooterEndView();
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always loads for the current cityName, so a refresh keeps the last located or picked
        // city.
        presenter.loadGroup(pullToRefresh, cityName);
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
        // Resets the load-more page counter so paging starts over after the list was reloaded.
        resetLoadMorePage();
    }

    @Override
    public void reload() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so login events arrive for the
        // fragment's whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // locateUtil exists only after onViewCreated has run. Stopping here keeps the callback
        // from writing to tvLocation after the view is gone.
        if (locateUtil != null) {
            locateUtil.stopLocate();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Found by the EventBus onEvent naming convention. getActivity is null once the fragment is
     * detached, so the check avoids finishing a missing activity.
     */
    public void onEvent(LoginSuccEvent loginSuccEvent) {
        // 登录成功，关闭该页面
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
