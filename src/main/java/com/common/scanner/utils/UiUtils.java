/*
 * Static helpers the screens share. They cover a global click debounce and placing one drawable on
 * a chosen side of a TextView. They also turn resources, drawables and views into bitmaps. Others
 * list a folder's files in name order and stamp the watermark image onto a picture, saved as a new
 * file. The debounce keeps a single timestamp for the whole process, so every caller shares one
 * window.
 */
package com.common.scanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralero.common.scan.file.FileScanCommonUtils;
import com.common.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * View and image helpers of the screens.
 */
public final class UiUtils {

    /**
     * Debounce window in milliseconds: a call 500 ms after an accepted one counts as fast, while a
     * call 900 ms after it is accepted.
     */
    private static final long FAST_CLICK_MILLIS = 800;
    private static final int WATER_MARK_MARGIN = 10;
    /**
     * Zero until the first accepted call, so that first call is never fast.
     */
    private static long lastClickTime;

    private UiUtils() {
    }

    /** true when called again within a short time of the last call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MILLIS;
        // Only accepted calls move the window start. With taps every 500 ms, the taps at 0 and
        // 1000 ms are accepted and the tap at 500 ms is rejected.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static void setTopImg(Context context, TextView textView, int resId) {
        setImg(context, textView, resId, 1);
    }

    public static void setLeftImg(Context context, TextView textView, int resId) {
        setImg(context, textView, resId, 0);
    }

    public static void setRightImg(Context context, TextView textView, int resId) {
        setImg(context, textView, resId, 2);
    }

    /**
     * side indexes setCompoundDrawables' left, top, right, bottom order (0 to 3). The other three
     * slots stay null, so earlier compound drawables on the view are cleared.
     */
    private static void setImg(Context context, TextView textView, int resId, int side) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws only drawables that already have bounds, so bounds are
            // set to the intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** The resource decoded as a bitmap, or null. */
    public static Bitmap residToBitmap(Context context, int resId) {
        // decodeResource returns null for non-bitmap resources such as vectors, which are then
        // drawn onto a new bitmap instead.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                bitmap = drawableToBitmap(drawable);
            }
        }
        return bitmap;
    }

    /** Paths of the files in the folder, oldest name first. */
    public static List<String> getFileList(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
        if (files != null) {
            // Sorted by path name, which is lexicographic: "img10" comes before "img2".
            Arrays.sort(files);
            for (File file : files) {
                // Folders and dot-files are skipped; a missing or unreadable folder gives an empty
                // list.
                if (file.isFile() && !file.getName().startsWith(".")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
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
        // decodeFile gives an immutable bitmap, so a mutable ARGB_8888 copy is made for the Canvas
        // to draw on.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Example: a 1000×800 image and a 200×50 mark put the mark at (790, 740), 10 px from the
        // right and bottom edges.
        canvas.drawBitmap(mark, result.getWidth() - mark.getWidth() - WATER_MARK_MARGIN,
                result.getHeight() - mark.getHeight() - WATER_MARK_MARGIN, null);
        // Time plus index keeps apart the names of pictures stamped within the same millisecond.
        String out = FileScanCommonUtils.createImagePathGetFileNameToPath(true)
                + System.currentTimeMillis() + "_" + index + ".jpg";
        FileScanCommonUtils.saveBitmapToGallery(out, result);
        // The file's existence decides the result, so a save that wrote nothing yields the empty
        // result.
        return new File(out).exists() ? out : "";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, not redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1 (colours, for instance), so the size is
        // raised to at least 1×1 for createBitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** What the view shows, as a bitmap; null before it is laid out. */
    public static Bitmap viewConversionBitmap(View view) {
        // createBitmap rejects zero sizes, hence the early return before layout.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view and its children into a bitmap of the view's own size.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The system's language code, e.g. "en". */
    public static String setSystemLanguage() {
        // Reads the default locale's language and returns it; nothing is changed.
        return Locale.getDefault().getLanguage();
    }
}
