/*
 * A Serializable system notice, so it can travel in an Intent extra or Bundle; id is held but has
 * no getter.
 */
package com.dq17.ballworld.user.data;

import java.io.Serializable;

/**
 * A system notice of the user; passed to SystemMessageDetailsActivity.
 */
public class MySystemMessageInfo implements Serializable {
    private String id;
    private String content;
    private String createdDate;

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
