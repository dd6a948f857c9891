/*
 * Keeps one application-wide Context in a static field, set by init.
 */
package app.context;

import android.content.Context;

public class AppContext {

    private static Context appContext;
    private static final Object lock = new Object();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        // Null until init has run.
        return appContext;
    }

}
