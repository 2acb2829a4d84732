/*
 * Carries one list entry: a title with an optional icon, drawable, file type and selection flag.
 * The entry is built by one of four constructors and then read or changed through getters and
 * setters.
 */
package com.common.scanner.bean;

public class CommonBean {
    private String title;
    private int icon;
    private int drawableId;
    private int fileType;
    private boolean isSelect;

    /**
     * Sets everything except isSelect, which stays false.
     */
    public CommonBean(String title, int icon, int drawableId, int fileType) {
        this.title = title;
        this.icon = icon;
        this.drawableId = drawableId;
        this.fileType = fileType;
    }

    /**
     * drawableId stays 0 and isSelect stays false.
     */
    public CommonBean(String title, int icon, int fileType) {
        this.title = title;
        this.icon = icon;
        this.fileType = fileType;
    }

    /**
     * icon and fileType stay 0 and isSelect stays false, so getFileType returns 0 for entries
     * built this way.
     */
    public CommonBean(String title, int drawableId) {
        this.title = title;
        this.drawableId = drawableId;
    }

    /**
     * The only constructor that sets isSelect; icon and drawableId stay 0 here.
     */
    public CommonBean(String title, int fileType, boolean isSelect) {
        this.title = title;
        this.fileType = fileType;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
