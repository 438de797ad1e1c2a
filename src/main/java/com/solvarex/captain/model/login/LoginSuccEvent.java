/*
 * Marker event type with no fields and an empty constructor.
 */
package com.solvarex.captain.model.login;

/**
 * 登录成功的消息
 * 
 */
public class LoginSuccEvent {
	public LoginSuccEvent() {
	}
}
