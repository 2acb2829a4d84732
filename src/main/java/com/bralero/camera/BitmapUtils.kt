package com.bralero.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface

/** Orientation, rotation and thumbnail decoding of the camera module. */
object BitmapUtils {

    /** The EXIF orientation of the image file in degrees (0, 90, 180 or 270); 0 on any error. */
    fun getBitmapDegree(path: String?): Int {
        if (path.isNullOrEmpty()) return 0
        return try {
            degreesOf(ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
        } catch (e: Exception) {
            0
        }
    }

    fun degreesOf(orientation: Int): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    /**
     * The bitmap turned clockwise by a multiple of 90 degrees (other angles are rounded to one),
     * as a new bitmap; [bm] itself for 0 degrees, null for a null bitmap.
     */
    fun rotateBitmapByDegree(bm: Bitmap?, degree: Int): Bitmap? {
        if (bm == null) return null
        val turns = ((Math.round(degree / 90f) % 4) + 4) % 4
        if (turns == 0) return bm
        val w = bm.width
        val h = bm.height
        val src = IntArray(w * h)
        bm.getPixels(src, 0, w, 0, 0, w, h)
        val ow = if (turns % 2 == 1) h else w
        val oh = if (turns % 2 == 1) w else h
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val i = when (turns) {
                    1 -> x * ow + (h - 1 - y)
                    2 -> (h - 1 - y) * ow + (w - 1 - x)
                    else -> (w - 1 - x) * ow + y
                }
                out[i] = src[y * w + x]
            }
        }
        val result = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, ow, 0, 0, ow, oh)
        return result
    }

    /** The image file decoded with a power-of-two sample size so that it is about 300 px. */
    fun decodeSampledBitmapFromFile(path: String): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= 300 && options.outHeight / (sample * 2) >= 300) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }
}
