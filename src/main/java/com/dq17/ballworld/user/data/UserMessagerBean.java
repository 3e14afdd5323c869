/*
 * Holds just the records list of one message page, read through getRecords, with no setter and no
 * paging data.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * A page of the user's system messages.
 */
public class UserMessagerBean {
    private List<UserMessageListBeen> records;

    public List<UserMessageListBeen> getRecords() {
        return records;
    }
}
