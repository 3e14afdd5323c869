// Replaces BaseNode of the BRVAH 3.x copy (com.chad.library.adapternew); a replacement written from the app's calls.
package com.chad.library.adapternew.base.entity.node;

import java.util.List;

/** A tree node of a BaseNodeAdapter list; its children (or null) follow it when shown. */
public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}
