/*
 * Pairs a group label with the list of ChildStatusEntity records under it. The setter stores the
 * caller's list reference, and the getter returns that same reference.
 */
package com.bralano.changgou.model;

import java.util.List;

/**
 * 物流跟踪的一组：时间与其下的记录
 */
public class GroupStatusEntity {

    private String groupName;
    private List<ChildStatusEntity> childList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildStatusEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildStatusEntity> childList) {
        this.childList = childList;
    }
}
