// Stand-in for the IPayNow plugin's native bridge: there is no native part here, it only logs.
package bridge;

import android.util.Log;

public class NativeBridge {
    public static void prepare() {
        Log.d("NativeBridge", "prepare");
    }

    public static void report(Object context, String code, String msg) {
        Log.d("NativeBridge", code + " " + msg);
    }
}
