// Stand-in for the IPayNow plugin's native library loader: the stand-in needs no native library.
package loader;

import android.content.Context;

public class DynamicLibLoader {
    private static final DynamicLibLoader INSTANCE = new DynamicLibLoader();
    private boolean loaded;

    public static DynamicLibLoader getInstance() {
        return INSTANCE;
    }

    public DynamicLibLoader load(Context context) {
        loaded = context != null;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
