/*
 * Builds one banner page view, then binds it to its data using the real position.
 */
package com.yb.ballworld.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and binds the view of one banner page.
 */
public interface MZViewHolder<T> {

    View createView(Context context, int position);

    void onBind(Context context, int position, T data, View itemView);
}
