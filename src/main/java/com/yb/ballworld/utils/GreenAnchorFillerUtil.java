/*
 * Holds the green-list switch and ids fetched from the backend and uses them to thin out lists.
 * Filtering has no effect until httpGreenLiveQuery has answered, because before then
 * needFilterStatus is false and every opt method returns its input unchanged. Every opt method
 * goes through filter, which reads each row's anchor id by reflection, so any row type that has a
 * public getAnchorId works.
 */
package com.yb.ballworld.utils;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.RxHttp;

/**
 * "Green live": while a new user is not yet an active viewer (see ActiveStatusManager), the
 * backend can ask the app to show only the anchors of its green list. httpGreenLiveQuery reads the
 * switch and the list; the opt* methods then keep only the rows of green anchors (matched by
 * getAnchorId), and leave lists unchanged while filtering is off.
 */
public class GreenAnchorFillerUtil {
    public static final GreenAnchorFillerUtil INSTANCE = new GreenAnchorFillerUtil();
    public static final String URL_GREEN_LIVE = "/live-product/anonymous/v1/green/live/query";
    public static final String URL_GREEN_LIVE_ACTIVE = "/live-product/v1/green/live/active";
    /**
     * Whether lists are filtered now.
     */
    public static volatile boolean needFilterStatus;
    /**
     * The set is replaced whole and never mutated, and the field is volatile, so a filter running
     * on another thread sees either the old set or the complete new one.
     */
    private volatile Set<String> greenAnchorIds = Collections.emptySet();
    private final BaseHttpApi api = new BaseHttpApi();

    public static class GreenLive {
        public boolean open;
        public List<String> anchorIds;
    }

    public void setNeedFilterStatus(boolean needFilter) {
        needFilterStatus = needFilter;
    }

    public void httpGreenLiveQuery() {
        // On a failed request only the switch is turned off, and the previous greenAnchorIds are
        // kept.
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GREEN_LIVE))
                .asResponse(GreenLive.class)
                .subscribe(g -> {
                    // A null id list becomes an empty set, so an open switch with no ids filters
                    // every list down to empty. The set is assigned before the switch, so
                    // filtering never turns on against stale ids.
                    greenAnchorIds = g.anchorIds == null ? Collections.emptySet() : new HashSet<>(g.anchorIds);
                    needFilterStatus = g.open;
                }, (OnError) e -> needFilterStatus = false);
    }

    /**
     * Tells the backend that the user has become an active viewer.
     */
    public void setGreenLiveActiveStatus() {
        // The reply and any error are both dropped, and needFilterStatus is left untouched.
        api.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + URL_GREEN_LIVE_ACTIVE))
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) e -> {
                });
    }

    public <T> List<T> optListByGreenAnchorInfo(List<T> list) {
        return filter(list);
    }

    public <T> List<T> optListByGreen(List<T> list) {
        return filter(list);
    }

    public <T> List<T> optListByGreenMatchLiveAnchor(List<T> list) {
        return filter(list);
    }

    public <T> List<T> optAboutVideoByGreen(List<T> list) {
        return filter(list);
    }

    public void optLiveSearch(LiveSearch search) {
        // Returns early so that the two setters are not called while filtering is off; when
        // filtering is on, both lists are replaced by filtered copies.
        if (search == null || !needFilterStatus) return;
        search.setAnchors(filter(search.getAnchors()));
        search.setLiveRooms(filter(search.getLiveRooms()));
    }

    private <T> List<T> filter(List<T> list) {
        // When filtering is off, or the input is null, the same list instance is returned.
        // Otherwise the result is always a new list and the caller's list is left untouched.
        if (!needFilterStatus || list == null) return list;
        List<T> out = new ArrayList<>();
        for (T item : list) {
            // Null items are dropped. For example, with ids {"7","9"}, rows whose getAnchorId
            // returns 7, 8 and 9 keep only 7 and 9, because the id is compared as String.valueOf
            // of whatever the getter returns.
            if (item != null && greenAnchorIds.contains(anchorIdOf(item))) out.add(item);
        }
        return out;
    }

    private static String anchorIdOf(Object item) {
        try {
            // getMethod finds only public methods, inherited ones included; a missing getter, or a
            // getter that throws, ends in the catch.
            Method m = item.getClass().getMethod("getAnchorId");
            Object id = m.invoke(item);
            return id == null ? "" : String.valueOf(id);
        } catch (Exception e) {
            return "";
        }
    }
}
