/*
 * Registered under an ARouter path, so other modules get a live-grid adapter through
 * IAnchorDetailProvider without a direct dependency on this module's classes.
 */
package com.dq17.ballworld.main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.main.anchor.adapter.AnchorsAdapter;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.routerApi.IAnchorDetailProvider;

import java.util.ArrayList;

/**
 * Lends the live module's anchor grid adapter to other modules.
 */
@Route(path = "/LIVE/anchor_detail")
public class AnchorDetailProvider implements IAnchorDetailProvider {

    /**
     * Nothing to set up; the context is not used.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> getCommonAdapter() {
        // Each call returns a new adapter over its own empty list. Callers fill it themselves, and
        // no two callers share data.
        return new AnchorsAdapter(new ArrayList<>());
    }
}
