/*
 * Adds one Group, read from the JSON key data, to the fields of CaptainNetworkResponse; it stays
 * null if data is missing.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class GroupDetailResponse extends CaptainNetworkResponse {

    @SerializedName("data")
    private Group group;

    public Group getGroup() {
        return group;
    }
}
