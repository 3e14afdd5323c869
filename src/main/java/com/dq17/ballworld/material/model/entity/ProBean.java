/*
 * Serializable holder for one playType string whose getter turns null or empty into the empty
 * string.
 */
package com.dq17.ballworld.material.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ProBean implements Serializable {

    private String playType;

    public String getPlayType() {
        return !TextUtils.isEmpty(playType) ? playType : "";
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
