package com.bralero.common.scan.bean;

/**
 * One box: the crop region sent to the counting call, or one counted object, in the uploaded
 * image's pixels relative to the crop region's top-left corner.
 */
public class SteelTubeBean {
    private int x;
    private int y;
    private int w;
    private int h;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
