package com.bralero.common.scan.imageloader;

import android.widget.ImageView;

import com.bralero.common.scan.glide.ImageLoaderUtils;

/** Hands out the app's image loader (Glide based, one shared instance). */
public final class ILFactory {
    private static final ILoader LOADER = new ILoader() {
        @Override
        public void loadImage(ImageView imageView, String path) {
            ImageLoaderUtils.display(imageView, path);
        }
    };

    private ILFactory() {
    }

    public static ILoader getLoader() {
        return LOADER;
    }
}
