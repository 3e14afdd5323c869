/*
 * Maps one configuration entry from JSON: a value stored under a groupKey and configKey, together
 * with description, status, sort and type, all declared as String, including id and sort.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

public class ConfigData {

    @SerializedName("id")
    public String id;

    @SerializedName("groupKey")
    public String groupKey;

    @SerializedName("configKey")
    public String configKey;

    @SerializedName("value")
    public String value;

    @SerializedName("descrition")
    public String descrition;

    @SerializedName("status")
    public String status;

    @SerializedName("sort")
    public String sort;

    @SerializedName("type")
    public String type;
}
