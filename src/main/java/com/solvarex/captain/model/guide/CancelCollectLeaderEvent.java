/*
 * Success event for removing a collected leader or guide, carrying only its fixed client message.
 */
package com.solvarex.captain.model.guide;

import com.solvarex.captain.model.entity.BusEvent;

public class CancelCollectLeaderEvent extends BusEvent{

    @Override
    public String getClientSuccMsg() {
        return "取消收藏领队/导游成功";
    }
    
}
