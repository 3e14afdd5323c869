/*
 * Read-only holder of a user's invite account. It has no setters or constructor, so every value
 * arrives from JSON by field name.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.base.template.TemplateBean;

/**
 * Invite account: invited users, commission, withdrawn and total money (in cents) and the invite
 * link.
 */
public class InviteBean extends TemplateBean {
    /**
     * The int fields stay 0 when the answer leaves them out, and inviteUrl stays null.
     */
    private int totalCount;
    private int totalCommission;
    private int alreadyMoney;
    private int totalMoney;
    private String inviteUrl;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalCommission() {
        return totalCommission;
    }

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
