/*
 * Chooses and opens the home screen for a signed-in user, or the registration screen when the user
 * has neither a travel agency nor a leader identity. A caller-supplied role is honoured first when
 * that identity has an id and a pass, unpass or new status. Otherwise the role saved through
 * SPUtils decides, and failing that a fixed priority over the two identities' statuses picks a
 * screen, ending at the guest home. Both candidate intents carry the caller's source string.
 */
package com.solvarex.captain.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.AgencyNavActivity;
import com.solvarex.captain.ui.GuestNavActivity;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.RegisterActivity;

/**
 * Activity跳转
 */
public class ActivityNav {

	public static void openAppHome(Activity activity, User user) {
		// Uses source "app" and an empty role, so neither role branch matches and the choice
		// starts from the saved role.
		openAppHome(activity, user, "app", "");
	}

	public static void openAppHome(Activity activity, User user,
			String source, String role) {
		if (user == null
				|| (user.getAgency() == null && user.getLeader() == null)) {
			// 用户类型为 游客，请登录或注册
			Intent intent = new Intent(activity, RegisterActivity.class);
			intent.putExtra("isWelcomeRegister", true);
			CommonUtils.openActivity(activity, intent);
			return;
		}
		Intent guideIntent = new Intent(activity, GuideNavActivity.class);
		guideIntent.putExtra("source", source);
		Intent agencyIntent = new Intent(activity, AgencyNavActivity.class);
		agencyIntent.putExtra("source", source);

		Leader leader = user.getLeader();
		Agency agency = user.getAgency();

		// A requested role whose identity lacks an id or has another status falls through to the
		// saved-role logic below rather than stopping here.
		if("LEADER".equals(role)) {
			// 领队/导游特殊情况，打开导游或领队首页
			if(leader != null && !StringUtils.isEmpty(leader.getLeaderId())) {
				if(leader.isPass() || leader.isUnPass() || leader.isNew()) {
					CommonUtils.openActivity(activity, guideIntent);
					return;
				}
			}

		} else if("AGENCY".equals(role)) {
			if(agency != null && !StringUtils.isEmpty(agency.getAgencyId())) {
				if(agency.isPass() || agency.isUnPass() || agency.isNew()) {
					CommonUtils.openActivity(activity, agencyIntent);
					return;
				}
			}
		}
		String currentRole = SPUtils.getCurrentRole(activity);
		// Unlike the later checks, the saved role only needs the identity object to exist; its id
		// and status are not looked at.
		if ("LEADER".equals(currentRole) && leader != null) {
			// 导游优先进入
			CommonUtils.openActivity(activity, guideIntent);
		} else if ("AGENCY".equals(currentRole)
				&& agency != null) {
			// 社优先进入
			CommonUtils.openActivity(activity, agencyIntent);
		} else {// 特殊情况，打开导游或领队首页

			// Status outranks role here: each status is tried for the leader and then the agency,
			// in the order pass, new, unpass, not registered. For example, a leader with an unpass
			// status and an agency with a pass status opens the agency home.
			if (leader != null
					&& !StringUtils.isEmpty(leader.getLeaderId())
					&& leader.isPass()) {
				CommonUtils.openActivity(activity, guideIntent);
				return;
			}

			if (agency != null
					&& !StringUtils.isEmpty(agency.getAgencyId())
					&& agency.isPass()) {
				CommonUtils.openActivity(activity, agencyIntent);
				return;
			}
			// 两个角色的审核情况逐一判断：新增、认证不通过、未注册
			if (leader != null
					&& !StringUtils.isEmpty(leader.getLeaderId())
					&& leader.isNew()) {
				CommonUtils.openActivity(activity, guideIntent);
				return;
			}

			if (agency != null
					&& !StringUtils.isEmpty(agency.getAgencyId())
					&& agency.isNew()) {
				CommonUtils.openActivity(activity, agencyIntent);
				return;
			}

			if (leader != null
					&& !StringUtils.isEmpty(leader.getLeaderId())
					&& leader.isUnPass()) {
				CommonUtils.openActivity(activity, guideIntent);
				return;
			}

			if (agency != null
					&& !StringUtils.isEmpty(agency.getAgencyId())
					&& agency.isUnPass()) {
				CommonUtils.openActivity(activity, agencyIntent);
				return;
			}

			if (leader != null
					&& !StringUtils.isEmpty(leader.getLeaderId())
					&& leader.isNotRegister()) {
				CommonUtils.openActivity(activity, guideIntent);
				return;
			}

			if (agency != null
					&& !StringUtils.isEmpty(agency.getAgencyId())
					&& agency.isNotRegister()) {
				CommonUtils.openActivity(activity, agencyIntent);
				return;
			}

		    // 默认观察者
			CommonUtils.openActivity(activity, GuestNavActivity.class);
		}
	}
}
