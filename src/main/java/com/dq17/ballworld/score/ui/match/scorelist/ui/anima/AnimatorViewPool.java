/*
 * Keeps a queue of inflated layout views so callers can reuse them instead of inflating each time.
 * get() first lets fillPool inflate one more view while fewer than the maximum have been created,
 * then takes the head of the queue, and recycle puts a finished view back. Once the cap is
 * reached, a new view is inflated only when no view has been recycled for the wait time and the
 * queue is below the maximum.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AnimatorViewPool implements ViewPool {
    //默认大小
    private final int BASE_SIZE = 8;
    private final int BASE_WAIT_TIME = 4000;//默认4秒
    private final int MAX_NULL_VIEW = 2;//最大允许获取空的次数
    //视图容器最大数量
    private int maxSize = BASE_SIZE;
    //真实视图数量
    private int count;
    //视图容器
    private LinkedList<View> linkedList = new LinkedList<>();
    private LayoutInflater inflate;
    private int layoutId;
    private long maxPeriod = BASE_WAIT_TIME;
    //最近一次点推送 视图到 队列的时间
    private long lastPushTime = 0;
    private int nullViewCount = 0;//单次运行中获取到空的次数

    public AnimatorViewPool(LayoutInflater inflate, int layoutId) {
        this.inflate = inflate;
        this.layoutId = layoutId;
    }

    //默认实现
    private View createView() {
        View view = null;
        try {
            // Inflated with no parent. On failure the exception is printed and null is returned,
            // and fillPool still queues that null.
            view = inflate.inflate(layoutId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 通过ViewPool 获取View 避免重复构造耗时
     */
    @Override
    public View get() {
        View view;
        fillPool();
        // fillPool does not always add a view, so poll() returns null when the
        // list is empty. A failed inflate adds null.
        view = linkedList.poll();
        // Example with an empty queue, the cap reached and a recent recycle: the first poll is
        // null, the counter goes to 1 and get recurses; the second null takes it to 2; the third
        // call sees 2, resets it and returns null.
        if (nullViewCount >= MAX_NULL_VIEW) {
            nullViewCount = 0;
            return view;
        }
        //如果取到空的view，重新获取
        if (view == null) {
            ++nullViewCount;
            view = get();
        } else {
            nullViewCount = 0;
        }
        return view;
    }

    private void fillPool() {
        if (count < getMax()) {
            linkedList.add(createView());
            count(true);
        } else {
            // Views inflated here are not added to count. Because lastPushTime starts at 0, the
            // first check after the cap passes as soon as the queue has room.
            if ((System.currentTimeMillis() - lastPushTime) > getWaitTime() && getCount() < getMax()) {
                linkedList.add(createView());
            }
        }
    }

    private void count(boolean add) {
        count += add ? 1 : -1;
    }

    @Override
    public int getCount() {
        return linkedList.size();
    }

    @Override
    public int getMax() {
        return maxSize;
    }

    @Override
    public void setMax(int max) {
        // Values below 8 are raised to 8.
        maxSize = max < BASE_SIZE ? BASE_SIZE : max;
    }

    /**
     * 清理缓存池中的全部视图，通常在onDestroy 调用，采用弱引用，避免发生内存泄漏
     */
    @Override
    public void clear() {
        // Empties the list from the end. count is left unchanged, so afterwards fillPool inflates
        // new views only through its wait-time branch.
        for (int i = linkedList.size() - 1; i >= 0; i--) {
            WeakReference<View> weakV = new WeakReference<>(linkedList.remove(i));
        }
    }

    /**
     * 判断该组视图是否可以添加到缓冲池
     * 即池中数量没有越界，且未重复放回视图
     */
    private boolean canAdd(View v) {
        // contains scans the list, so a view already queued is not added twice.
        return v != null && linkedList.size() < getMax() && !linkedList.contains(v);
    }

    /**
     * 视图回收
     *
     * @param views
     */
    @Override
    public void recycle(View views) {
        if (canAdd(views)) {
            clearView(views);
            linkedList.add(views);
            // Recording this time delays the extra inflation in fillPool by the wait time.
            lastPushTime = System.currentTimeMillis();
        } else {
            //采用弱引用避免泄漏
            WeakReference<View> weakV = new WeakReference<>(views);
        }
    }

    @Override
    public void setInflater(LayoutInflater inflate) {
        this.inflate = inflate;
    }

    //可拓展的清理操作
    private void clearView(View view) {
    }


    @Override
    public void setWaitTime(long maxPeriod) {
        // Negative periods are ignored and the previous value is kept.
        if (maxPeriod >= 0) {
            this.maxPeriod = maxPeriod;
        }
    }

    @Override
    public long getWaitTime() {
        return maxPeriod;
    }

}
