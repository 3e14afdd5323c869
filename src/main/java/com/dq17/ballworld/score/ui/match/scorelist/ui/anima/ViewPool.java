/*
 * Contract for a capped pool of reusable views: take one with get, return it with recycle, tune
 * the capacity and the idle wait, swap the inflater, or empty the pool.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewPool {
    View get();

    void recycle(View views);

    /**
     * 获取当前时间池中的视图数量
     */
    int getCount();

    /**
     * 获取当前，视图池的最大容纳数量
     */
    int getMax();

    /**
     * 设置最大容纳数量
     */
    void setMax(int max);

    /**
     * 清理内部视图
     */
    void clear();


    void setInflater(LayoutInflater inflate);

    /**
     * 设置等待时间，目前用于 数据一段时间无更新
     * 则在缓存池中添加一个新的对象
     */
    void setWaitTime(long period);

    long getWaitTime();


}
