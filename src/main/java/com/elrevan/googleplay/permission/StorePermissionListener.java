package com.elrevan.googleplay.permission;

import java.util.Map;

/**
 * Result of a photo/storage permission request: granted per permission, or refused for good.
 */
public interface StorePermissionListener {
    void requestResult(Map<String, Boolean> result);

    void requestResultIsRefuse();
}
