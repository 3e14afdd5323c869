/*
 * Runs a DataLoader on a cached thread pool as soon as preload is called and keeps its result in a
 * Worker registered under an increasing id. listenData either queues the listener while the worker
 * is running or delivers the stored data at once; the loading thread hands the queued listeners
 * their data after publishing it under the worker's lock. A loader that throws or returns null
 * yields PreloaderResult.buildErrorObj() instead. destroy unregisters the id and drops queued
 * listeners, so later listenData calls get the failure result.
 */
package com.ralnoria.lib.preloader;

import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.lib.preloader.listener.DataLoader;
import com.ralnoria.lib.preloader.uitl.LoaderLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 预加载：preload 立即在后台开始加载并返回 id；listenData 取得（或等到）该 id 的数据。
 * 监听器在数据到达的线程上回调（已到达时在调用线程）。未知或已注销的 id 回调一个失败结果。
 */
public class Preloader {

    private static final AtomicInteger ID = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Map<Integer, Worker> WORKERS = new ConcurrentHashMap<>();

    private static class Worker {
        final List<DataListener> listeners = new ArrayList<>();
        boolean done;
        Object data;
    }

    @SuppressWarnings("unchecked")
    public static <D> int preload(DataLoader<D> loader) {
        final int id = ID.incrementAndGet();
        final Worker worker = new Worker();
        WORKERS.put(id, worker);
        POOL.execute(() -> {
            Object data;
            try {
                data = loader.loadData();
            } catch (Throwable e) {
                LoaderLogger.throwable(e);
                data = null;
            }
            if (data == null) data = PreloaderResult.buildErrorObj();
            List<DataListener> ls;
            // Setting done and copying the listeners under the lock listenData also takes means
            // every listener is either copied here or sees done and reads the data itself, so none
            // is missed; callbacks then run outside the lock.
            synchronized (worker) {
                worker.data = data;
                worker.done = true;
                ls = new ArrayList<>(worker.listeners);
                worker.listeners.clear();
            }
            for (DataListener l : ls) l.onDataArrived(data);
        });
        return id;
    }

    /**
     * @return false 时 id 无效，监听器已收到失败结果
     */
    @SuppressWarnings("unchecked")
    public static boolean listenData(int id, DataListener listener) {
        Worker worker = WORKERS.get(id);
        if (worker == null) {
            listener.onDataArrived(PreloaderResult.buildErrorObj());
            return false;
        }
        Object data;
        synchronized (worker) {
            if (!worker.done) {
                worker.listeners.add(listener);
                return true;
            }
            data = worker.data;
        }
        listener.onDataArrived(data);
        return true;
    }

    public static void destroy(int id) {
        Worker worker = WORKERS.remove(id);
        if (worker != null) {
            synchronized (worker) {
                worker.listeners.clear();
            }
        }
    }
}
