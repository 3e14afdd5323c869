/*
 * Behaves like RQIndexSubStrategy in everything except that it reports index type 3.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

public class DXIndexSubStrategy extends RQIndexSubStrategy {
    @Override
    public int getIndexType() {
        return 3;
    }
}
