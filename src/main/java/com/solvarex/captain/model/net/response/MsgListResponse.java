/*
 * Gson target for a page of messages: the "data" array fills the Message list, and lastTime is
 * read as plain text from the key of the same name.
 */
package com.solvarex.captain.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.solvarex.captain.model.entity.Message;

import java.util.List;

public class MsgListResponse {
    private String lastTime;

    @SerializedName("data")
    private List<Message> msgs;

    public List<Message> getMsgs() {
        return this.msgs;
    }

    public String getLastTime() {
        return this.lastTime;
    }
}
