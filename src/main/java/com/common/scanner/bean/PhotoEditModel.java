/*
 * Pairs a Bitmap with a title and two filter indices for one photo-editing entry. All four values
 * come from the constructor and stay public, so they can be changed directly or through the
 * setters.
 */
package com.common.scanner.bean;

import android.graphics.Bitmap;

public class PhotoEditModel {
    /**
     * Holds a reference to the caller's Bitmap. setBitmap only swaps that reference and never
     * recycles the old bitmap.
     */
    public Bitmap bitmap;
    public String title;
    public int filterPosition;
    public int imgFilterPosition;

    public PhotoEditModel(Bitmap bitmap, String title, int filterPosition, int imgFilterPosition) {
        this.bitmap = bitmap;
        this.title = title;
        this.filterPosition = filterPosition;
        this.imgFilterPosition = imgFilterPosition;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public int getImgFilterPosition() {
        return imgFilterPosition;
    }

    public void setImgFilterPosition(int imgFilterPosition) {
        this.imgFilterPosition = imgFilterPosition;
    }
}
