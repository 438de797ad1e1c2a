/*
 * Declares schedule operations on a leader: fetching future schedule dates, and modifying,
 * deleting or releasing one day's schedule, each for a user.
 */
package com.solvarex.captain.model.guide;

import com.solvarex.captain.model.entity.User;

public interface ScheduleModel {
	
	public void fetchFutureScheduleDate(User user, String LeaderId);
	public void modifySchedule(User user, String leaderId, String day);
	public void deleteSchedule(User user, String leaderId, String day);
	public void releaseSchedule(User user, String leaderId, String day);
}
