/*
 * Wraps LiveEventBus in post/register pairs, each pair sharing one string key and payload class,
 * so observers only see events posted through the matching post method. Registering ties the
 * observer to the owner's lifecycle.
 */
package com.dq17.ballworld.material.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.information.ui.home.bean.CommunityAttentionBean;
import com.dq17.ballworld.material.model.entity.FinishMatchEvent;
import com.dq17.ballworld.material.model.entity.InfoRefreshBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class EventUtil {

    /**
     * MaterialMatchSelectActivity registers through this key and finishes itself when the event's
     * isFinishMatch() is true.
     */
    public static void postFinishMatchEvent(FinishMatchEvent event) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).post(event);
    }

    public static void registerFinishMatchEvent(LifecycleOwner owner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).observe(owner, observer);
    }

    public static void postAttentionEvent(CommunityAttentionBean event) {
        LiveEventBus.get("KEY_COMMUNITY_ATTENTION", CommunityAttentionBean.class).post(event);
    }

    public static void registerAttentionEvent(LifecycleOwner owner, Observer<CommunityAttentionBean> observer) {
        LiveEventBus.get("KEY_COMMUNITY_ATTENTION", CommunityAttentionBean.class).observe(owner, observer);
    }
    /**
     * The head refresh post and its observers must both use this key and InfoRefreshBean to meet.
     */
    public static void postHeadRefreshEvent(InfoRefreshBean event) {
        LiveEventBus.get("HEAD_REFRESH_EVENT", InfoRefreshBean.class).post(event);
    }

    public static void registerHeadRefreshEvent(LifecycleOwner owner, Observer<InfoRefreshBean> observer) {
        LiveEventBus.get("HEAD_REFRESH_EVENT", InfoRefreshBean.class).observe(owner, observer);
    }
}
