/*
 * Groups a user's nobility details with a list of LivePackData props, both read from JSON by Gson.
 * NobilityBean is a static nested class, so it can be built without an outer instance. No getter
 * supplies a default: an absent nobility object or props array comes back as null.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarrageList {
    @SerializedName("nobility")
    private NobilityBean nobility;
    @SerializedName("props")
    private List<LivePackData> props;

    public NobilityBean getNobility() {
        return nobility;
    }

    public void setNobility(NobilityBean nobility) {
        this.nobility = nobility;
    }

    public List<LivePackData> getProps() {
        return props;
    }

    public void setProps(List<LivePackData> props) {
        this.props = props;
    }

    public static class NobilityBean {
        @SerializedName("badgeUrl")
        private String badgeUrl;
        /**
         * expireDate stays an unparsed string, so any date comparison needs parsing elsewhere.
         */
        @SerializedName("expireDate")
        private String expireDate;
        @SerializedName("name")
        private String name;
        /**
         * sorted is an int, so a missing value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("sorted")
        private int sorted;

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public void setBadgeUrl(String badgeUrl) {
            this.badgeUrl = badgeUrl;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSorted() {
            return sorted;
        }

        public void setSorted(int sorted) {
            this.sorted = sorted;
        }
    }
}
