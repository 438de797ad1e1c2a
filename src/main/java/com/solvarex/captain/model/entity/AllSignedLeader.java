/*
 * Extends Group with one attached SignedLeader, stored and read through a plain setter and getter.
 */
package com.solvarex.captain.model.entity;

public class AllSignedLeader extends Group {

    private SignedLeader leader;

    public void setLeader(SignedLeader leader) {
        this.leader = leader;
    }

    public SignedLeader getLeader(){
        return this.leader;
    }

}
