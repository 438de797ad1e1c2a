/*
 * A base list screen that shows a paged RecyclerView with a footer that switches between loading,
 * end and error states. onViewCreated builds the adapter and scroll listener through
 * setUpRecyclerView, then either re-shows a list it already holds or asks for a first load.
 * Subclasses supply the adapter, item binding, item clicks and the fetch for each further page,
 * which the scroll listener requests by page number. setData decides whether more pages may follow
 * by checking whether the list size is a whole multiple of the listener's one-screen count. The
 * public footer and page methods use adapter and the listener, so they must only be called after
 * onViewCreated.
 */
package com.solvarex.captain.ui.common;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.solvarex.captain.R;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.Collection;

/**
 * 指定view,dataList数据格式,Adapter数据格式,ItemViewHolder 用于加载recyclerView
 * onLoadMore()  方法用于接受页码
 * setData() 方法用于处理dataList
 */
public abstract class MvpLceLoadMoreFragment<CV extends ViewGroup,
        M extends Collection, V extends MvpLoadMoreView<M>,
        P extends MvpLoadMorePresenter<V>, A extends LoadMoreAdapter, VH extends BaseViewHolder>
        extends MvpLceBaseFragment<CV, M, V, P> {

    @InjectView(R.id.emptyView)
    protected View emptyView;
    @InjectView(R.id.tvEmpty)
    TextView tvEmpty;
    @InjectView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * Set only by the default createFooterView; a subclass that overrides it leaves this null,
     * which reachEnd checks.
     */
    protected TextView tvEnd;

    /**
     * Kept on the fragment, so when the view is built again with a non-empty list it is shown
     * without a reload.
     */
    protected M mDataList;
    protected A adapter;
    protected EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setData, which reads both the adapter and the scroll listener created
        // here.
        setUpRecyclerView();

        // A null or empty list counts as nothing loaded and triggers loadData(false).
        if (mDataList != null && mDataList.size() > 0) {
            showContent();
            setData(mDataList);
        } else {
            loadData(false);
        }

        // The refresh spinner colour is set only when the content view is a SwipeRefreshLayout.
        if ((contentView instanceof SwipeRefreshLayout)) {
            SwipeRefreshLayout sfl = (SwipeRefreshLayout) contentView;
            sfl.setColorSchemeResources(R.color.blue_33ccff);
        }
    }

    protected void setUpRecyclerView() {
        adapter = createLoadMoreAdapter();

        LinearLayoutManager linearLayoutManager = createRecyclerViewLayoutManager();
        // The listener measures scrolling with this same layout manager, which is also installed
        // on the list below, so the two must stay the same object.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                onNextPage(currentPage);
            }

            // 当不能占满一屏幕的时候，首次加载完成后，调用该方法
            @Override
            public void onNotFillWindow() {
                LogUtils.e("onNotFillWindow...");
                // When the first page does not fill the screen there is nothing to scroll, so the
                // footer shows the end state at once.
                adapter.showFooterEndView();
            }

            @Override
            public void onFillWindow() {
                LogUtils.e("onFillWindow...");
                adapter.showFooterLoadingView();
            }

        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // setEmptyView
        adapter.setEmptyView(emptyView);
        // setOnFooterViewErrorBtnClick
        adapter.setFooterMoreErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer goes back to loading before the presenter retries, and the retry uses
                // the listener's current page so the failed page is the one requested again.
                adapter.showFooterLoadingView();
                presenter.onLoadMoreErrorBtnClick(mEndlessRecyclerOnScrollListener.getCurrentPage());
            }
        });

        // addFooter
        adapter.addFooter(new FooterViewHolder(createFooterView()));

        // Item clicks are forwarded to the subclass's onItemClick with the clicked view.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });

        // Each holder the adapter passes back is handed to the subclass's onBindItemView.
        adapter.setOnCreateViewHolder(new BaseAdapter.OnBindViewHolder<VH>() {
            @Override
            public void onBindViewHolder(VH holder) {
                onBindItemView(holder);
            }
        });

        // The adapter is attached only after its empty view, footer and listeners are set.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The empty view is hidden (INVISIBLE keeps its space) before a fresh load starts.
     */
    @OnClick(R.id.emptyView)
    public void emptyViewBtnClick(View v) {
        v.setVisibility(View.INVISIBLE);
        loadData(false);
    }

    /// 抽象方法 ///

    protected abstract void onBindItemView(VH holder);

    /**
     * Called with the page number chosen by the scroll listener when the list nears its end.
     */
    protected abstract void onNextPage(int currentPage);

    protected abstract void onItemClick(View view);

    protected abstract A createLoadMoreAdapter();

    /// 可重写代码 ///

    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected View createFooterView() {
        // contentView is given as parent only for layout parameters; attachToRoot is false because
        // the adapter owns the footer through its holder.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more_item, (ViewGroup) contentView, false);
        tvEnd = (TextView) footerView.findViewById(R.id.tvEnd);
        return footerView;
    }

    /// 公有方法 ///
    public void showFooterErrorView() {
        adapter.showFooterErrorView();
    }

    /**
     * The given collection replaces mDataList and goes through the same page-size check as
     * setData.
     */
    public void setLoadMoreData(M data) {
        setData(data);
    }

    public void showFooterLoadingView() {
        adapter.showFooterLoadingView();
    }

    /**
     * Clears the scroll listener's paging state through its resetStatus.
     */
    public void resetLoadMorePage() {
        mEndlessRecyclerOnScrollListener.resetStatus();
    }

    /**
     * Puts the drawable above the empty text; does nothing when the label is not bound.
     */
    protected void setEmptyTopDrawable(@DrawableRes int drawableResId) {
        if (tvEmpty != null) {
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableResId), null, null);
        }
    }

    protected void setEmptyText(@StringRes int textRedId) {
        if (tvEmpty != null) {
            tvEmpty.setText(getResources().getString(textRedId));
        }
    }

    /**
     * Stops any running pull-to-refresh, stores the list, then sets the footer. With a one-screen
     * count of 10, a list of 25 gives 25 % 10 = 5, so the end is marked and the end footer shows.
     * A list of 20 gives 0, so more pages may follow and the loading footer shows. An empty list
     * also gives 0 and shows the loading footer.
     */
    @Override
    public void setData(M data) {
        if ((contentView instanceof SwipeRefreshLayout)) {
            SwipeRefreshLayout sfl = (SwipeRefreshLayout) contentView;
            sfl.setRefreshing(false);
        }

        mDataList = data;
        if (mDataList.size() % mEndlessRecyclerOnScrollListener.getOneScreenCount() != 0) {
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.showFooterEndView();
        } else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooterLoadingView();
        }
    }

    /**
     * The listener is marked as at its end only once some list has been set, while tvEnd is shown
     * whenever it exists.
     */
    public void reachEnd() {
        if (mDataList != null) {
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.showFooterEndView();
        }

        if (tvEnd != null) {
            tvEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound only when the layout has an imgBack view, and it closes the hosting activity.
     */
    @Override
    @OnClick(R.id.imgBack)
    @Optional
    public void backClick() {
        getActivity().finish();
    }
}
