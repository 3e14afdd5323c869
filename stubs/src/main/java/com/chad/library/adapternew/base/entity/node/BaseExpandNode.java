// Replaces BaseExpandNode of the BRVAH 3.x copy (com.chad.library.adapternew); a replacement written from the app's calls.
package com.chad.library.adapternew.base.entity.node;

/** A node whose children are shown only while it is expanded (expanded at first). */
public abstract class BaseExpandNode extends BaseNode {
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
