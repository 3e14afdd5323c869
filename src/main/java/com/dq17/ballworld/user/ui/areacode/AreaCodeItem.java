/*
 * Binds one UserAreaNo to its group letter and a head flag, both fixed at construction and
 * returned through the Item overrides getGroupName and isHead.
 */
package com.dq17.ballworld.user.ui.areacode;

import com.yb.ballworld.baselib.data.UserAreaNo;

/**
 * An area row with its group letter; the first row of each letter is the group head.
 */
public class AreaCodeItem extends Item<UserAreaNo> {
    private final String groupName;
    private final boolean head;

    public AreaCodeItem(UserAreaNo data, String groupName, boolean head) {
        super(data);
        this.groupName = groupName;
        this.head = head;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public boolean isHead() {
        return head;
    }
}
