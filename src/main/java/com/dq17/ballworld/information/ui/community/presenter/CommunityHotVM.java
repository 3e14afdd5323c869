/*
 * Builds the hot community feed from three requests, hot circles, recommended best posts and the
 * post page, into one list of typed items. refresh starts all three with a counter of 3, and each
 * reply, success or failure, counts down in onDataResultCallback. The last reply sorts items by
 * type (circles 0, best posts 1, posts 2) and publishes them on refreshHotData. The post page
 * comes through the base refreshData, so init must have attached its observer before refresh is
 * called.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.circle.model.api.CircleApi;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.dq17.ballworld.information.ui.community.CommunityBestPost;
import com.dq17.ballworld.information.ui.community.data.CommunityBestPostList;
import com.dq17.ballworld.information.ui.community.data.CommunityHotCircle;
import com.dq17.ballworld.information.ui.community.data.CommunityRecommendBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommunityHotVM extends CommunityBaseVM {
    private static final int CODE_SUCCESS = 200;

    private CircleApi circleApi;

    /**
     * Holds judgeUserFreeze's answer; nothing is posted when that request fails.
     */
    public LiveDataWrap<Boolean> hasFrozenData = new LiveDataWrap<>();

    /**
     * Items gathered for the current refresh; refresh replaces it with a fresh list.
     */
    private List<MultiItemEntity> multiItemData = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> refreshHotData = new MutableLiveData<>();
    /**
     * Sent with the hot posts and recommend requests; the hot circles request does not take it.
     */
    private boolean isFromCache = false;

    /**
     * Replies still awaited for the current refresh.
     */
    private int count = 0;

    /**
     * True while a refresh is outstanding; refresh calls in that time return at once.
     */
    private boolean isLoading = false;

    public CommunityHotVM(Application application) {
        super(application);
        circleApi = new CircleApi();
    }

    public void init(LifecycleOwner owner) {
        setOwner(owner);
        // Post replies are tagged type 2 and appended after the guess-circle filter. A failed
        // reply still counts as success while the device is online, so the feed shows what the
        // other requests returned; only offline does it count down with a network error.
        refreshData.observe(getOwner(), listLiveDataResult -> {
            if (listLiveDataResult != null && listLiveDataResult.isSuccessed()) {
                List<CommunityPost> data = listLiveDataResult.getData();
                if (data != null) {
                    ifShowCircleJc(data);
                    for (CommunityPost communityPost : data) {
                        communityPost.setItemViewType(2);
                        multiItemData.add(communityPost);
                    }
                }
                onDataResultCallback(CODE_SUCCESS, "");
            } else {
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    onDataResultCallback(CODE_SUCCESS, "");
                } else {
                    onDataResultCallback(-1, AppUtils.getString(R.string.info_net_error));
                }
            }
        });
    }

    @Override
    protected void load() {
        api.getHotCommunityPost(isFromCache, getParams(), getScopeCallback());
    }

    @Override
    public void refresh() {
        if (isLoading) {
            return;
        }

        isLoading = true;

        //防止重复添加
        multiItemData = new ArrayList<>();

        //热门圈子、精华推荐、帖子列表三个请求全部返回后再回调
        count = 3;
        // The counter is set before any request goes out; circles and best posts start here and
        // the post page starts through super.refresh.
        loadCircleAndBest();

        super.refresh();
    }


    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    private void loadCircleAndBest() {
        circleApi.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                // A null or empty circle list adds no item but still counts down.
                if (data != null && !data.isEmpty()) {
                    if (!IndexCommunityConfig.isShowCircleJc()) {
                        try {
                            Iterator<CircleHotItemBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean next = iterator.next();
                                if (next != null && !TextUtils.isEmpty(next.circleName)) {
                                    if (next.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                                        iterator.remove();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Circles become one item of type 0, so they head the feed after sorting.
                    CommunityHotCircle communityHotCircle = new CommunityHotCircle();
                    communityHotCircle.setHotCircleList(data);
                    communityHotCircle.setItemViewType(0);
                    multiItemData.add(communityHotCircle);
                }
                onDataResultCallback(CODE_SUCCESS, "");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onDataResultCallback(errorCode, message);
            }
        });

        api.getCommunityRecommend(isFromCache, new ScopeCallback<CommunityRecommendBean>(this) {
            @Override
            public void onSuccess(CommunityRecommendBean data) {
                // Recommended posts become one item of type 1, even if filtering empties the list;
                // null data or a null list adds nothing.
                if (data != null) {
                    List<CommunityBestPost> postRecommends = data.postRecommends;
                    if (postRecommends != null) {
                        if (!IndexCommunityConfig.isShowCircleJc()) {
                            try {
                                Iterator<CommunityBestPost> iterator = postRecommends.iterator();
                                while (iterator.hasNext()) {
                                    CommunityBestPost next = iterator.next();
                                    if (next != null && !TextUtils.isEmpty(next.circleName)) {
                                        if (next.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                                            iterator.remove();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CommunityBestPostList bestPostList = new CommunityBestPostList();
                        bestPostList.setBestPosts(postRecommends);
                        bestPostList.setItemViewType(1);
                        multiItemData.add(bestPostList);
                    }
                }
                onDataResultCallback(CODE_SUCCESS, "");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onDataResultCallback(errorCode, message);
            }
        });
    }

    /**
     * Only the reply that brings count to 0 builds the result, and only that reply's code decides
     * the empty case. Example: circles fail with 500, recommend returns nothing and the post page
     * is empty; the last call carries 200 and the list is empty, so the no-data text is sent with
     * Integer.MIN_VALUE. Had the failing reply come last, its code and message would be sent
     * instead.
     */
    private void onDataResultCallback(int code, String message) {
        count--;
        if (count == 0) {
            isLoading = false;
            LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
            if (multiItemData.isEmpty()) {
                if (CODE_SUCCESS == code) {
                    result.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.info_net_error) : message);
                }
            } else {
                // Sorting by type fixes the section order whatever order replies arrived in;
                // Collections.sort is stable, so posts keep the order they were added in.
                Collections.sort(multiItemData, (entity, entity1) -> Integer.compare(entity.getItemType(), entity1.getItemType()));
                result.setData(multiItemData);
            }

            refreshHotData.setValue(result);
        }

    }

    /**
     * Asks whether the current user is frozen and posts the Boolean to hasFrozenData; failures are
     * ignored.
     */
    public void judgeUserFreeze() {
        api.judgeUserFreeze(new ScopeCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean data) {
                hasFrozenData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }
}
