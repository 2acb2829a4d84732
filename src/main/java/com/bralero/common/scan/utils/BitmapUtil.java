package com.bralero.common.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bralero.common.scan.weight.FileScanTypeManager;

/**
 * Sizes of certificates on an A4 page of 2479 x 3508 pixels (about 11.8 pixels a millimetre).
 */
public class BitmapUtil {

    /**
     * A copy of the background with the foreground drawn centred over it; null without a
     * background.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (foreground != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(foreground, (result.getWidth() - foreground.getWidth()) / 2f,
                    (result.getHeight() - foreground.getHeight()) / 2f, null);
        }
        return result;
    }

    /** Width of the certificate of that child type on the A4 page. */
    public static int getCertificateWidth(int fileChildType) {
        return certificateSize(fileChildType)[0];
    }

    /** Height of the certificate of that child type on the A4 page. */
    public static int getCertificateHeight(int fileChildType) {
        return certificateSize(fileChildType)[1];
    }

    private static int[] certificateSize(int fileChildType) {
        switch (fileChildType) {
            case FileScanTypeManager.FILE_HOUSE_ID:
                return new int[]{1688, 1240};
            case FileScanTypeManager.FILE_DRIVING_LICENCE:
            case FileScanTypeManager.FILE_TRAVEL_LICENCE:
                return new int[]{1039, 708};
            case FileScanTypeManager.FILE_TRAVEL_LICENCE_LONG:
                return new int[]{1039, 1416};
            case FileScanTypeManager.FILE_PASSPORT:
                return new int[]{1476, 1039};
            case FileScanTypeManager.FILE_BUSINESS_LICENCE:
            case FileScanTypeManager.FILE_GRADUATION:
                return new int[]{2000, 1414};
            default:
                // ID card, bank card, residence permit: 85.6 x 54 mm
                return new int[]{1011, 638};
        }
    }
}
