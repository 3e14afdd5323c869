/*
 * Pairs a money string with a selection flag, both set at construction and changeable afterwards.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class WalletMoneyList {
    @SerializedName("isSelect")
    private boolean isSelect;
    @SerializedName("money")
    private String money;

    public WalletMoneyList(String money, boolean isSelect) {
        this.money = money;
        this.isSelect = isSelect;
    }

    public String getMoney() {
        return this.money;
    }

    /**
     * Despite its name, this replaces the money value; the class has no title field.
     */
    public void setTitle(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
