/*
 * Serializable label with an id and a name and no setters, so it can be passed whole in extras.
 */
package com.dq17.ballworld.information.ui.home.bean;

import java.io.Serializable;

/**
 * A label attached to an article.
 */
public class IndexLableDetailBean implements Serializable {
    private String id;
    private String lableName;

    public String getId() {
        return id;
    }

    public String getLableName() {
        return lableName;
    }
}
