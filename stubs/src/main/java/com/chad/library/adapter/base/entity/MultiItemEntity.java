// Replaces MultiItemEntity of the BRVAH 2.x fork (com.chad.library.adapter.base); a replacement written from the app's calls.
package com.chad.library.adapter.base.entity;

/** An item that tells its multi-type adapter which layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
