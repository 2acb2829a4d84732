package com.bralero.common.scan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as shown to the user.
 */
public final class XTimeUtil {

    private XTimeUtil() {
    }

    /** Today's date, e.g. 2026-12-17 (the date stamp placed on a PDF). */
    public static String today() {
        return timeYMDFigure(System.currentTimeMillis());
    }

    /** The date of the time in milliseconds as year-month-day. */
    public static String timeYMDFigure(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
