/*
 * Holds one document row plus the page list that FileOperationController fills from live links
 * when it searches and reads when it saves. filePage follows that list: saving sets it to the list
 * size, and searching sets it to the number of pages loaded. The list starts empty and the setter
 * turns null into an empty list, so callers can iterate it without a null check.
 */
package com.bralero.common.scan.weight.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One document: entity of table "db_general_table". Its pages are linked through
 * "db_correlation_table" and loaded into fileItemTableModelList.
 */
public class GeneralTableModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String fileName;
    private int fileType;
    private int fileChildType;
    private String coverPic;
    /**
     * Search results are ordered by this, newest first, with id breaking ties between equal times.
     */
    private Long createTime;
    private int filePage;

    // Not stored in the table.
    private List<FileItemTableModel> fileItemTableModelList = new ArrayList<>();

    public GeneralTableModel() {
    }

    /**
     * Sets the stored columns only; the page list keeps its empty default.
     */
    public GeneralTableModel(Long id, String fileName, int fileType, int fileChildType,
                             String coverPic, Long createTime, int filePage) {
        this.id = id;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileChildType = fileChildType;
        this.coverPic = coverPic;
        this.createTime = createTime;
        this.filePage = filePage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileChildType() {
        return fileChildType;
    }

    public void setFileChildType(int fileChildType) {
        this.fileChildType = fileChildType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /** Number of pages, kept by FileOperationController when it saves or loads the document. */
    public int getFilePage() {
        return filePage;
    }

    public void setFilePage(int filePage) {
        this.filePage = filePage;
    }

    public List<FileItemTableModel> getFileItemTableModelList() {
        return fileItemTableModelList;
    }

    public void setFileItemTableModelList(List<FileItemTableModel> fileItemTableModelList) {
        // Null becomes a new empty list, so saving a document after passing null stores zero pages
        // and removes the rows and links of all its pages.
        this.fileItemTableModelList = fileItemTableModelList == null
                ? new ArrayList<>() : fileItemTableModelList;
    }
}
