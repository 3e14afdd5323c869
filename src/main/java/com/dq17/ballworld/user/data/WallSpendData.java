/*
 * Represents a paged spend-record response: it reuses ResponseListBean with WallSpendListData as
 * the element type, so each list entry is one flow record made of string fields. The nested class
 * is an inner, non-static class, so each of its instances is tied to an enclosing WallSpendData.
 * Only getFlowTypeName passes through DefaultV.stringV; the other getters return the stored values
 * as they are.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class WallSpendData extends ResponseListBean<WallSpendData.WallSpendListData> {
    public class WallSpendListData {
        @SerializedName("amount")
        private String amount;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("flowStatusType")
        private String flowStatusType;
        @SerializedName("flowTypeImg")
        private String flowTypeImg;
        @SerializedName("flowTypeName")
        private String flowTypeName;
        @SerializedName("id")
        private String id;
        /**
         * flowStatus and flowStatusType are separate JSON keys: getFlowStatus and setFlowStatus
         * use the first, getStatus and setStatus the second.
         */
        @SerializedName("flowStatus")
        private String flowStatus;
        @SerializedName("flowType")
        private String flowType;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Routed through DefaultV.stringV, whereas setFlowTypeName stores its argument unchanged.
         */
        public String getFlowTypeName() {
            return DefaultV.stringV(this.flowTypeName);
        }

        public void setFlowTypeName(String flowTypeName) {
            this.flowTypeName = flowTypeName;
        }

        public String getFlowTypeImg() {
            return this.flowTypeImg;
        }

        public void setFlowTypeImg(String flowTypeImg) {
            this.flowTypeImg = flowTypeImg;
        }

        public String getFlowStatus() {
            return this.flowStatus;
        }

        /**
         * Reads flowStatusType, not flowStatus, despite the shorter name.
         */
        public String getStatus() {
            return this.flowStatusType;
        }

        public void setStatus(String flowStatusType) {
            this.flowStatusType = flowStatusType;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getAmount() {
            return this.amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFlowType() {
            return this.flowType;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
