/*
 * Singleton that collects four preloaded sections of the live home list (top banners, special-area
 * banners, hot matches and today's hot anchors) from Preloader tasks and publishes them as one
 * list. Callers store each task id through the setters and then call startListenData, which
 * registers a listener for every id above zero. Each listener wraps a successful payload in a
 * level-tagged group appended to cacheData, counts the arrival, clears its id and tries to build;
 * only the fourth arrival publishes the level-sorted copy into result. Listener work is serialized
 * by locking cacheData, and the hot anchor response also sets the paging fields.
 */
package com.dq17.ballworld.main.provider;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.yb.ballworld.baselib.utils.utils.AnchorConstant;
import com.yb.ballworld.common.data.bean.LevelComparable;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveLoadDataManager {
    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * instance.
     */
    private static volatile LiveLoadDataManager instance;
    //按level升序排列
    public static Comparator comparator = new Comparator<LevelComparable>() {
        @Override
        public int compare(LevelComparable o1, LevelComparable o2) {
            // Only the sign of the level difference is returned, e.g. levels 5 and 2 give d = 3
            // and return 1, so the level-2 group sorts first.
            int d = o1.getLevel() - o2.getLevel();
            if (d > 0) {
                return 1;
            } else if (d < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Shared buffer filled by the listeners and also the lock they synchronize on;
     * buildLiveDataResult sorts it in place.
     */
    private List<LevelComparable> cacheData = new ArrayList<>();
    /**
     * Failed task arrivals since the last reset; a failure adds nothing to cacheData.
     */
    private int failCount = 0;
    /**
     * Callbacks received since the last reset, success or failure; buildLiveDataResult publishes
     * only when this equals 4.
     */
    private int count = 0;
    /**
     * The same instance is kept for the singleton's lifetime and is only updated by
     * buildLiveDataResult.
     */
    private LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();

    /**
     * Preloader task ids; a value of zero or below means no task to listen to, and each listener
     * sets its id back to 0 once its data arrives.
     */
    private int bannerLoadId;//顶部bannerId
    private int hotMatchLoadId;//热门赛事

    private int homeLoadId;
    private int subBannerLoadId;//特色专区
    private int hotAnchorLoadId;//今日热播

    /**
     * Next hot anchor page; starts at 1 and advances once per successful non-null hot anchor
     * response.
     */
    private int pageNum = 1;
    private int totalCount = 0;
    private boolean enableLoadMore;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static LiveLoadDataManager getInstance() {
        if (instance == null) {
            synchronized (LiveLoadDataManager.class) {
                if (instance == null) {
                    instance = new LiveLoadDataManager();
                }
            }
        }
        return instance;
    }

    public void setHomeLoadId(int homeLoadId) {
        this.homeLoadId = homeLoadId;
    }

    public int getHomeLoadId() {
        return homeLoadId;
    }

    public void setBannerLoadId(int bannerLoadId) {
        this.bannerLoadId = bannerLoadId;
    }

    public int getBannerLoadId() {
        return bannerLoadId;
    }

    public void setHotMatchLoadId(int hotMatchLoadId) {
        this.hotMatchLoadId = hotMatchLoadId;
    }

    public int getHotMatchLoadId() {
        return hotMatchLoadId;
    }

    public void setSubBannerLoadId(int subBannerLoadId) {
        this.subBannerLoadId = subBannerLoadId;
    }

    public int getSubBannerLoadId() {
        return subBannerLoadId;
    }

    public int getHotAnchorLoadId() {
        return hotAnchorLoadId;
    }

    public void setHotAnchorLoadId(int hotAnchorLoadId) {
        this.hotAnchorLoadId = hotAnchorLoadId;
    }

    public boolean hasRecommendCacheData() {
        return cacheData != null && !cacheData.isEmpty();
    }

    /**
     * Resets the buffer, both counters and the paging state; the task ids and the last published
     * result are left unchanged.
     */
    public void clearRecommendCacheData() {
        cacheData.clear();
        failCount = 0;
        count = 0;
        pageNum=1;
        totalCount=0;
        enableLoadMore=false;
    }

    public int getCount() {
        return count;
    }

    public List<LevelComparable> getCacheData() {
        return cacheData;
    }

    public int getFailCount() {
        return failCount;
    }

    public LiveDataResult<List<MultiItemEntity>> getResult() {
        return result;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * 开始监听预加载数据
     */
    public void startListenData() {
        // pageNum, totalCount and enableLoadMore are not reset here, so clearRecommendCacheData is
        // needed to restart paging.
        failCount = 0;
        count = 0;
        cacheData.clear();

        // A listener is registered only for a positive id; if any of the four ids is unset, count
        // cannot reach 4 and nothing is published for this round.
        int id = LiveLoadDataManager.getInstance().getBannerLoadId();
        if (id > 0) {
            Preloader.listenData(id, new DataListener<PreloaderResult<List<CommonBannerInfo>>>() {
                @Override
                public void onDataArrived(PreloaderResult<List<CommonBannerInfo>> result) {
                    // Holding the list's lock keeps the list, the counters and the build check
                    // consistent if callbacks arrive on different threads.
                    synchronized (cacheData) {
                        if (result.isSucceed()) {
                            handlerBannerData(cacheData, result.getData());
                        } else {
                            failCount += 1;
                        }
                        count += 1;
                        // Clearing the id means a later startListenData will not listen to this
                        // delivered task again unless a new id is set.
                        LiveLoadDataManager.getInstance().setBannerLoadId(0);
                        buildLiveDataResult();
                    }
                }
            });
        }

        id = LiveLoadDataManager.getInstance().getSubBannerLoadId();
        if (id > 0) {
            Preloader.listenData(id, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onDataArrived(PreloaderResult<Anchor> result) {
                    synchronized (cacheData) {
                        if (result.isSucceed()) {
                            handlerSubBanner(cacheData, result.getData());
                        } else {
                            failCount += 1;
                        }
                        count += 1;
                        LiveLoadDataManager.getInstance().setSubBannerLoadId(0);
                        buildLiveDataResult();
                    }
                }
            });
        }

        id = LiveLoadDataManager.getInstance().getHotMatchLoadId();
        if (id > 0) {
            Preloader.listenData(id, new DataListener<PreloaderResult<List<AnchorHotMatch>>>() {
                @Override
                public void onDataArrived(PreloaderResult<List<AnchorHotMatch>> result) {
                    synchronized (cacheData) {
                        if (result.isSucceed()) {
                            handlerHotMatch(cacheData, result.getData());
                        } else {
                            failCount += 1;
                        }
                        count += 1;
                        LiveLoadDataManager.getInstance().setHotMatchLoadId(0);
                        buildLiveDataResult();
                    }
                }
            });
        }
        int id2 = LiveLoadDataManager.getInstance().getHotAnchorLoadId();
        if (id2 > 0) {
            Preloader.listenData(id2, new DataListener<PreloaderResult<AnchorResponse>>() {
                @Override
                public void onDataArrived(PreloaderResult<AnchorResponse> result) {
                    synchronized (cacheData) {
                        if (result.isSucceed()) {
                            AnchorResponse anchorResponse = result.getData();
                            if (anchorResponse != null) {
                                // Paging is derived before pageNum advances: with pageNum 1 and
                                // totalPage 3, enableLoadMore becomes true and pageNum becomes 2;
                                // with totalPage 1 it becomes false.
                                enableLoadMore = pageNum < anchorResponse.totalPage;
                                pageNum += 1;
                                totalCount = anchorResponse.totalCount;
                                // A null or empty list adds no group, but the arrival still counts
                                // toward the four.
                                if (anchorResponse.list != null && !anchorResponse.list.isEmpty()) {
                                    handlerHotAnchor(cacheData, anchorResponse.list);
                                }
                            }
                        } else {
                            failCount += 1;
                        }
                        count += 1;
                        LiveLoadDataManager.getInstance().setHotAnchorLoadId(0);
                        buildLiveDataResult();
                    }
                }
            });

        }
    }

    //四路数据都返回后，排序并放入result中
    private void buildLiveDataResult() {
        // Earlier arrivals return here without publishing.
        if (count != 4) {
            return;
        }
        try {
            if (cacheData != null) {
                // Sorting by ascending level fixes the section order regardless of which task
                // finished first.
                Collections.sort(cacheData, comparator);
                List<LevelComparable> result1 = cacheData;
                // Copying into a new list keeps later clears of cacheData from changing the
                // published data; addAll compiles because LevelComparable is a MultiItemEntity.
                List<MultiItemEntity> result2 = new ArrayList<>();
                result2.addAll(result1);
                result.setData(result2);
            } else {
                // Reports error code -1 with a network-error message.
                result.setError(-1, "网络异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while sorting or copying ends in the same error result.
            result.setError(-1, "网络异常");
        }
    }

    /**
     * Null or empty input adds nothing; otherwise each non-null banner gets a default background
     * resource and one LEVEL_BANNER group is appended.
     */
    public static void handlerBannerData(List<LevelComparable> dataList, List<CommonBannerInfo> beanList) {
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        for (CommonBannerInfo b : beanList) {
            if (b != null) {
                b.setDefaultResId(R.mipmap.banner_bg2);
            }
        }
        AnchorBannerBeanGroup group = new AnchorBannerBeanGroup();
        group.setLevel(AnchorConstant.LEVEL_BANNER);
        group.setBannerBeans(beanList);
        dataList.add(group);
    }

    public static void handlerSubBanner(List<LevelComparable> dataList, Anchor specialBeans) {
        try {
            // A null banner list throws here and is caught below, so that case also adds nothing.
            if (specialBeans == null || specialBeans.getBannerList().isEmpty()) {
                return;
            }
            AnchorSpecialGroup specialGroup = new AnchorSpecialGroup();
            specialGroup.setLevel(AnchorConstant.LEVEL_SPECAIL);
            specialGroup.setSpecials(specialBeans.getBannerList());
            dataList.add(specialGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one LEVEL_HOT_MATCH group holding the list, or nothing for a null or empty list.
     */
    public static void handlerHotMatch(List<LevelComparable> dataList, List<AnchorHotMatch> matchList) {
        try {
            if (matchList == null || matchList.isEmpty()) {
                return;
            }
            AnchorHotMatchGroup group = new AnchorHotMatchGroup();
            group.setLevel(AnchorConstant.LEVEL_HOT_MATCH);
            group.setHotMatchs(matchList);
            dataList.add(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one LEVEL_HOT_ANCHOR group wrapping the anchor list, or nothing for a null or empty
     * list.
     */
    public static void handlerHotAnchor(List<LevelComparable> dataList, List<AnchorInfo> hotBeans) {
        if (hotBeans == null || hotBeans.isEmpty()) {
            return;
        }
        AnchorTodayHotGroup group = new AnchorTodayHotGroup();
        group.setLevel(AnchorConstant.LEVEL_HOT_ANCHOR);
        group.setHotAnchors(hotBeans);
        dataList.add(group);
    }


}
