/*
 * Wraps the records list of problem types. Each item carries an id and a name from the data, plus
 * a status flag that the form toggles.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * Problem types of the feedback form; status marks the ones the user ticked.
 */
public class CatalogListBean {
    /**
     * Null until data is set; getRecords returns it without a null check.
     */
    private List<CatalogListItemBean> records;

    public List<CatalogListItemBean> getRecords() {
        return records;
    }

    public static class CatalogListItemBean {
        private String id;
        private String catalogName;
        /**
         * transient, so serializers that honour the keyword skip it; it starts false and changes
         * only through setStatus.
         */
        private transient boolean status;

        public String getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
