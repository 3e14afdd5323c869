/*
 * Subclasses must handle item clicks with the typed item and position; child-view clicks are
 * ignored unless overridden.
 */
package com.dq17.ballworld.score.ui.match.score.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemClick(T t, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
