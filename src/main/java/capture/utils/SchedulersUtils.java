/*
 * Lazily builds one process-wide RxJava Scheduler on the first getScheduler call and hands back
 * that same instance on every later call. It is backed by a fixed-size pool of daemon threads
 * named rx-work-1, rx-work-2 and so on.
 */
package capture.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求与后台任务共用的调度器：一个按 CPU 数定大小的线程池，空闲线程 60 秒后回收
 */
public class SchedulersUtils {

    /**
     * volatile, so the double-checked lock publishes a fully built scheduler to other threads.
     */
    private static volatile Scheduler scheduler;

    public static Scheduler getScheduler() {
        if (scheduler == null) {
            synchronized (SchedulersUtils.class) {
                if (scheduler == null) {
                    // Core and maximum sizes are equal: 2 CPUs give 4 threads and 8 CPUs give 16.
                    // The queue is unbounded, so extra tasks wait rather than being rejected.
                    int n = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);
                    AtomicInteger count = new AtomicInteger();
                    ThreadFactory factory = r -> {
                        Thread t = new Thread(r, "rx-work-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    };
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(n, n, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
                    // Core equals max, so without this no thread would ever time out.
                    pool.allowCoreThreadTimeOut(true);
                    scheduler = Schedulers.from((ExecutorService) pool);
                }
            }
        }
        return scheduler;
    }
}
