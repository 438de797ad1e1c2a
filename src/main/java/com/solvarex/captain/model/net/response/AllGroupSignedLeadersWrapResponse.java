/*
 * Adds a nested AllGroupSignedLeadersResponse to the base network response, read from the JSON key
 * data. The leader list therefore sits at data.data in the payload.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class AllGroupSignedLeadersWrapResponse extends CaptainNetworkResponse {
    
    @SerializedName("data")
    private AllGroupSignedLeadersResponse data;

    public void setData(AllGroupSignedLeadersResponse data) {
        this.data = data;
    }

    public AllGroupSignedLeadersResponse getData() {
        return this.data;
    }
}
