/*
 * Wraps a single registTicket string parsed by Gson, exposed through a plain getter and setter.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserTicket {
    @SerializedName("registTicket")
    private String registTicket;

    public String getRegistTicket() {
        return this.registTicket;
    }

    public void setRegistTicket(String registTicket) {
        this.registTicket = registTicket;
    }
}
