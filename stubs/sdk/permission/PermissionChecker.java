// Stand-in for the IPayNow plugin's permission and channel checks.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import environment.PayEnvironment;

public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean checkPermissions(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 支付包名为空或为本应用时可支付
     */
    public boolean checkPayChannel(String packageName) {
        return TextUtils.isEmpty(packageName) || packageName.equals(PayEnvironment.getInstance().getContext().getPackageName());
    }
}
