package com.solvarex.captain.model.entity;

/**
 * Base of every EventBus event: status 0 is success, 1 failure; msg is the text to show.
 */
public abstract class BusEvent {

    private int status;
    private String msg;

    public abstract String getClientSuccMsg();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
