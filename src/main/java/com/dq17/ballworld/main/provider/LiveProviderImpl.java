/*
 * ARouter service registered at "/LIVE/live_service" that implements ILiveProvider with one
 * synchronous fetch per home section. Each load method maps the request's item into a succeeded
 * PreloaderResult and blocks the calling thread with blockingSingle until it arrives. An
 * observable that completes with no item yields PreloaderResult.buildErrorObj() instead. The
 * payload types match those LiveLoadDataManager's listeners expect.
 */
package com.dq17.ballworld.main.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import capture.utils.SchedulersUtils;

import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.provider.ILiveProvider;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/LIVE/live_service")
public class LiveProviderImpl implements ILiveProvider {
    LiveHttpApi liveHttpApi = new LiveHttpApi();
    private CommonApi commonApi=new CommonApi();

    /**
     * Nothing to set up; the API helpers are created in field initializers.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public PreloaderResult loadAnchorHome() {
        // subscribeOn runs the request on the SchedulersUtils scheduler while the caller waits; an
        // error signal is rethrown by blockingSingle rather than turned into the error result.
        return liveHttpApi.getAnchorHomeObservable()
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<Anchor, PreloaderResult>() {
                    @Override
                    public PreloaderResult<Anchor> apply(Anchor anchor) throws Exception {
                        return PreloaderResult.buildSucceedObj(anchor);
                    }
                })
                .blockingSingle(PreloaderResult.buildErrorObj());
    }


    @Override
    public PreloaderResult loadBannerData() {
        // With no subscribeOn here, the work runs on whatever scheduler the getBanner observable
        // already uses, otherwise on the calling thread.
        return commonApi.getBanner(1)
                .map(new Function<List<CommonBannerInfo>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<CommonBannerInfo>> apply(List<CommonBannerInfo> bannerList) throws Exception {
                        return PreloaderResult.buildSucceedObj(bannerList);
                    }
                })
                .blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult loadSubBanner() {
        // Same pattern, wrapping the Anchor whose getBannerList feeds handlerSubBanner.
        return liveHttpApi.getAnchorBannerObservable().subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<Anchor, PreloaderResult>() {
                    @Override
                    public PreloaderResult<Anchor> apply(Anchor specialBeans) throws Exception {
                        return PreloaderResult.buildSucceedObj(specialBeans);
                    }
                }).blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult loadHotMatch() {
        return liveHttpApi.getAnchorHotMatchObservable().subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<List<AnchorHotMatch>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<AnchorHotMatch>> apply(List<AnchorHotMatch> hotMatchs) throws Exception {
                        return PreloaderResult.buildSucceedObj(hotMatchs);
                    }
                }).blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult loadHotAnchor() {
        Map<String, String> params=new HashMap<>();
        // One request for page 1 with page size 1000; LiveLoadDataManager sets its paging fields
        // from the response's totalPage and totalCount.
        params.put("pageNum","1");
        params.put("pageSize","1000");
        return liveHttpApi.getHotAnchorObservable(params).subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<AnchorResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<AnchorResponse> apply(AnchorResponse anchorResponse) throws Exception {
                        // The response's list is replaced with what GreenAnchorFillerUtil returns
                        // for it before wrapping.
                        anchorResponse.setList(GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(anchorResponse.list));
                        return PreloaderResult.buildSucceedObj(anchorResponse);
                    }
                }).blockingSingle(PreloaderResult.buildErrorObj());
    }
}
