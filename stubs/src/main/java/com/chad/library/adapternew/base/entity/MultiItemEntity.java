// Replaces MultiItemEntity of the BRVAH 3.x copy (com.chad.library.adapternew); a replacement written from the app's calls.
package com.chad.library.adapternew.base.entity;

/** An item that tells its multi-type adapter which layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
