/*
 * Bundles a group with its comment, agency and leader, so Gson can fill all four from a single
 * JSON record.
 */
package com.solvarex.captain.model.entity;

import com.google.gson.annotations.SerializedName;

public class GroupComment{

    /**
     * Gson reads and writes this field under the JSON key trip, not group.
     */
    @SerializedName("trip")
    private Group group;
    private Comment comment;
    private Agency agency;
    private Leader leader;

    public void setGroup(Group group){
        this.group = group;
    }
    public Group getGroup(){
        return this.group;
    }

    public void setAgency(Agency agency){
        this.agency = agency;
    }
    public Agency getAgency(){
        return this.agency;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Leader getLeader(){
        return this.leader;
    }
    public void setLeader(Leader leader){
        this.leader = leader;
    }
}
