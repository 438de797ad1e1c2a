package com.solvarex.captain.model.unlogin;

/**
 * Requests one page of groups for the given city name.
 */
public interface FindGroupUnloginModel {
    public void fetchGroup(int pageNum, String cityName);
}
