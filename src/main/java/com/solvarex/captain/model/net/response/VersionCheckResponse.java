/*
 * Base network response plus a VersionCheck payload.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.VersionCheck;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class VersionCheckResponse extends CaptainNetworkResponse {

    /**
     * Mapped from the JSON key data. getVersionCheck returns null when that key is absent or the
     * field was never set.
     */
    @SerializedName("data")
    private VersionCheck versionCheck;

    public VersionCheck getVersionCheck() {
        return versionCheck;
    }

    public void setVersionCheck(VersionCheck versionCheck) {
        this.versionCheck = versionCheck;
    }
}
