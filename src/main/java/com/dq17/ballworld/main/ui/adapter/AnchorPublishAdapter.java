/*
 * Shows the images and videos picked for a post, plus an optional add tile. Image and video items
 * share one layout and expose a delete button as a child click; the add tile exposes its own add
 * button. removeAdd, addAdd and hasAdd manage the add tile. addAdd appends it at the end, and
 * hasAdd checks only the last position.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.ArrayList;

public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public static final int TYPE_IMAGE = 1001;
    public static final int TYPE_VIDEO = 1002;
    public static final int TYPE_ADD = 1003;

    public AnchorPublishAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_VIDEO, R.layout.item_publish_image_video);
        addItemType(TYPE_IMAGE, R.layout.item_publish_image_video);
        addItemType(TYPE_ADD, R.layout.item_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommunityImageVideoItem item, int position) {

        int itemViewType = item.getItemType();
        // An item is drawn only when its view type and its type field agree; otherwise no branch
        // runs and nothing is loaded or registered.
        if (itemViewType == TYPE_VIDEO && item.type == TYPE_VIDEO) {
            holder.addOnClickListener(R.id.image_del);
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            ImgLoadUtil.loadOriginAdd(mContext, item.filePath, imageView);

        } else if (itemViewType == TYPE_IMAGE && item.type == TYPE_IMAGE) {

            holder.addOnClickListener(R.id.image_del);
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            // Items whose wrapped entry has no uri always go through loadOriginAdd. Items with a
            // uri use loadOrigin for GIF paths and loadOriginAdd for any other path.
            if (item.getItem().uri == null) {
                ImgLoadUtil.loadOriginAdd(mContext, item.filePath, imageView);
            } else {
                if (ImageUtils.isGif(item.filePath)) {
                    ImgLoadUtil.loadOrigin(mContext, item.filePath, imageView);
                } else {
                    ImgLoadUtil.loadOriginAdd(mContext, item.filePath, imageView);
                }
            }
        } else if (itemViewType == TYPE_ADD) {
            holder.addOnClickListener(R.id.image_add);
        }
    }

    /**
     * 删除添加项
     */
    public void removeAdd() {
        // Removes the first add tile found and returns at once, so the indices that shift after
        // remove(i) are never visited. An empty list does nothing.
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                CommunityImageVideoItem item = getItem(i);
                if (item != null && item.type == TYPE_ADD) {
                    remove(i);
                    return;
                }
            }
        }
    }

    public void addAdd() {
        // The new add tile is appended after every existing item, which is where hasAdd looks for
        // it.
        addData(new CommunityImageVideoItem(0, "", 0, 0, TYPE_ADD));
    }

    /**
     * 返回是否有添加项
     */
    public boolean hasAdd() {
        // Only the last item is checked, so an add tile placed anywhere else is reported as
        // absent.
        if (getItemCount() > 0) {
            CommunityImageVideoItem item = getItem(getItemCount() - 1);
            return item != null && item.type == TYPE_ADD;
        }
        return false;
    }
}
