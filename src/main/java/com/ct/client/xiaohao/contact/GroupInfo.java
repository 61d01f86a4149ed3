/*
 * Serializable bean for one contact group: id, display name, contact count held as a String, and a
 * selected flag that selectDefaultGroup sets on the first group.
 */
package com.ct.client.xiaohao.contact;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String groupId;
    private String groupName;
    /**
     * LocalContactFragment.loadGroups fills this from an int by appending "", so it holds a
     * decimal string.
     */
    private String count;
    private boolean selected;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
