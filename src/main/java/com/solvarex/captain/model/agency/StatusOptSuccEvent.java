package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.BusEvent;

/**
 * Posted after a sign-up/invite changed state (refuse, contact, confirm, delete, comment), so the
 * lists showing it reload.
 */
public class StatusOptSuccEvent extends BusEvent {

    @Override
    public String getClientSuccMsg() {
        return "操作成功";
    }
}
