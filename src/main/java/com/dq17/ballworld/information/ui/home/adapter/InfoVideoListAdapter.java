/*
 * Reuses the collection list's row rendering for video news, but sends detail opening to the
 * adapter's item click listener when one is attached; changeLike lets callers that hold a view
 * holder pass its row view to the parent's like update.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * The video news tab, with the video rows of the collection list; a tap opens the detail
 * through the item click listener, so the fragment can hand the play position over.
 */
public class InfoVideoListAdapter extends InfoZoneCollectionAdapter {
    public InfoVideoListAdapter(List<InfoNews> data) {
        super(null, data, "");
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected void jumpDetail(InfoNews infoNews, boolean isVideo) {
        // indexOf matches by equals and gives -1 once the item is gone from the data; only a found
        // item with a listener set fires onItemClick, with the row position and a null view,
        // otherwise the parent's own navigation runs.
        int position = getData().indexOf(infoNews);
        if (getOnItemClickListener() != null && position >= 0) {
            getOnItemClickListener().onItemClick(this, null, position);
        } else {
            super.jumpDetail(infoNews, isVideo);
        }
    }

    public void changeLike(BaseViewHolder holder, InfoNews infoNews) {
        changeLike(holder.itemView, infoNews);
    }
}
