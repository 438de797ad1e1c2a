package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.User;

/**
 * 机构信息Model接口
 */
public interface AgencyInfoModel {
	
	/**
	 * 机构信息提交
	 * @param info 机构信息
	 * @param user 提交机构信息的user
	 */
	void agencyInfoSubmit(String info, User user);

}
