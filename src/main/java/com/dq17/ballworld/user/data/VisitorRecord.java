/*
 * Carries a page count and a list of invitee rows, each with a phone number, a creation time as
 * preformatted text and an integer commission; every field has a getter only.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * A page of invited users with the commission each brought (in cents).
 */
public class VisitorRecord {
    /**
     * The page count arrives as a String, so callers must parse it before comparing it with a page
     * number.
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
        private String mobile;
        private String createTsStr;
        private int commission;

        public String getMobile() {
            return mobile;
        }

        public String getCreateTsStr() {
            return createTsStr;
        }

        public int getCommission() {
            return commission;
        }
    }
}
