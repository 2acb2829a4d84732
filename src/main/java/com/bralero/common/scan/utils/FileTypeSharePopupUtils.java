package com.bralero.common.scan.utils;

/**
 * The scan-tree name of the share popup helper. The popup itself is
 * com.bralero.mobile.utils.FileTypeSharePopupUtils; this class closes it on request and holds the
 * listener interface the scan tree's zip export reports to.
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
        return com.bralero.mobile.utils.FileTypeSharePopupUtils.getInstance().dismissDialog();
    }
}
