// Replaces BaseBannerHolder of the banner library (com.pingerx.banner); a replacement written from the app's calls.
package com.pingerx.banner.holder;

import android.view.View;

/** Layout and binder of one banner page. */
public interface BaseBannerHolder<T> {
    int getHolderResId();

    void onBindData(View view, T data);

    void onPageClick(View view, int position, T data);
}
