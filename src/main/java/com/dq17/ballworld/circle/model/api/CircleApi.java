/*
 * Wraps the circle endpoints: the hot circle list, one circle's info and its paged post list. Each
 * request is built through getApi and delivered to a callback on the main thread, bound to the
 * callback owner's lifecycle by RxLife. Post list requests can first serve a JSON copy stored in
 * SpUtil under "community_circle_list_" plus a circle id. This class writes that copy only after a
 * successful first-page response. Both list overloads share the key scheme and the cache writer.
 */
package com.dq17.ballworld.circle.model.api;

import android.text.TextUtils;

import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.dq17.ballworld.information.ui.community.data.CommunityPostBean;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class CircleApi extends BaseHttpApi {

    private static final String CIRCLE_HOT_CIRCLE_LIST = "/qiutx-news/app/get/circle";  //热门圈子列表
    public static final String CIRCLE_DETAIL_LIST = "/qiutx-news/app/circle/post/list";  //圈子-帖子列表
    public static final String CIRCLE_DETAIL_INFO = "/qiutx-news/app/post/circle/%s";  //获取圈子信息
    /**
     * Maps each endpoint path to a readable label. The circle info entry is keyed by the path
     * prefix before the id, because its full path changes with each circle.
     */
    public static HashMap<String, String> getApiMap(){
        HashMap<String, String> map = new HashMap<>();
        map.put(CIRCLE_HOT_CIRCLE_LIST,"热门圈子");
        map.put(CIRCLE_DETAIL_LIST,"圈子-帖子列表");
        map.put("/qiutx-news/app/post/circle/","获取圈子信息");
        return map;
    }
    /**
     * Shared by the cache read and write paths to turn a CommunityPostBean into JSON and back.
     */
    private Gson gson = new Gson();
    /**
     * Page size sent with each request built by the circleId overload. The Map overload sends
     * whatever page size the caller puts in params.
     */
    private static final int PAGE_SIZE = 15;


    public Disposable getHotCircles(final ScopeCallback<List<CircleHotItemBean>> callback) {
        // Errors reach callback.onFailed with the code and message taken from OnError.
        return getApi(RxHttp.get(CIRCLE_HOT_CIRCLE_LIST))
                .asResponseList(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getCircleInfo(final Long circleId, final LifecycleCallback<CircleHotItemBean> callback) {
        // The id is formatted into the path, so circle 42 is posted to
        // "/qiutx-news/app/post/circle/42". No form fields are added here.
        return getApi(RxHttp.postForm(String.format(CIRCLE_DETAIL_INFO, circleId)))
                .asResponse(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     *
     * @param isCache   为true，则先读取缓存数据。
     * @param recommendStatus  0:全部 1:精华
     * @param sort 排序方式：0:以回复时间为准 1:以发表时间为准
     * @param pageNum 有实际意义，缓存时判断是否是第一页
     */
    public void getCommunityCircleList(boolean isCache, long circleId, String recommendStatus, String sort, int pageNum, LifecycleCallback<CommunityPostBean> callback) {
        // When caching is requested and a stored copy parses, the callback gets that copy and this
        // method makes no request. An empty value or a parse failure falls through to the network,
        // as does isCache being false.
        if (isCache) {
            // The read key depends only on circleId, so every recommendStatus and sort for one
            // circle share the same cached copy.
            String value = SpUtil.getString("community_circle_list_" + circleId);
            if (!TextUtils.isEmpty(value)) {
                try {
                    CommunityPostBean bean = gson.fromJson(value, CommunityPostBean.class);
                    callback.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Corrupt cached JSON is recovered from by fetching from the network instead.
                    getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
                }
            } else {
                getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
            }
        } else {
            getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
        }

    }

    private void getCommunityCircleListFromNet(
            long circleId,
            int pageNum,
            String recommendStatus, String sort,
            LifecycleCallback<CommunityPostBean> callback) {
        // The filters and PAGE_SIZE are sent as query parameters.
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .add("circleId", circleId)
                .add("recommendStatus", recommendStatus)
                .add("sort", sort)
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                    // Only page 1 is cached, so the stored copy is the head of the list and never
                    // a later page. The callback runs before the write.
                    if (pageNum == 1){
                        cacheCirceDetailListData(bean);
                    }
                        }
                        , (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 圈子帖子列表
     *
     * @param isCache    为true，则先读取缓存数据。
     * @param params      参数  pageNum 有实际意义，缓存时判断是否是第一页
     */
    public void getCommunityCircleList(boolean isCache, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {

        if (isCache) {
            // The cache key uses the circleId text exactly as the caller put it in params.
            String circleId = params.get("circleId");
            String value = SpUtil.getString("community_circle_list_" + circleId);
            if (!TextUtils.isEmpty(value)) {
                try {
                    CommunityPostBean communityPostBean = gson.fromJson(value, CommunityPostBean.class);
                    callback.onSuccess(communityPostBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    getCommunityCircleListFromNet(params, callback);
                }
            } else {
                getCommunityCircleListFromNet(params, callback);
            }
        } else {
            getCommunityCircleListFromNet(params, callback);
        }
    }

    private void getCommunityCircleListFromNet(Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        // params are passed unchanged, so the caller must supply pageNum, pageSize and the
        // filters.
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .add(params)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                            callback.onSuccess(bean);
                            // pageNum is compared as the exact string "1", so a value such as "01"
                            // does not trigger caching.
                            if ("1".equals(params.get("pageNum"))) {
                                cacheCirceDetailListData(bean);
                            }
                        }
                        , (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Writes the whole response under the circle id of its first post. A null or empty list writes
     * nothing, so a circle with no posts keeps any older cached copy. Exceptions are printed and
     * swallowed here, after the callback has already run.
     */
    private void cacheCirceDetailListData(CommunityPostBean bean) {
        try {
            if (bean != null && bean.list != null && bean.list.size() > 0){
                SpUtil.put("community_circle_list_"  +  bean.list.get(0).getCircleId(), gson.toJson(bean));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
