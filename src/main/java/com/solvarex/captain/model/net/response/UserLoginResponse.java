/*
 * Base network response plus a public User field, which Gson fills from the JSON key list rather
 * than user.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class UserLoginResponse extends CaptainNetworkResponse {

    @SerializedName("list")
    public User user;
}
