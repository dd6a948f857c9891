/*
 * Background-then-main-thread helper: executeTask runs doInBackground through TaskRunner and posts
 * the result to onPostExecute on the main looper.
 */
package app.recharge.channel;

import android.os.Handler;
import android.os.Looper;

import com.tormedex.lib.utils.TaskRunner;

/**
 * 后台执行、主线程回调
 */
public class AsyncHelper {

    public abstract static class Worker<Params, Progress, Result> {
        /**
         * One Handler on the main looper, shared by all workers.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        protected abstract Result doInBackground(Params... params);

        protected void onPostExecute(Result result) {
        }

        @SafeVarargs
        public final void executeTask(final Params... params) {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    // An exception here leaves run before the post, so onPostExecute is not called
                    // for that run.
                    final Result result = doInBackground(params);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                }
            });
        }
    }
}
