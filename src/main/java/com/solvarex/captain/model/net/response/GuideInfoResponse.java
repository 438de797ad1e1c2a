package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

/**
 * data is the profile completeness percent as text, e.g. "80".
 */
public class GuideInfoResponse extends CaptainNetworkResponse {

    private String data;

    public String getData() {
        return data;
    }
}
