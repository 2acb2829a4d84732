package com.common.scanner.view.imageSlected;

/** An album of the picture picker: its name, number of pictures and cover picture. */
public class TopTitleBean {
    private final int count;
    private final String coverPath;
    private final String name;

    public TopTitleBean(int count, String coverPath, String name) {
        this.count = count;
        this.coverPath = coverPath;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getName() {
        return name;
    }
}
