/*
 * An abstract class, so only callBack has to be written; cancel defaults to doing nothing.
 * AlbumVideoWrap passes the three lists in the same order and at the same length, one entry per
 * picked uri.
 */
package com.yb.ballworld.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of picking pictures or videos: file paths, content uris and the picked items.
 */
public abstract class AlbumVideoCall {

    public abstract void callBack(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items);

    public void cancel() {
    }
}
