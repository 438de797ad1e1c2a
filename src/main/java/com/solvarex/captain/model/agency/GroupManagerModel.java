package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.User;

/**
 * Group lists: the leader's search, the agency's own groups and the leader's collected groups.
 */
public interface GroupManagerModel {

    void fetchGroup(User user, int currentPage, String state, String type, String fromCity,
                    String toCity, String tripNumMax, String tripNumMin, String priceMax,
                    String priceMin, String startDate);

    void fetchGroup(User user, int currentPage, String state, String searchKey);

    void fetchCollectGroup(User user, int currentPage, String state);
}
