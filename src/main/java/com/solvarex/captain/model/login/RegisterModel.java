package com.solvarex.captain.model.login;

/**
 * Calls for the auth code, registration and password reset. None returns a value.
 */
public interface RegisterModel {
	/**
	 * 获取验证码
	 * 
	 * @param loginName
	 */
	public void fetchAuthCode(String loginName);

	/**
	 * 注册
	 * 
	 * @param loginName
	 * @param passwd
	 */
	public void register(String loginName, String passwd, String authCode, String name, String referralCode);

	/**
	 * 重设密码
	 * 
	 * @param loginName
	 * @param newPasswd
	 */
	public void resetPasswd(String loginName, String newPasswd, String authCode);


}
