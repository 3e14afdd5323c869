/*
 * Gson-mapped response for a mission list, carrying the raw task lists and a money value.
 * MissionVM fills cashList and consumeList from cash and consume, overwriting whatever the server
 * sent under those keys.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionListBean {
    @SerializedName("money")
    private String money;
    /**
     * Raw tasks that MissionVM turns into the grouped cashList.
     */
    @SerializedName("cash")
    private List<MissionItemBean> cash;
    @SerializedName("consume")
    private List<MissionItemBean> consume;
    /**
     * Grouped rows for the adapter; MissionVM sets this to an empty list when cash is null or
     * empty.
     */
    @SerializedName("cashList")
    private List<MissionAdapterUseDataBean> cashList;
    @SerializedName("consumeList")
    private List<MissionAdapterUseDataBean> consumeList;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<MissionItemBean> getCash() {
        return cash;
    }

    public void setCash(List<MissionItemBean> cash) {
        this.cash = cash;
    }

    public List<MissionItemBean> getConsume() {
        return consume;
    }

    public void setConsume(List<MissionItemBean> consume) {
        this.consume = consume;
    }

    public List<MissionAdapterUseDataBean> getCashList() {
        return cashList;
    }

    public void setCashList(List<MissionAdapterUseDataBean> cashList) {
        this.cashList = cashList;
    }

    public List<MissionAdapterUseDataBean> getConsumeList() {
        return consumeList;
    }

    public void setConsumeList(List<MissionAdapterUseDataBean> consumeList) {
        this.consumeList = consumeList;
    }
}
