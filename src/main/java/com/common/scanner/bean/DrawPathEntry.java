/*
 * Records one stroke of a drawing: its Path, its paint colour, and whether it erases or is a
 * rectangle.
 */
package com.common.scanner.bean;

import android.graphics.Path;

public class DrawPathEntry {
    private Path path;
    private int paintColor;
    private boolean isEraser;

    public boolean getRect() {
        return rect;
    }

    public void setRect(boolean rect) {
        this.rect = rect;
    }

    /**
     * Whether the stroke is a rectangle; it is read through getRect rather than an is-prefixed
     * getter.
     */
    private boolean rect;

    public Path getPath() {
        return path;
    }

    public DrawPathEntry(Path path, boolean isRect, int paintColor, boolean isEraser) {
        this.path = path;
        this.paintColor = paintColor;
        this.isEraser = isEraser;
        this.rect = isRect;
    }

    /**
     * isEraser and rect both stay false, so this builds a plain coloured path.
     */
    public DrawPathEntry(Path path, int paintColor) {
        this.path = path;
        this.paintColor = paintColor;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public boolean isEraser() {
        return isEraser;
    }

    public void setEraser(boolean eraser) {
        isEraser = eraser;
    }
}
