/*
 * Hands out RxJava's shared single-thread scheduler, so queued work runs one task at a time.
 */
package worker;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载文档的后台线程，单线程依次执行
 */
public class WorkerScheduler {
    public static Scheduler get() {
        return Schedulers.single();
    }
}
