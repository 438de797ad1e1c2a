/*
 * Extends CaptainNetworkResponse with a Config parsed from the JSON key data, null when that key
 * is missing.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Config;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class InitDataResponse extends CaptainNetworkResponse {

    @SerializedName("data")
    private Config config;

    public Config getConfig() {
        return config;
    }
}
