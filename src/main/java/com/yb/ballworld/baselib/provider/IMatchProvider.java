/*
 * Routing contract for a match-module service: three fire-and-forget match-list loads, a
 * match-list preload, and per-match detail and tip lookups.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralnoria.lib.preloader.entity.PreloaderResult;

public interface IMatchProvider extends IProvider {

    void loadMatchListStaticInfo();
    void loadMatchListExtends();
    void loadMatchListOdds();
    PreloaderResult loadMatchDataList();

    PreloaderResult getMatchDetail(int matchId);
    PreloaderResult checkMatchTip(long matchId);


}
