package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorInfo;

/**
 * Anchor lists of the live module, routed as "/LIVE/anchor_detail".
 */
public interface IAnchorDetailProvider extends IProvider {

    /**
     * A grid adapter of anchors, the one the live module uses for its own anchor lists.
     */
    BaseQuickAdapter<AnchorInfo, BaseViewHolder> getCommonAdapter();
}
