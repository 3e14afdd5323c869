/*
 * Lists collected posts with PostReleaseAdapter's default binding and overrides only
 * setAuditStatus. That method hides the audit badge and sets each row's bottom margin, so posts
 * collected on the same date stay spaced and the gap closes where the date changes.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.dq17.ballworld.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

public class PostCollectionAdapter extends PostReleaseAdapter {

    public PostCollectionAdapter(Context mContext, List<CommunityPost> data) {
        super(mContext, data);
    }

    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView view = helper.getView(R.id.tv_audit);
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        //为收藏设置 tempDate 来实现 日期上下间隙的 合并或展开效果
        try {
            boolean isCollection = false;
            // The date key is computed from the created date only when it is empty and is cached
            // on the item itself. The next item is filled the same way, so each post's key is
            // derived once and reused on later binds.
            if (TextUtils.isEmpty(item.getTempDate())) {
                item.setTempDate(PostPersonalCollectionPresenter.getCreateDate(item.getCreatedDate()));
            }
            if (getData() != null) {
                if (getData().size() > position + 1) {
                    CommunityPost next = getData().get(position + 1);
                    if (next != null) {
                        if (TextUtils.isEmpty(next.getTempDate())) {
                            next.setTempDate(PostPersonalCollectionPresenter.getCreateDate(next.getCreatedDate()));
                        }
                        if (!next.getTempDate().equals(item.getTempDate())) {
                            isCollection = true;
                        }
                    }
                }
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // The margin is zero when the next post has a different date key and dp_5 otherwise,
            // including on the last row; keys X, X, Y give dp_5, 0, dp_5.
            if (isCollection) {
                params.bottomMargin = 0;
            } else {

                params.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            helper.itemView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
