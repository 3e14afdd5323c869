/*
 * Shows a comment's picture urls in a grid. autoFit picks the column count, attaches this adapter
 * to the RecyclerView and loads the urls; convert then loads each url into the row's image view.
 */
package com.dq17.ballworld.information.ui.detail;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of a comment, one to three per row.
 */
public class CommentImgQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImgQuickAdapter() {
        this(null);
    }

    public CommentImgQuickAdapter(List<String> data) {
        // A null list is replaced by an empty one, so the adapter always has a list to work on.
        super(R.layout.item_comment_img, data == null ? new ArrayList<>() : data);
    }

    /** Shows urls in recyclerView with as many columns as pictures (at most 3). */
    public void autoFit(RecyclerView recyclerView, List<String> urls) {
        // The column count is the picture count clamped to 1..3: 0 urls give 1 column, 2 give 2,
        // and 5 give 3 columns over two rows. urls must not be null.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), Math.max(1, Math.min(3, urls.size()))));
        recyclerView.setAdapter(this);
        setNewData(urls);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url, int position) {
        ImgLoadUtil.loadWrapSquare(mContext, url, (ImageView) helper.getView(R.id.iv_img));
    }
}
