package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.BusEvent;

/**
 * Tells AgencyUserActivity that the stored agency changed; msg names the step that changed it.
 */
public class AgencyUserEvent extends BusEvent {

    public AgencyUserEvent(String msg) {
        setMsg(msg);
    }

    @Override
    public String getClientSuccMsg() {
        return getMsg();
    }
}
