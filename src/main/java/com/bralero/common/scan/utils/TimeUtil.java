package com.bralero.common.scan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of now as text that can be part of a file name (no "/" or ":").
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Appended to a type name to name a new document, e.g. 20261217_201530. */
    public static String getCurrentDateFile() {
        return now("yyyyMMdd_HHmmss");
    }

    /** Appended to a document type to name an export, e.g. 2026-12-17 20-15-30. */
    public static String getStringDateFileTime() {
        return now("yyyy-MM-dd HH-mm-ss");
    }

    /** Part of the name of a downloaded file, down to the millisecond. */
    public static String getStringDateFile() {
        return now("yyyyMMddHHmmssSSS");
    }
}
