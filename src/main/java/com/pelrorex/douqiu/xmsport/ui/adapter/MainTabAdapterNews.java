/*
 * Builds bottom-navigation tab views from MainTab items with skin-aware icons, giving the tab at
 * position 2 a larger icon with no margins. The constructor keeps a context that is used to
 * resolve drawables through SkinCompatResources, so icons follow the active skin. getView sizes
 * and fills each item. setSelected, which setReselected delegates to, swaps between the selected
 * and normal image.
 */
package com.pelrorex.douqiu.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.entity.MainTab;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.TabAdapter;

public class MainTabAdapterNews extends TabAdapter<MainTab> {

    private Context mContext;
    /**
     * Pixel sizes read once per adapter from dimension resources and reused for every item.
     */
    private final int dp30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    private final int dp44 = (int) AppUtils.getDimension(R.dimen.dp_44);
    private final int dp16 = (int) AppUtils.getDimension(R.dimen.dp_16);

    public MainTabAdapterNews(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View bottomView;
        bottomView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_main_bot_news, parent, false);
        if (bottomView != null) {
            ImageView ivIcon = (ImageView) bottomView.findViewById(R.id.iv_item_bot_icon);
            TextView tvTitle = (TextView) bottomView.findViewById(R.id.tv_item_bot_title);
            MainTab bottom = getItem(position);
            if (bottom != null) {
                try {
                    // The cast assumes the icon sits in a FrameLayout; otherwise the exception is
                    // caught and printed, and the icon and title are left unset.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
                    // Position 2 gets a 44dp square icon with zero margins, and every other
                    // position gets 30dp with a 16dp top margin, so index 0 or 3 is 30dp and
                    // pushed down 16dp.
                    if (position == 2) {
                        layoutParams.height = dp44;
                        layoutParams.width = dp44;
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.height = dp30;
                        layoutParams.width = dp30;
                        layoutParams.setMargins(0, dp16, 0, 0);
                    }
                    ivIcon.setLayoutParams(layoutParams);
                    ivIcon.setImageDrawable(SkinCompatResources.getDrawable(mContext, bottom.getNormalImageRes()));
                    tvTitle.setText(bottom.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bottomView;
    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.iv_item_bot_icon);
            TextView tvTitle = view.findViewById(R.id.tv_item_bot_title);
            tvTitle.setSelected(selected);
            MainTab tabItem = getItem(position);
            if (tabItem != null) {
                // Only the image and the title's selected state change here; the sizes set in
                // getView are left as they are.
                if (selected) {
                    imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, tabItem.getSelectImageRes()));
                } else {
                    imageView.setImageDrawable(SkinCompatResources.getDrawable(mContext, tabItem.getNormalImageRes()));
                }
            }
        }
    }

    @Override
    public void setReselected(View view, boolean selected, int position) {
        setSelected(view, selected, position);
    }
}
