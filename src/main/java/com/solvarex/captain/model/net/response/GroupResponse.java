/*
 * Gson target for a page of Groups under the JSON key data, with lastTime as text and
 * totalItemCount as an int that reads 0 when absent.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Group;

import java.util.List;

public class GroupResponse {
    private String lastTime;
    private int totalItemCount;

    @SerializedName("data")
    private List<Group> groups;

    public List<Group> getGroups() {
        return this.groups;
    }

    public String getLastTime() {
        return this.lastTime;
    }

    public int getTotalItemCount() {
        return this.totalItemCount;
    }
}
