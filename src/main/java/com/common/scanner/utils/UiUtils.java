package com.common.scanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bralero.common.scan.file.FileScanCommonUtils;
import com.common.scanner.R;

import java.io.File;
import java.util.Locale;

/**
 * UI helpers (the members the build holds so far).
 */
public final class UiUtils {
    private static final int WATER_MARK_MARGIN = 10;

    private UiUtils() {
    }

    public static Bitmap residToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        return drawable == null ? null : drawableToBitmap(drawable);
    }

    /**
     * Writes a copy of the image with the watermark at its bottom right into the working folder
     * and returns its path, or "" when the image or the mark cannot be read.
     */
    public static String getAddWaterMarkPath(Context context, String path, int index) {
        Bitmap source = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        Bitmap mark = residToBitmap(context, R.mipmap.ic_water_mark);
        if (source == null || mark == null) {
            return "";
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mark, result.getWidth() - mark.getWidth() - WATER_MARK_MARGIN,
                result.getHeight() - mark.getHeight() - WATER_MARK_MARGIN, null);
        String out = FileScanCommonUtils.createImagePathGetFileNameToPath(true)
                + System.currentTimeMillis() + "_" + index + ".jpg";
        FileScanCommonUtils.saveBitmapToGallery(out, result);
        return new File(out).exists() ? out : "";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The system's language code, e.g. "en". */
    public static String setSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
