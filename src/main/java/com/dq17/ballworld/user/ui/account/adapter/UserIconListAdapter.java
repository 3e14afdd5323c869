/*
 * Lists selectable avatar icons, loading each image into a 56dp square and marking the selected
 * one with an overlay.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.UserIconData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.List;

public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {

    public UserIconListAdapter(List<UserIconData> data) {
        super(R.layout.user_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIconData item, int position) {

        ImageView imageView = helper.getView(R.id.iv_user_icon);
        ImgLoadUtil.loadWrapAvatar(mContext, item.getStrImage() , imageView,
                (int) AppUtils.getDimension(R.dimen.dp_56), (int) AppUtils.getDimension(R.dimen.dp_56));

        // The overlay follows each item's isClick flag. Using INVISIBLE rather than GONE keeps its
        // space, so the row's layout stays the same whether or not the item is selected.
        helper.getView(R.id.rl_user_icon_select).setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
    }
}
