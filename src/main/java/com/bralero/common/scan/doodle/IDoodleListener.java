package com.bralero.common.scan.doodle;

import android.graphics.Bitmap;

import com.bralero.common.scan.doodle.core.IDoodle;

/** Doodle events. */
public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The doodle is laid out and ready to be set up. */
    void onReady(IDoodle doodle);

    /** The doodle cannot work, e.g. it has no picture. */
    void onError(int what, String message);
}
