/*
 * Maps transaction status codes from -1 to 4 onto a display label and a text color, both parsed
 * once when the enum class initialises. The static getStatus(int) scans values() and returns
 * DEFAULT for any code that no constant holds.
 */
package com.dq17.ballworld.user.data;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public enum BallTicketStatus {
    DEFAULT(-1, "支付失败", Color.parseColor("#a5a5a5")),
    START(0, "待付款", Color.parseColor("#e8546d")),
    PROCESS(1, "交易处理中", Color.parseColor("#b5d88e")),
    SUCCESS(2, "交易成功", Color.parseColor("#00cf79")),
    FAILURE(3, "交易失败", Color.parseColor("#a5a5a5")),
    CLOSED(4, "交易关闭", Color.parseColor("#a5a5a5"));
    @SerializedName("status")
    private int status;
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private int color;

    BallTicketStatus(int status, String text, int color) {this.status = status;this.text = text;this.color = color;}

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    /**
     * Linear scan over the six constants: 2 gives SUCCESS, while an unknown code such as 5 or -7
     * gives DEFAULT, the same constant that code -1 maps to.
     */
    public static BallTicketStatus getStatus(int status){
        for (BallTicketStatus ballTicketStatus : values()) {
            if (ballTicketStatus.getStatus()==status) return ballTicketStatus;
        }
        return DEFAULT;
    }
}
