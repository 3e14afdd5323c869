/*
 * Reuses all binding from InfoZoneCollectionAdapter but registers view types 0 through 6 with
 * other layouts after the parent's constructor has run, so where a type number matches, the layout
 * stored last is the one used.
 */
package com.dq17.ballworld.information.ui.personal.adapter.info;

import android.content.Context;

import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {

    public InfoZoneCollectionAdapterNew(Context context, List<InfoNews> data, String personId) {
        super(context, data, personId);
        addItemType(0, R.layout.item_info_title_2);
        addItemType(1, R.layout.item_collect_type_img);
        addItemType(2, R.layout.item_collect_type_imgs_2);
        addItemType(3, R.layout.item_collect_type_imgs_2);
        addItemType(4, R.layout.item_collect_type_imgs_2);
        addItemType(6, R.layout.item_collect_type_video_2);
        addItemType(5, R.layout.item_collect_type_video_2);
    }
}
