/*
 * Reuses RQIndexSubStrategy unchanged, except that it reports index type 9.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

public class JiaoQiuIndexSubStrategy extends RQIndexSubStrategy {

    @Override
    public int getIndexType() {
        return 9;
    }
}
