/*
 * Scroll listener that asks for the next page when a linear list nears its end. On each scroll it
 * compares the adapter's item count with the count seen after the last load. Loading stays true
 * until the count grows; after that, a scroll within three items of the end bumps currentPage and
 * calls onLoadMore. Lists shorter than oneScreenCount fire onNotFillWindow once instead, and
 * setReachEnd(true) stops paging.
 */
package com.solvarex.captain.ui.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Smart scrolling and loading more, only implements abstract onLoadMore, and no need for anything else.
 */
public abstract  class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 距离末尾不超过这个数量的item时触发加载
     */
    private final static int VISIBLE_THRESHOLD = 3;
    /**
     * 布满一个屏幕所需要的item的个数
     */
    private int oneScreenCount = 10;

    private volatile int previousTotal = 0; // the total cound last calc
    private volatile boolean loading = true; // when loading, set to true
    private volatile int currentPage = 1; //current page index
    /**
     * 不用布满屏幕的时候禁止上拉加载，但要确保布满屏幕后顺利开启上啦加载
     */
    private volatile boolean isFillWindow = true;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean reachEnd;//没有更多数据


    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if((totalItemCount < oneScreenCount)) {
                if(isFillWindow ) {
                    onNotFillWindow();
                    // Set back to true by onFillWindow once the list reaches a screenful, so each
                    // crossing fires its callback only once.
                    isFillWindow = false;//不足一屏
            }
        }else if(!reachEnd){//判断是否有更多数据，默认为false
            if(!isFillWindow) {
                onFillWindow();
                isFillWindow = true;//占据一屏
            }
            if(loading) {
                if(totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Example: with 20 items, 8 children visible and first visible position 10, 20 - 8 =
            // 12 is at most 10 + 3, so page 2 is requested.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem+VISIBLE_THRESHOLD) ) {
                currentPage++;
                onLoadMore(currentPage);
                loading = true;
            }
        }
    }

    public abstract void onLoadMore(int currentPage);

    public int getOneScreenCount() {
        return oneScreenCount;
    }

    /**
     * Restarts at page 1 and waits for the count to grow again; reachEnd and isFillWindow keep
     * their values.
     */
    public void resetStatus() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 不够一屏
     */
    public void onNotFillWindow() {
    }
    /**
     * 够一屏
     */
    public void onFillWindow() {
    }

    public void setReachEnd(boolean reachEnd) {
        this.reachEnd = reachEnd;
    }
}
