package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.BusEvent;

/**
 * Posted after a group was published, so the invite list reloads the agency's groups.
 */
public class ReleaseGroupSuccEvent extends BusEvent {

    @Override
    public String getClientSuccMsg() {
        return "发团成功";
    }
}
