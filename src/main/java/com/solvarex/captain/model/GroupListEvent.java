/*
 * Event that carries the group list from a search with a fixed success text. The list stays null
 * until setGroups is called.
 */
package com.solvarex.captain.model;

import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.Group;

import java.util.List;

/**
 * Result of GroupModelImpl.groupManagerSearch.
 */
public class GroupListEvent extends BusEvent {

    private List<Group> groups;

    @Override
    public String getClientSuccMsg() {
        return "获取列表成功";
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
