/*
 * Success event for collecting a leader or guide, carrying only its fixed client message.
 */
package com.solvarex.captain.model.guide;

import com.solvarex.captain.model.entity.BusEvent;

public class CollectLeaderEvent extends BusEvent{

    @Override
    public String getClientSuccMsg() {
        return "收藏领队/导游成功";
    }
    
}
