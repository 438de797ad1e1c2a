/*
 * Event that asks the user to log in again after a session error.
 */
package com.solvarex.captain.model;

import com.solvarex.captain.model.entity.BusEvent;

public class SysErrorEvent extends BusEvent{
	@Override
    public String getClientSuccMsg() {
        return "系统错误，请重新登录~";
    }
}
