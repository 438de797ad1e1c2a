/*
 * Contract for requesting one page of groups filtered by a city name.
 */
package com.solvarex.captain.model.unlogin;

import com.solvarex.captain.model.CommonModel;

public interface FindGroupUnloginModel extends CommonModel {
    public void fetchGroup(int pageNum, String cityName);
}
