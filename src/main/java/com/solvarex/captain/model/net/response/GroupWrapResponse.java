/*
 * Base network response with a GroupResponse payload in data. getData returns null until that
 * field is set.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class GroupWrapResponse extends CaptainNetworkResponse {

    private GroupResponse data;

    public GroupResponse getData() {
        return data;
    }

    public void setData(GroupResponse data) {
        this.data = data;
    }
}
