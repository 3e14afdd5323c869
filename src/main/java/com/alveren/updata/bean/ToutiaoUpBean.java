/*
 * Plain holder with one public appId field.
 */
package com.alveren.updata.bean;

public class ToutiaoUpBean {
    public String appId;
}
