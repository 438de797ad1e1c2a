/*
 * Pairs a list of AllSignedLeader entries with a lastTime string. lastTime is kept as raw text and
 * is not parsed.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.AllSignedLeader;

import java.util.List;

public class AllGroupSignedLeadersResponse {
    private String lastTime;
    
    /**
     * Gson reads this list from the JSON key data, not leaders, so renaming the field does not
     * change the mapping.
     */
    @SerializedName("data")
    private List<AllSignedLeader> leaders;

    public void setLeaders(List<AllSignedLeader> leaders) {
        this.leaders = leaders;
    }

    public List<AllSignedLeader> getLeaders() {
        return this.leaders;
    }
    
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTime() {
        return this.lastTime;
    }
}
