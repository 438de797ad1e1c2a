/*
 * Adds a nested GroupSignedLeadersResponse to the base network response, read from the JSON key
 * data. The leader list therefore sits at data.data in the payload.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class GroupSignedLeadersWrapResponse extends CaptainNetworkResponse {
    
    @SerializedName("data")
    private GroupSignedLeadersResponse data;

    public void setData(GroupSignedLeadersResponse data) {
        this.data = data;
    }

    public GroupSignedLeadersResponse getData() {
        return this.data;
    }
}
