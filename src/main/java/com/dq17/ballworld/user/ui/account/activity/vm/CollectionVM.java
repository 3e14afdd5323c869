/*
 * Builds paged queries for a user's saved news, posts and micro-videos and for their news and post
 * browsing records, and removes a saved item. Each query method fills a parameter map with pageNum
 * and the shared pagesize and adds its own filters. It then hands the map, an endpoint path, the
 * LiveDataWrap to fill and the entity class to getEntity from BaseViewModel. removeConcerns
 * chooses the news or post endpoint from typeCode and sends it through post.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.entity.CollectionNews;
import com.dq17.ballworld.user.entity.CommunityPost;
import com.dq17.ballworld.user.entity.MicroVideo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏list
 */
public class CollectionVM extends BaseViewModel
{
    UserHttpApi userHttpApi = new UserHttpApi();

    public LiveDataWrap<CollectionNews> news = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> post = new LiveDataWrap<>();

    public LiveDataWrap<MicroVideo> microVideo = new LiveDataWrap<>();
    public LiveDataWrap<CollectionNews> recordNews = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> recordPost = new LiveDataWrap<>();
    /**
     * Page size for every query here; changing it changes all five requests.
     */
    public int pagesize = 10;


    public CollectionVM(@NonNull Application application, LifecycleOwner viewLifecycleOwner, FragmentManager childFragmentManager)
    {
        super(application);
    }

    public void queryNews(int pageNum, Long userId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        // userId is sent only when it is non-null; otherwise the map carries only the paging and
        // sort fields.
        if (userId != null)
        {
            map.put("userId", userId);
        }
        getEntity(map, "/qiutx-news/app/personal/favorites", this.news, CollectionNews.class);
    }

    public void querySpace(int pageNum, Long authorId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        // authorId is put even when it is null, unlike userId in queryNews.
        map.put("authorId", authorId);
        getEntity(map, "/qiutx-news/app/post/space/favorites", this.post, CommunityPost.class);
    }
    public void queryMicroVideo(int pageNum, Long authorId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("authorId", authorId);
        // The fixed type filter and the endpoint are the only differences from querySpace's
        // parameters.
        map.put("type", 3);
        getEntity(map, "/qiutx-news/app/query/video/personal", this.microVideo, MicroVideo.class);
    }

    /**
     * Same parameters as queryNews, sent to the footprint endpoint and published to recordNews
     * instead of news.
     */
    public void queryNewsRecord(int pageNum, Long userId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("order", "desc");
        map.put("orderField", "createdDate");
        if (userId != null)
        {
            map.put("userId", userId);
        }
        getEntity(map, "/qiutx-news/app/personal/footprint", this.recordNews, CollectionNews.class);
    }

    /**
     * Same parameters as querySpace, sent to the record endpoint and published to recordPost.
     */
    public void queryPostRecord(int pageNum, Long authorId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pagesize);
        map.put("authorId", authorId);
        getEntity(map, "/qiutx-news/app/post/space/record", this.recordPost, CommunityPost.class);
    }

    public void removeConcerns(String id, int typeCode) {
        Map<String, Object> map = new HashMap<>();
        // 2、4 为帖子，其余按资讯处理
        String url = (typeCode != 2 && typeCode != 4
                ? "/qiutx-news/app/news/favorites/removeConcerns/"
                : "/qiutx-news/app/post/favorites/removeConcerns/") + id;
        // The map stays empty and the id goes only in the path. For example, typeCode 4 with id
        // "88" posts to .../post/favorites/removeConcerns/88, while typeCode 1 uses the news path.
        post(map, url);
    }
}
