/*
 * Builds the anchor recommendation page by merging four sources into one sorted list: the banner,
 * the sub-banner, the hot matches, and the hot-anchor list, which arrives through refreshData.
 * Each source merges its items into tempList through LiveLoadDataManager and then calls
 * onResultBack exactly once. The fourth call publishes the sorted list, or an error, to
 * recommendData. refresh first tries LiveLoadDataManager's cached result, polling it briefly if
 * that result is not ready, and falls back to the network. setOwner with a non-null owner and
 * setRecommendData must be called before refresh, because the handler, the observer and the output
 * LiveData come from them.
 */
package com.dq17.ballworld.main.home.vm;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.main.provider.LiveLoadDataManager;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.LevelComparable;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.config.api.CommonApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多个接口整合请求，并将拿到的数据进行封装返回
 */
public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {

    /**
     * handler stays null until setOwner receives a non-null owner, and the cache-polling path in
     * refresh dereferences it.
     */
    private LiveHttpApi api = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();
    private Handler handler ;

    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData;

    /**
     * Collects items from all four sources in arrival order; it is sorted only once the round
     * completes.
     */
    private List<LevelComparable> tempList = new ArrayList<>();
    /**
     * Number of sources that have reported in the current round, successful or not; reaching 4
     * ends the round.
     */
    private int count = 0;
    private int successCount = 0;

    /**
     * Blocks overlapping rounds; it is set in intiData and cleared only when count reaches 4, so a
     * source that never reports keeps later refreshes blocked.
     */
    private boolean isLoadding = false;
    /**
     * Number of times runnable has polled the cache in the current wait; refresh resets it to 0.
     */
    private int waitCount = 0;

    public BaseAnchorRecommendVM(Application application) {
        super(application);
    }

    @Override
    public void setOwner(LifecycleOwner owner) {
        if (owner != null) {
            // The hot-anchor page result is routed into onResultBack through refreshObsesrver,
            // making it the fourth counted source.
            refreshData.observe(owner, refreshObsesrver);
            handler = new LifecycleHandler(owner);
        }
        LiveLoadDataManager.getInstance().getCacheData();
    }

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    @Override
    protected void load() {
        api.getHotAnchor(getParams(1000), getScopeCallback());
    }

    /**
     * Reloads only the hot-anchor list from page 1, without the banner, sub-banner or hot-match
     * requests.
     */
    public void reload(){
        isReset = false;
        pageNum = 1;
        this.load();
    }

    @Override
    public void refresh() {
        // Ignores refresh while a network round is still collecting results.
        if (isLoadding) {
            return;
        }
        if (LiveLoadDataManager.getInstance().hasRecommendCacheData()) {
            waitCount = 0;
            Logan.i("0xpre","主播推荐页读取缓存");
            // A cache count of 2 or 3 starts polling 200 ms later, a count of 4 uses the cache at
            // once, and any other count fetches from the network.
            if (LiveLoadDataManager.getInstance().getCount() == 2
                    || LiveLoadDataManager.getInstance().getCount() == 3) {
                handler.postDelayed(runnable, 200);
            } else if (LiveLoadDataManager.getInstance().getCount() == 4) {
                recommendData.setValue(LiveLoadDataManager.getInstance().getResult());
                // Takes the paging state from the cache so that load-more continues after the
                // cached page; clearing the cache afterwards makes the next refresh hit the
                // network.
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isEnableLoadMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().clearRecommendCacheData();
            } else {
                intiData();
            }
        } else {
            Logan.i("0xpre","主播推荐页从网络获取");
            intiData();
        }
    }

    private void intiData() {
        if(isLoadding){
            return;
        }
        // Sets the flag before any request starts, so a refresh made during this round returns
        // early.
        isLoadding = true;
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        // Resets the round state before the requests fire; callbacks from a previous round would
        // otherwise be counted toward this one.
        tempList.clear();
        count = 0;
        successCount = 0;
        loadBannerData();
        loadSubBanner();
        getHotMatch();
        // Started last, so its result (the hot-anchor list) reaches refreshObsesrver after the
        // counters are reset.
        super.refresh();
    }
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls at 200, 450, 700 and 950 ms. waitCount goes from 1 to 4; the fourth poll sees
            // 4 > 3 and fetches from the network if the cache is still not ready.
            waitCount++;
            if(LiveLoadDataManager.getInstance().getCount() == 4){
                recommendData.setValue(LiveLoadDataManager.getInstance().getResult());
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isEnableLoadMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().clearRecommendCacheData();
            }else {
                if(waitCount <= 3){
                    handler.postDelayed(runnable,250);
                }else {
                    intiData();
                }
            }
        }
    };

    /**
     * Called once per source per round. For example, if the banner fails and the other three
     * succeed, count is 4 and successCount is 3, so the merged items of three sources are
     * published; if all four fail, the result is error -1.
     */
    private void onResultBack(boolean isSuccess) {
        count++;
        if (isSuccess) {
            successCount++;
        }
        Logan.i("0xpre","count="+count+", successCount="+successCount);
        if (count == 4) {
            isLoadding = false;
            LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
            try {
                if (successCount > 0 && tempList != null) {
                    // Sorting by the shared comparator makes the final order independent of which
                    // request answered first.
                    Collections.sort(tempList, LiveLoadDataManager.comparator);
                    // Copies into a new list because tempList is cleared below; publishing
                    // tempList itself would hand out a list that is emptied right away.
                    List<MultiItemEntity> list = new ArrayList<>();
                    list.addAll(tempList);
                    result.setData(list);
                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
            tempList.clear();
            count = 0;
            successCount = 0;
            Logan.i("0xpre","主播推荐页获取数据获取成功1");
            // If no output LiveData was set, the result is dropped, but the counters are still
            // reset for the next round.
            if (recommendData != null) {
                recommendData.setValue(result);
            }
        }
    }


    private void handlerBannerData(List<CommonBannerInfo> list) {
        LiveLoadDataManager.handlerBannerData(tempList,list);
    }

    protected void loadBannerData() {
        // The ScopeCallback is tied to this view model; both of its branches report to
        // onResultBack so the round count always advances.
        commonApi.getBanner(1, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                handlerBannerData(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                onResultBack(false);
            }
        });
    }


    private void handlerSubBanner(Anchor data) {
        LiveLoadDataManager.handlerSubBanner(tempList,data);
    }

    protected void loadSubBanner() {
        api.getAnchorBanner(new ScopeCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor data) {
                handlerSubBanner(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                onResultBack(false);
            }
        });
    }

    private void handlerHotMatch(List<AnchorHotMatch> list){
        LiveLoadDataManager.handlerHotMatch(tempList,list);
    }

    public void getHotMatch() {
        api.getAnchorHotMatch(new ScopeCallback<List<AnchorHotMatch>>(this) {
            @Override
            public void onSuccess(List<AnchorHotMatch> data) {
                handlerHotMatch(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                onResultBack(false);
            }
        });
    }

    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObsesrver = new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> listLiveDataResult) {
            try {
                // A null or failed hot-anchor result counts as a failed source, and so does an
                // exception thrown while merging it.
                if (listLiveDataResult == null || !listLiveDataResult.isSuccessed()) {
                    onResultBack(false);
                } else {
                    handlerHotAnchor(listLiveDataResult.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onResultBack(false);
            }
        }
    };

    private void handlerHotAnchor(List<AnchorInfo> data) {
        LiveLoadDataManager.handlerHotAnchor(tempList,data);
        // Counted as a success only after the merge returns without throwing.
        onResultBack(true);
    }

    public void setRecommendData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData) {
        this.recommendData = recommendData;
    }

}
