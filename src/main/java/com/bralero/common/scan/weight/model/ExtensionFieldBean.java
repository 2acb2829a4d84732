package com.bralero.common.scan.weight.model;

import java.io.Serializable;

/**
 * Per-page extras, stored as JSON in the page's ext column.
 */
public class ExtensionFieldBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Which file of the page folder is the page image (FileScanCommonUtils.getFileName). */
    private int filterSelectedPos;
    /** Path of the page's recognised text file. */
    private String txtString;
    /** Path of the first side file (OCR words, count boxes, Excel html). */
    private String originalStr;
    /** Path of the second side file (edited words/boxes, Excel xls). */
    private String targetStr;
    /** Crop corners "x0,y0,...,". */
    private String pointStr;
    private String originalLanguage;
    private String targetLanguage;
    private String company;
    private String details;
    private double length;

    public int getFilterSelectedPos() {
        return filterSelectedPos;
    }

    public void setFilterSelectedPos(int filterSelectedPos) {
        this.filterSelectedPos = filterSelectedPos;
    }

    public String getTxtString() {
        return txtString;
    }

    public void setTxtString(String txtString) {
        this.txtString = txtString;
    }

    public String getOriginalStr() {
        return originalStr;
    }

    public void setOriginalStr(String originalStr) {
        this.originalStr = originalStr;
    }

    public String getTargetStr() {
        return targetStr;
    }

    public void setTargetStr(String targetStr) {
        this.targetStr = targetStr;
    }

    public String getPointStr() {
        return pointStr;
    }

    public void setPointStr(String pointStr) {
        this.pointStr = pointStr;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }
}
