/*
 * Wraps an AgencyResponseListResponse payload in the base network response. getData returns null
 * until the data field has been set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class AgencyResponseListWrapResponse extends CaptainNetworkResponse {

    private AgencyResponseListResponse data;

    public void setData(AgencyResponseListResponse data) {
        this.data = data;
    }

    public AgencyResponseListResponse getData() {
        return this.data;
    }

}
