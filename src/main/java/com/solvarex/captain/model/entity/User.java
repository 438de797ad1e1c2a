/*
 * Holds the logged-in account: member id, phone, login token and optional leader and agency
 * profiles, of which only the profiles can be replaced.
 */
package com.solvarex.captain.model.entity;

import com.solvarex.captain.common.StringUtils;

/**
 * The logged-in account; leader and/or agency is its role profile.
 */
public class User {

    private String memberId;
    private String loginPhone;
    private String loginToken;
    private Leader leader;
    private Agency agency;

    /**
     * Static so it also accepts null: returns false for a null user or one whose token
     * StringUtils.isEmpty reports as empty, and true otherwise.
     */
    public static boolean isLogined(User user) {
        return user != null && !StringUtils.isEmpty(user.getLoginToken());
    }

    public String getMemberId() {
        return memberId;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public Leader getLeader() {
        return leader;
    }

    public void setLeader(Leader leader) {
        this.leader = leader;
    }

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }
}
