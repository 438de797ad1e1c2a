package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.User;

import java.io.InputStream;

public interface AgencyAuthModel {
	
	/**
	 * 上传营业执照照片
	 * @param in
	 * @param user
	 */
	void uploadBusinessLicensePhoto(InputStream in, User user);
	
	/**
	 * 上传税务登记照片
	 * @param in
	 * @param user
	 */
	void uploadTaxPhoto(InputStream in, User user);
	
	/**
	 * 上传合格证照片
	 * @param in
	 * @param user
	 */
	void uploadQualifyPhoto(InputStream in, User user);
	
	/**
	 * Submits agency details, including the three certificate ids, for the given user.
	 */
	void agencyAuth(Agency info, User user);
	
}
