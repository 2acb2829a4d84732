// Stand-in for XXPermissions (com.hjq.permissions.Permission), which Maven Central does not serve:
// names of the runtime permissions the app asks for.
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
