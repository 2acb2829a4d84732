/*
 * Carries an edit event: a position plus a single FileItemTableModel, a list of them, or both. The
 * fields are public, so the getters and setters are only one way to reach the same values.
 */
package com.common.scanner.bean;

import com.bralero.common.scan.weight.model.FileItemTableModel;

import java.util.List;

public class EventEditBean {
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit position of 0.
     */
    public int mPosition;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public List<FileItemTableModel> fileItemTableModelList;
    public FileItemTableModel fileItemTableModel;

    public List<FileItemTableModel> getFileItemTableModelList() {
        return fileItemTableModelList;
    }

    public void setFileItemTableModelList(List<FileItemTableModel> fileItemTableModelList) {
        this.fileItemTableModelList = fileItemTableModelList;
    }

    public FileItemTableModel getFileItemTableModel() {
        return fileItemTableModel;
    }

    public void setFileItemTableModel(FileItemTableModel fileItemTableModel) {
        this.fileItemTableModel = fileItemTableModel;
    }
}
