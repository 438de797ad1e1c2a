/*
 * Gson target that maps the JSON key data onto a list of GroupComment and keeps lastTime as text;
 * missing keys leave null.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.GroupComment;

import java.util.List;

public class GroupCommentListResponse {
    private String lastTime;

    @SerializedName("data")
    private List<GroupComment> comments;

    public List<GroupComment> getComments() {
        return this.comments;
    }

    public String getLastTime() {
        return this.lastTime;
    }
}
