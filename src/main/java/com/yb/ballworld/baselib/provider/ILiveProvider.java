/*
 * Routing contract for a live-module service that preloads hot matches, hot anchors, banners,
 * sub-banners and anchor home data as preloader results.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralnoria.lib.preloader.entity.PreloaderResult;

public interface ILiveProvider extends IProvider {

    PreloaderResult loadHotMatch();

    PreloaderResult loadHotAnchor();

    PreloaderResult loadBannerData();

    PreloaderResult loadAnchorHome();

    PreloaderResult loadSubBanner();

}
