/*
 * Base network response with a LeaderResponse payload in data. getData returns null until that
 * field is set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class LeaderWrapResponse extends CaptainNetworkResponse {
    private LeaderResponse data;

    public LeaderResponse getData() {
        return data;
    }

    public void setData(LeaderResponse data) {
        this.data = data;
    }
}
