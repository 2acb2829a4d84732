package com.bralero.common.scan.bean;

/** Answer of the shadow-removal upload: the job id and the page index it was sent for. */
public class ShadowBean {
    private String id;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
