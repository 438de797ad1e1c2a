/*
 * Bus event for a finished image upload: who holds one of the six int constants below, and imgId
 * holds the image id.
 */
package com.solvarex.captain.model.login;

import com.solvarex.captain.model.entity.BusEvent;

public class UploadImgEvent extends BusEvent {
	public static final int BUSINESS = 0;
	public static final int TAX = 1;
	public static final int QUALIFY = 2;
	public static final int IC = 3;
	public static final int IC_GROUP = 4;
	public static final int IC_TOUXIANG = 5;
	
	/**
	 * Defaults to 0, which equals BUSINESS, if setWho is never called.
	 */
	private int who;
	private String imgId;
	
	@Override
	public String getClientSuccMsg() {
		return "图片上传成功~";
	}

	public int getWho() {
		return who;
	}

	public void setWho(int who) {
		this.who = who;
	}

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}
	
}
