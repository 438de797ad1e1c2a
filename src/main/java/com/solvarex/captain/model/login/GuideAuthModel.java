package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;

import java.io.InputStream;

public interface GuideAuthModel {

	/**
	 * 上传导游身份证照片
	 * @param in
	 * @param user
	 */
	void uploadICPhoto(InputStream in, User user);

	/**
	 * 上传导游带团照片
	 * @param in
	 * @param user
	 */
	void uploadGroupPhoto(InputStream in, User user);
	
	/**
	 * Submits guide or leader details with the uploaded photo ids for the given user.
	 */
	void guideAuth(Leader info, User user);

}
