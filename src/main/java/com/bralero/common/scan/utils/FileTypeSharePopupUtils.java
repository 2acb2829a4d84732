package com.bralero.common.scan.utils;

/**
 * Holds the listener type of FileScanCommonUtils.dealImageToZip.
 */
public class FileTypeSharePopupUtils {

    public interface OnDealImageListener {
        void onFinish(String path);
    }
}
