/*
 * Gson target for a server reply whose "data" array becomes the list of Leader entities; no other
 * field is read.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Leader;

import java.util.List;

public class LeaderResponse {

    @SerializedName("data")
    private List<Leader> leaders;

    public List<Leader> getLeaders() {
        return this.leaders;
    }
}
