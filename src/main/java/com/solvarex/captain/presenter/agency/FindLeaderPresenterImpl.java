/*
 * Drives the leader list in either logged-in or guest mode, chosen by the status string given at
 * construction. Filter values and the city are kept in fields, so later page loads repeat the last
 * search. Logged-in mode sends the full filter set with the stored user, while guest mode sends
 * only the city. Results from LeaderModelImpl arrive as LeaderListEvent or
 * CollectedLeaderListEvent, and both go straight to viewSwitch, which builds up rows in the
 * inherited list.
 */
package com.solvarex.captain.presenter.agency;

import android.content.Context;

import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.guide.LeaderModel;
import com.solvarex.captain.model.guide.LeaderModelImpl;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.MvpLoadMoreCommonPresenter;
import com.solvarex.captain.view.agency.FindLeaderView;

import java.util.ArrayList;
import java.util.List;

public class FindLeaderPresenterImpl extends MvpLoadMoreCommonPresenter<FindLeaderView, List<Leader>> implements FindLeaderPresenter {

    private LeaderModel mModel;
    /**
     * If the status is neither constant, loadLeaders sends no request.
     */
    private String status = LOGINED_TYPE;
    private String type = "";
    private List<City> locationList = new ArrayList<>();
    private List<City> serviceList = new ArrayList<>();
    private List<Language> languageList = new ArrayList<>();
    /**
     * Both price bounds start at -1 and keep that value until a filtered search sets them.
     */
    private int priceMin = -1;
    private int priceMax = -1;
    private String startDate = "";
    private String cityName = "";

    public FindLeaderPresenterImpl(Context context, String status) {
        super(context, new ArrayList<Leader>());
        this.status = status;
        mModel = new LeaderModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        loadLeaders(PAGE_LOAD_STATUS, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        loadLeaders(PAGE_LOAD_STATUS, currentPage);
    }

    @Override
    public void loadLeaders(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == INIT_LOAD_STATUS)
            getView().showLoading(false);
        if (status.equals(LOGINED_TYPE)) {
            mModel.fetchGuides(SPUtils.getUser(mCtx), type, locationList, serviceList, languageList, priceMin, priceMax, startDate, currentPage);
        } else if (status.equals(GUEST_TYPE)) {
            // The guest fetch sends only the stored city and page, with no filters or user.
            mModel.fetchGuides(cityName, currentPage);
        }
    }

    @Override
    public void cityChanged(String city) {
        cityName = city;
        // The method resets to a first load and empties the list before fetching, so the reply
        // replaces rows instead of appending. It always uses the guest fetch for page 1, whatever
        // the status is.
        mLoadStatus = INIT_LOAD_STATUS;
        mDataList.clear();
        getView().refreshSucc();
        getView().showLoading(false);
        // A load still out for the earlier city is cancelled, so its reply can't replace this city's rows.
        mModel.cancelAllReq();
        mModel.fetchGuides(city, 1);
    }

    @Override
    public void loadCollectLeader(boolean pullToRefresh) {
        if (!pullToRefresh)
            loadCollectLeader(INIT_LOAD_STATUS, 1);
        else
            loadCollectLeader(REFRESH_LOAD_STATUS, 1);
    }

    @Override
    public void loadCollectLeader(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == INIT_LOAD_STATUS)
            getView().showLoading(false);
        mModel.fetchCollectLeader(SPUtils.getUser(mCtx), currentPage);
    }

    @Override
    public void loadLeaders(String city, boolean pullToRefresh) {
        // The city is stored so later guest page loads keep using it.
        cityName = city;
        if (!pullToRefresh)
            loadLeaders(INIT_LOAD_STATUS, 1);
        else
            loadLeaders(REFRESH_LOAD_STATUS, 1);
    }

    @Override
    public void loadLeaders(String type, List<City> locationList, List<City> serviceList, List<Language> languageList, int priceMin, int priceMax, String startDate, boolean pullToRefresh) {
        // The lists are stored as references, so if the caller changes them later, the next page
        // load uses the changed filters.
        this.type = type;
        this.locationList = locationList;
        this.serviceList = serviceList;
        this.languageList = languageList;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.startDate = startDate;
        if (!pullToRefresh)
            loadLeaders(INIT_LOAD_STATUS, 1);
        else
            loadLeaders(REFRESH_LOAD_STATUS, 1);
    }


    /**
     * Events are not matched to requests, so any leader list posted while attached is handled
     * under the current mLoadStatus.
     */
    public void onEvent(LeaderModelImpl.LeaderListEvent event) {
        viewSwitch(event.getLeaders(), event.getStatus(), event.getMsg());
    }

    /**
     * Collected-leader replies share mLoadStatus and mDataList with the search results, through
     * the same viewSwitch logic.
     */
    public void onEvent(LeaderModelImpl.CollectedLeaderListEvent event) {
        viewSwitch(event.getLeaders(), event.getStatus(), event.getMsg());
    }
}
