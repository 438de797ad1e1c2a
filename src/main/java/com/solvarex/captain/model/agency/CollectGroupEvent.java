/*
 * Bus event for adding a group to favourites, with a fixed client success message.
 */
package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.BusEvent;

/**
 * 收藏
 */
public class CollectGroupEvent extends BusEvent {

    @Override
    public String getClientSuccMsg() {
        return "收藏团成功";
    }

}
