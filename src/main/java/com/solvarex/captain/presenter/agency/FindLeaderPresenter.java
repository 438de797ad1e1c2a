/*
 * Contract for a paged leader search with two modes, filtered search when logged in and city
 * browsing as a guest, plus a list of collected leaders.
 */
package com.solvarex.captain.presenter.agency;

import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.agency.FindLeaderView;

import java.util.List;

public interface FindLeaderPresenter extends MvpLoadMorePresenter<FindLeaderView> {
    /**
     * The implementation compares its status against these two values to choose which fetch to
     * run.
     */
    public static final String GUEST_TYPE = "guest";
    public static final String LOGINED_TYPE = "logined";

    public void loadCollectLeader(boolean pullToRefresh);

    public void loadCollectLeader(int loadStatus, int currentPage);

    public void loadLeaders(String city, boolean pullToRefresh);

    public void loadLeaders(int loadStatus, int currentPage);

    /**
     * Takes the full filter set and restarts from page 1.
     */
    public void loadLeaders(String type, List<City> locationList, List<City> serviceList, List<Language> languageList, int priceMin, int priceMax, String startDate, boolean pullToRefresh);

    public void cityChanged(String city);
}
