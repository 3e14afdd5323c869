/*
 * Serializable holder for a single isPublish flag, which is false until setPublish(true) is
 * called.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

/**
 * 用于比赛选择界面的参数
 */
public class MaterialMatchSelectParams implements Serializable {
    private boolean isPublish;

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }
}
