package com.bralero.common.scan.imageloader;

import android.widget.ImageView;

/** Loads an image file into an ImageView. */
public interface ILoader {
    void loadImage(ImageView imageView, String path);
}
