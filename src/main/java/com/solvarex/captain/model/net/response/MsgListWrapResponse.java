/*
 * Base network response with a MsgListResponse payload in data. getData returns null until that
 * field is set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class MsgListWrapResponse extends CaptainNetworkResponse {

    private MsgListResponse data;

    public MsgListResponse getData() {
        return data;
    }

    public void setData(MsgListResponse data) {
        this.data = data;
    }
}
