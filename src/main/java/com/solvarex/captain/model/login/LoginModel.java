/*
 * Contract for the startup, login, profile, message, feedback and version-check requests; results
 * arrive asynchronously, as LoginModelImpl posts events instead of returning values.
 */
package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.User;

public interface LoginModel {
	/**
	 * 获取刚进来程序需要先提前获取的数据，比如热门城市等
	 */
	public void fetchInitData(int version);
	
	/**
	 * 登录
	 * 
	 * @param loginPhone
	 * @param password
	 */
	public void login(String loginPhone, String password);
	
	/**
	 * 根据Id和导游/代理人的身份从服务器获取用户的信息
	 * 
	 * @param user
	 */
	public void fetchUserInfo(User user);
	
	/**
	 * currentPage 1 starts a fresh list; later pages continue from the previous successful
	 * response.
	 */
	public void loadLeaderMsgs(User user, int currentPage);
	
	public void loadAgencyMsgs(User user, int currentPage);
	
	/**
	 * 告诉后台，我已经读了消息
	 * @param user
	 */
	public void leaderReadMsg(User user, String messageId);
	
	/**
	 * 告诉后台，我已经读了消息
	 * @param user
	 */
	public void agencyReadMsg(User user, String messageId);
	
	public void feedback(User user, String role, String detail);
	
	public void checkVersion(User user, String currentVersion);

}
