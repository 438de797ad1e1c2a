/*
 * Carries a FutureScheduleResponse in its data field on top of the base network response. getData
 * returns null until that field is set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class FutureScheduleWrapResponse extends CaptainNetworkResponse {

    private FutureScheduleResponse data;

    public FutureScheduleResponse getData() {
        return data;
    }

    public void setData(FutureScheduleResponse data) {
        this.data = data;
    }

}
