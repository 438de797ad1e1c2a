/*
 * Bus event for removing a group from favourites; it reports a fixed success message to the
 * client.
 */
package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.BusEvent;

/**
 * 取消收藏
 */
public class CancelCollectGroupEvent extends BusEvent{

    @Override
    public String getClientSuccMsg() {
        return "取消收藏团成功";
    }

}
