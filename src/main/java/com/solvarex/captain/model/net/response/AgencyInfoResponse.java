/*
 * Extends the base network response with a single Integer, percent, which stays null until it is
 * set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class AgencyInfoResponse extends CaptainNetworkResponse {
    Integer percent;

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

}
