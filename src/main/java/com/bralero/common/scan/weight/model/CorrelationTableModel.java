/*
 * Holds one row that links a page (itemId) to its document (gId) at position sort.
 * FileOperationController creates these rows, re-points them and deletes them, and reads only
 * those whose deleteItemTag is 0.
 */
package com.bralero.common.scan.weight.model;

import java.io.Serializable;

/**
 * Link of a page to its document: entity of table "db_correlation_table". sort is the page's
 * index in the document; deleteItemTag 0 marks a live link.
 */
public class CorrelationTableModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Saving a page that is already linked overwrites this, so a page belongs to one document at a
     * time.
     */
    private Long gId;
    private Long itemId;
    private int deleteItemTag;
    private int sort;

    public CorrelationTableModel() {
    }

    /**
     * FileOperationController passes a null id here so the database assigns one on insert.
     */
    public CorrelationTableModel(Long id, Long gId, Long itemId, int deleteItemTag, int sort) {
        this.id = id;
        this.gId = gId;
        this.itemId = itemId;
        this.deleteItemTag = deleteItemTag;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGId() {
        return gId;
    }

    public void setGId(Long gId) {
        this.gId = gId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public int getDeleteItemTag() {
        return deleteItemTag;
    }

    public void setDeleteItemTag(int deleteItemTag) {
        this.deleteItemTag = deleteItemTag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
