/*
 * Declares the group operations a user can perform: publishing, closing, completing and deleting a
 * group, and loading its detail and invited groups. It also covers listing signed leaders and
 * agency responses, inviting a guide, searching managed groups, applying, deleting an item, and
 * collecting or uncollecting a leader. Every method takes the acting User first and returns void,
 * so any result must be delivered outside the return value.
 */
package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.User;

public interface GroupModel {
    public void publishGroup(final User user, final Group group);
    public void fetchInviteGroups(final User user, final String leaderId);
    public void fetchGroupDetail(final User user, final String groupId);
    public void closeGroup(final User user, final String groupId);
    /**
     * The three listing methods here share one parameter list for a given group: a currentCount
     * position, a type and an orderBy key.
     */
    public void loadSignedLeaders(final User user, final int currentCount, final String type, final String orderBy, final String groupId);
    public void loadAllSignedLeaders(final User user, final int currentCount, final String type, final String orderBy, final String groupId);
    public void loadAgencyResponseGroups(final User user, final int currentCount, final String type, final String orderBy, final String groupId);
    public void inviteGuide(final User user, final String groupId, final String guideId);
    public void groupManagerSearch(final User user, final String state, final String keyWord, final int pageNo);
    public void applyGroup(final User user, final String groupId, final String agencyId);
    public void completeGroup(final User user, final String groupId);
    public void deleteItem(final User user, final String groupId, final String itemId);
    public void collect(final User user, final String leaderId);
    public void cancelCollect(final User user, final String leaderId);
    public void deleteGroup(final User user, final Group group);
}
