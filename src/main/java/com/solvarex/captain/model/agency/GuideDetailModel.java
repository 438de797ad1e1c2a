/*
 * Declares the actions on one leader within a group: deleting an item, marking not fit, checking
 * contact and joining hands. It also covers commenting from either side with a type, detail text
 * and point score, and collecting or uncollecting a leader or a group. Every method takes the
 * acting User first and returns void.
 */
package com.solvarex.captain.model.agency;

import com.solvarex.captain.model.entity.User;

public interface GuideDetailModel {
    public void delete(final User user, final String leaderId, final String itemId);
    public void notFit(final User user, final String groupId, final String leaderId);
    public void checkContact(final User user, final String groupId, final String leaderId);
    public void joinHands(final User user, final String groupId, final String leaderId);
    public void leaderComment(final User user, final String groupId, final String leaderId, final String type, final String detail, final int point);
    public void agencyComment(final User user, final String groupId, final String leaderId, final String type, final String detail, final int point);
    public void collectLeader(final User user, final String leaderId);
    public void cancelCollectLeader(final User user, final String leaderId);
    public void collectGroup(final User user, final String groupId);
    public void cancelCollectGroup(final User user, final String groupId);
}
