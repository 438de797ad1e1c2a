/*
 * Gson target for an image upload reply; on top of the fields in CaptainNetworkResponse, it reads
 * the "data" string as the uploaded image's id.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class UploadImgResponse extends CaptainNetworkResponse {

    @SerializedName("data")
    private String imgId;

    public String getImgId() {
        return imgId;
    }
}
