package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.entity.User;

/**
 * The user travels under UserLoginResponse's key "list".
 */
public class LoginResponse extends UserLoginResponse {

    public User getData() {
        return user;
    }
}
