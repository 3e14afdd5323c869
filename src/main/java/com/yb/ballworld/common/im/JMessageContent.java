/*
 * Gson model that holds only the text field of a message content payload.
 */
package com.yb.ballworld.common.im;

import com.google.gson.annotations.SerializedName;

public class JMessageContent {
    @SerializedName("text")
    public String text;
}
