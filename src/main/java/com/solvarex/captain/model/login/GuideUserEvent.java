/*
 * Bus event built with a message string; it supplies no client success message.
 */
package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.BusEvent;

public class GuideUserEvent extends BusEvent {
	private String msg;
	
	public GuideUserEvent(String msg){
		this.msg = msg;
	}
	
	@Override
	public String getClientSuccMsg() {
		return null;
	}

}
