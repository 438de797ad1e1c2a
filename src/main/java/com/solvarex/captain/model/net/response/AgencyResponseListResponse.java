/*
 * Gson target for a list reply: the JSON key data fills groups as ResponseGroup entries and
 * lastTime is kept as the server's string; both are null when absent.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.ResponseGroup;

import java.util.List;

public class AgencyResponseListResponse {
    private String lastTime;

    @SerializedName("data")
    private List<ResponseGroup> groups;

    public List<ResponseGroup> getGroups() {
        return this.groups;
    }

    public String getLastTime() {
        return this.lastTime;
    }
}
