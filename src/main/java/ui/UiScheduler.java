/*
 * Hands out one shared RxJava Scheduler that runs each task by posting it to a Handler on the main
 * Looper, so observeOn(get()) delivers on the UI thread.
 */
package ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 主线程的Scheduler
 */
public class UiScheduler {
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public static Scheduler get() {
        return MAIN;
    }
}
