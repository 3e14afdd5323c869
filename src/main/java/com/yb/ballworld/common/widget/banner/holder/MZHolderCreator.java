/*
 * Creates a fresh view holder for every banner page the pager builds.
 */
package com.yb.ballworld.common.widget.banner.holder;

/**
 * Creates a view holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
