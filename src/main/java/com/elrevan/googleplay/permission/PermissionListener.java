package com.elrevan.googleplay.permission;

import java.util.Map;

/**
 * Result of a permission request: granted per permission, and refused-for-good per permission.
 */
public interface PermissionListener {
    void requestResult(Map<String, Boolean> result);

    void requestResultIsRefuse(Map<String, Boolean> isRefuse);
}
