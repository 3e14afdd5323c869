/*
 * Gson model of a registration-bonus activity whose money amounts stay as text. Only cashAdds,
 * leastMoney and the show flag have accessors.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 注册金活动信息
 */
public class RegisterMoneyActivities {

    @SerializedName("activityId")
    private String activityId;
    @SerializedName("totalActivityMoney")
    private String totalActivityMoney;
    @SerializedName("cashAdds")
    private String cashAdds;
    @SerializedName("leastMoney")
    private String leastMoney;

    /**
     * Defaults to true and stays true when the JSON omits isShow, since Gson uses the implicit
     * no-argument constructor.
     */
    @SerializedName("isShow")
    private boolean isShow = true;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCashAdds() {
        return cashAdds;
    }

    public void setCashAdds(String cashAdds) {
        this.cashAdds = cashAdds;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }
}
