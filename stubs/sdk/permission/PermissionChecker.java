// Stand-in for the IPayNow plugin's permission and channel checks.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Arrays;

import environment.PayEnvironment;

public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * AndroidManifest 中声明了网络权限
     */
    public boolean checkPermissions(Context context) {
        try {
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return permissions != null && Arrays.asList(permissions).contains(Manifest.permission.INTERNET);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 支付包名为空或为本应用时可支付
     */
    public boolean checkPayChannel(String packageName) {
        return TextUtils.isEmpty(packageName) || packageName.equals(PayEnvironment.getInstance().getContext().getPackageName());
    }
}
