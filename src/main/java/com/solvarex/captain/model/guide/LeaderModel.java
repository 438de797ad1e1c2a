/*
 * Declares the network operations on leaders and guides: searching them by city or by agency
 * filters, paging group, leader and agency comments, collecting and uncollecting a leader,
 * appealing a comment and listing collected leaders. Every method returns void; in LeaderModelImpl
 * the results come back as events posted on an event bus. initLastTime resets the paging cursor
 * that the two comment loaders share.
 */
package com.solvarex.captain.model.guide;

import com.solvarex.captain.model.CommonModel;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.User;

import java.util.List;

public interface LeaderModel extends CommonModel {
	
	public void fetchGuides(String cityName, int currentPage);
	public void fetchGuides(User user,
							String type,
							List<City> locationList,
							List<City> serviceList,
							List<Language> languageList,
							int priceMin, int priceMax, String startDate, int currentPage);
	
	public void initLastTime();
	/**
	 * Values for the model argument of loadGroupOrLeaderComments: GROUP_MODEL selects group
	 * comments keyed by trip id, and LEADER_MODEL selects leader comments keyed by leader id.
	 */
	public static final int GROUP_MODEL = 0;
	public static final int LEADER_MODEL = 1;
	public static final int AGENCY_MODEL = 2;
	public void loadGroupOrLeaderComments(User user, int currentPage, String tripId, boolean isCommented, int model);
	public void loadAgencyComments(User user, int currentPage, String agencyId);
	
	public void cancelCollect(User user, String leaderId);
	public void collect(User user, String leaderId);
	public void appeal(User user, String commentId, String detail);
	
	public void fetchCollectLeader(User user, int currentPage);

}
