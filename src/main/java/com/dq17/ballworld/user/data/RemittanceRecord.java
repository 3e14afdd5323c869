/*
 * A page of withdrawal records filled from JSON by field name: pages gives the page count and
 * records the entries.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * A page of invite-money withdrawals: account, time, money (in cents), status 0 pending, 1 refused,
 * 2 paid.
 */
public class RemittanceRecord {
    /**
     * pages is text, so parse it before comparing it with a page number.
     */
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String account;
        private String createTime;
        private int money;
        private int status;

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMoney() {
            return money;
        }

        /**
         * status is passed through as received; nothing here checks it against the listed values.
         */
        public int getStatus() {
            return status;
        }
    }
}
