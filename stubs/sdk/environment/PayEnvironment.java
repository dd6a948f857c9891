// Stand-in for the IPayNow plugin's environment: the plugin's state between init and pay.
package environment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import config.PayConfig;

public class PayEnvironment {
    private static final PayEnvironment INSTANCE = new PayEnvironment();
    private Context context;
    private PayConfig config;
    private boolean ready;
    private boolean loading;
    private boolean mainThread;
    private boolean permissionChecked;
    private boolean weChatChecked;
    private boolean payReady;
    private boolean dynamicLibLoaded;

    public static PayEnvironment getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public void setConfig(PayConfig config) {
        this.config = config;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isAllowAsync() {
        return false;
    }

    public void setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public boolean isPermissionChecked() {
        return permissionChecked;
    }

    public void setPermissionChecked(boolean checked) {
        permissionChecked = checked;
    }

    public boolean isWeChatChecked() {
        return weChatChecked;
    }

    public void setWeChatChecked(boolean checked) {
        weChatChecked = checked;
    }

    public boolean isWeChatInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isInitCalled() {
        return context != null && config != null;
    }

    public boolean isSupportedPayChannel() {
        return payReady;
    }

    public void setPayReady(boolean payReady) {
        this.payReady = payReady;
    }

    public void startPayProcess() {
        loading = true;
    }

    public boolean isDynamicLibLoaded() {
        return dynamicLibLoaded;
    }

    public void setDynamicLibLoaded(boolean loaded) {
        dynamicLibLoaded = loaded;
    }
}
