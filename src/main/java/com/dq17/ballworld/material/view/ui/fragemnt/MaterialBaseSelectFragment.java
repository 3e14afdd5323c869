/*
 * Requires refreshable fragments to implement an adapter selection mode and a filter-button click
 * handler.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import com.yb.ballworld.common.base.BaseRefreshFragment;

public abstract class MaterialBaseSelectFragment extends BaseRefreshFragment {
    public abstract void setAdapterEnableSelect();

    public abstract void onFilterButtonClick();
}
