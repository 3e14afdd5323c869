/*
 * Gson parses this from the channel list. The getters for id and client return an empty string
 * instead of null. replayMoneyList turns the amount strings into WalletMoneyList options once and
 * caches them. The select flag records which channel is picked, set through setSelect.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A recharge channel: its id (WX_APP, ALIPAY_MOBILE, H5 ones), the clients it is open to, the
 * preset amounts and, when customizable (isCustomize 1), the allowed range of a typed amount.
 */
public class WalletTabList {
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("openClient")
    private String openClient;
    @SerializedName("isCustomize")
    private int isCustomize;
    @SerializedName("minAmount")
    private int minAmount;
    @SerializedName("maxAmount")
    private int maxAmount;
    @SerializedName("amountList")
    private List<String> amountList;
    private boolean select;
    /**
     * Marked transient, so Gson neither fills nor writes the cached options; it stays null until
     * replayMoneyList first runs.
     */
    private transient List<WalletMoneyList> moneyList;

    public String getChannelId() {
        return channelId == null ? "" : channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIcon() {
        return icon;
    }

    public String getOpenClient() {
        return openClient == null ? "" : openClient;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The preset amounts as selectable options, the first one selected; built once, so the
     * selection made on them is kept while switching channels.
     */
    public List<WalletMoneyList> replayMoneyList() {
        if (moneyList == null) {
            moneyList = new ArrayList<>();
            // A null amountList yields an empty list that is still cached, never null.
            if (amountList != null) {
                // moneyList.isEmpty() is true only for the first amount, so with amounts 10, 50
                // and 100 only the 10 option starts selected.
                for (String money : amountList) moneyList.add(new WalletMoneyList(money, moneyList.isEmpty()));
            }
        }
        return moneyList;
    }
}
