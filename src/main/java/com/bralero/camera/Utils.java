package com.bralero.camera;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;

/** Helpers of the camera module. */
public class Utils {

    private Utils() {
    }

    /** The EXIF orientation in degrees of a JPEG held in memory; 0 if it has none. */
    public static int getNaturalOrientation(byte[] jpeg) {
        if (jpeg == null) return 0;
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            return BitmapUtils.INSTANCE.degreesOf(exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception e) {
            return 0;
        }
    }
}
