/*
 * Holds a server report reason as an id and a text. It has two settable extras, content and
 * entity, for menus that reuse the type. Only reason, content and entity have setters; the id is
 * never set in the shown code.
 */
package com.dq17.ballworld.information.ui.personal.bean.community;

import com.dq17.ballworld.information.data.CommitBean;

import java.io.Serializable;

/**
 * A report reason from the server (id and text). Menus reuse it for local actions, carrying the
 * comment they act on in entity and its text in content.
 */
public class ReportAuthorReason implements Serializable {
    private int id;
    private String reason;
    private String content;
    private CommitBean entity;

    public int getId() {
        return id;
    }

    public String getReason() {
        // Never returns null: a missing reason reads as an empty string, which keeps tip-off rows
        // from showing null.
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommitBean getEntity() {
        return entity;
    }

    public void setEntity(CommitBean entity) {
        this.entity = entity;
    }
}
