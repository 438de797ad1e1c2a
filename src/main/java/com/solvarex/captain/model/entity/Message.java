/*
 * Holds one message as the server sends it, with fields Gson fills by name and read-only getters
 * except for the read flag, carried as Serializable.
 */
package com.solvarex.captain.model.entity;

import java.io.Serializable;

/**
 * A message to a leader or agency, from the message list or a push.
 */
public class Message implements Serializable {

    private String messageId;
    private String role;
    private String type;
    private String titleDescription;
    private String content;
    private String createTime;
    private boolean hasRead;

    public String getMessageId() {
        return messageId;
    }

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    /**
     * The only mutator, so code can flip the read flag locally; nothing here reports the change to
     * the server.
     */
    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
