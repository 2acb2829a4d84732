package com.bralero.common.scan.utils;

/**
 * The scan-tree name of the share popup helper. The popup itself is
 * com.bralero.mobile.utils.FileTypeSharePopupUtils; getInstance() points at it once that class
 * is in the build (it is not yet), until then no share popup can be open.
 */
public final class FileTypeSharePopupUtils {
    private static final FileTypeSharePopupUtils INSTANCE = new FileTypeSharePopupUtils();

    public interface OnDealImageListener {
        void onFinish(String path);
    }

    private FileTypeSharePopupUtils() {
    }

    public static FileTypeSharePopupUtils getInstance() {
        return INSTANCE;
    }

    /** Closes an open share popup; returns whether one was open. */
    public boolean dismissDialog() {
        return false;
    }
}
