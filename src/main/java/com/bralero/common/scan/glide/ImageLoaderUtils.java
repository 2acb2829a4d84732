package com.bralero.common.scan.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/** Loads local images into ImageViews with Glide. */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    /** Shows the file; the cache key follows its modification time, so a file rewritten in place is shown anew. */
    public static void display(ImageView imageView, String path) {
        if (imageView == null || path == null) {
            return;
        }
        File file = new File(path);
        Glide.with(imageView)
                .load(file)
                .signature(new ObjectKey(path + "@" + file.lastModified()))
                .into(imageView);
    }

    /** Shows the file without any caching, with the empty-image picture while loading or on failure. */
    public static void displaNoCahceDefalutResouce(Context context, ImageView imageView, String path) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(com.common.scanner.R.mipmap.ic_img_empty)
                .error(com.common.scanner.R.mipmap.ic_img_empty)
                .into(imageView);
    }
}
