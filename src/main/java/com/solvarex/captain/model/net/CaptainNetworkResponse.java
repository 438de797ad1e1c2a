/*
 * Base shape of a server reply, a result code and a message, which GsonRequest and
 * MutilPartRequest fill by matching the JSON field names res_code and res_msg. The predicates
 * compare res_code against fixed codes, with the constant written first so that a missing code
 * returns false and does not throw.
 */
package com.solvarex.captain.model.net;

import com.solvarex.captain.common.StringUtils;

public class CaptainNetworkResponse {
	protected String res_code;
	protected String res_msg;
	
	/**
	 * Success requires the exact, case-sensitive code "SUCCESS"; any other value, including null,
	 * counts as failure.
	 */
	public boolean isSucc() {
		return "SUCCESS".equals(getRes_code());
	}

	public boolean isMsgEmpty() {
		return StringUtils.isEmpty(getRes_msg());
	}
	
	public boolean isLeaderHangUpError() {
		return "FA_TRIP_1024".equals(getRes_code());
	}

	public boolean isAgencyHangUpError() {
		return "FA_AGEN_1017".equals(getRes_code());
	}
	
	public boolean isCommonParamError() {
		return "FA_FILT_1001".equals(getRes_code());
	}

	public boolean isLoginTokenError() {
		return "FA_FILT_1002".equals(getRes_code());
	}
	
	public String getRes_code() {
		return res_code;
	}

	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}

	public String getRes_msg() {
		return res_msg;
	}

	public void setRes_msg(String res_msg) {
		this.res_msg = res_msg;
	}
}
