package com.bralero.common.scan.utils;

/** Export helpers' callback types (only the member this branch's zip helper uses). */
public class FileTypeSharePopupUtils {

    /** Told, on the main thread, where the prepared file is. */
    public interface OnDealImageListener {
        void onFinish(String path);
    }
}
