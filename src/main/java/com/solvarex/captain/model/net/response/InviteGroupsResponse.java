/*
 * Extends CaptainNetworkResponse with a list of Groups read from the JSON key data; the list is
 * null, not empty, when the key is missing.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

import java.util.List;

public class InviteGroupsResponse extends CaptainNetworkResponse {

    @SerializedName("data")
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }
}
