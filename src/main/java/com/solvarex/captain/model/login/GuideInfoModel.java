package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;

import java.io.InputStream;

/**
 * 导游信息model，上传头像，提交信息
 */
public interface GuideInfoModel {
	
	/**
	 * 上传头像
	 * @param in 本地照片输入流
	 * @param user 上传头像的user
	 */
	void upLoadPhoto(InputStream in, User user);
	
	/**
	 * Submits the guide's details for the given user, separately from the avatar upload.
	 */
	void guideInfoSubmit(Leader info, User user);

}
