package com.common.scanner.view.imageSlected;

/** A picture found on the device: its path, album (rootName), date and size, and whether it is selected. */
public class ImagineBean {
    public String filePath;
    public boolean isSelect;
    public long time;
    public int mediaType;
    public String name;
    public long size;
    public String rootName;

    public ImagineBean() {
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTime() {
        return time;
    }
}
