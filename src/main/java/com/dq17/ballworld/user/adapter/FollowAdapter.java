/*
 * Binds follow and fan list rows from Follow items; the caller supplies the layout id. Each row
 * shows an avatar, anchor and author badges, a nickname and a fans and posts summary. The follow
 * button's state encodes mutual, following or not following. The button is hidden on the signed-in
 * user's own row, and the divider is hidden on the last row. Taps on the follow layout reach the
 * host through the item-child click listener.
 */
package com.dq17.ballworld.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.Follow;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.user.R;

public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {
    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item, int position) {

        // Views are looked up with findViewById on every bind instead of through the holder's
        // cache.
        ImageView iv_head_image = helper.itemView.findViewById(R.id.iv_head_image);
        ImageView iv_anchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView iv_writer = helper.itemView.findViewById(R.id.iv_writer);
        TextView tv_nick_name = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tv_other = helper.itemView.findViewById(R.id.tv_other);
        FollowLayout layout_follow = helper.itemView.findViewById(R.id.layout_follow);
        layout_follow.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.line);

        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), iv_head_image,(int)AppUtils.getDimension(R.dimen.dp_50) ,(int)AppUtils.getDimension(R.dimen.dp_50));

        if (item.getIsAnchor()) {
            iv_anchor.setVisibility(View.VISIBLE);
        } else {
            iv_anchor.setVisibility(View.GONE);
        }

        if (item.getIsAuthor()) {
            iv_writer.setVisibility(View.VISIBLE);
        } else {
            iv_writer.setVisibility(View.GONE);
        }

        tv_nick_name.setText(item.getNickname());

        // State 3 means mutual and following, 2 means following only, and 1 means not following. A
        // mutual flag without isAttention falls through to state 1.
        if (item.isMutualConcern() && item.getIsAttention()){
            layout_follow.sameAttention(3);
        }else {
            int status = item.getIsAttention() ? 2 : 1;
            layout_follow.sameAttention(status);
        }

        // The summary is built by plain concatenation, for example fans label + 10 + posts label +
        // 3, with no number formatting.
        tv_other.setText(AppUtils.getString(R.string.user_fans) + item.getFansCount() + AppUtils.getString(R.string.user_tie_zi) + item.getPostCount());

        helper.addOnClickListener(R.id.layout_follow);

        // The user id is turned into a string before it is compared with the logged-in uid.
        layout_follow.setVisibility(isSelf(item.getUserId()+"") ? View.GONE : View.VISIBLE);
        // The last item in getData gets an INVISIBLE divider, which keeps its space in the layout.
        line.setVisibility(getData().size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns false for an empty id or when LoginManager reports uid 0. Otherwise it compares the
     * decimal string of the uid with the given id.
     */
    private boolean isSelf(String userId){
        if (TextUtils.isEmpty(userId))return false;
        long uid = LoginManager.getUid();
        if (uid == 0)return false;
        return String.valueOf(uid).equals(userId);
    }

}
