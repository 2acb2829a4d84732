package com.common.scanner.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the counting-type list: a section header (title only) or a type with its icon and file type. */
public class CountBean extends SectionEntity<String> {
    private final String title;
    private int drawableId;
    private int fileType;

    public CountBean(boolean isHeader, String title) {
        super(isHeader, title);
        this.title = title;
    }

    public CountBean(boolean isHeader, String title, int drawableId, int fileType) {
        super(isHeader, title);
        this.title = title;
        this.drawableId = drawableId;
        this.fileType = fileType;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getFileType() {
        return fileType;
    }
}
