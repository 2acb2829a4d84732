/*
 * Describes one selectable option: a drawable id, a checked flag and two colour ids.
 */
package com.common.scanner.bean;

public class PostilBean {
    /**
     * Has no setter, so only the constructor fixes the drawable id.
     */
    private int drawableId;
    private boolean isChecked;
    private int colorId;
    private int aColorId;

    public int getDrawableId() {
        return drawableId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getaColorId() {
        return aColorId;
    }

    public void setaColorId(int aColorId) {
        this.aColorId = aColorId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public PostilBean(int drawableId, boolean isChecked, int colorId, int aColorId) {
        this.drawableId = drawableId;
        this.isChecked = isChecked;
        this.colorId = colorId;
        this.aColorId = aColorId;
    }

    /**
     * aColorId stays 0 here, so getaColorId returns 0 for options built with this constructor.
     */
    public PostilBean(int drawableId, boolean isChecked, int colorId) {
        this.drawableId = drawableId;
        this.isChecked = isChecked;
        this.colorId = colorId;
    }
}
