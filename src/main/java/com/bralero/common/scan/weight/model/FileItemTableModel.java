/*
 * Holds one page's stored columns plus screen state, and keeps its ExtensionFieldBean in step with
 * the ext JSON string. getExtensionFieldBean parses the bean from ext on first use and caches it.
 * setExt drops the cached bean when the new string differs from the bean's JSON, so the next read
 * parses the new value. FileOperationController writes the bean's JSON into ext before each save.
 */
package com.bralero.common.scan.weight.model;

import android.text.TextUtils;

import com.bralero.common.scan.utils.JsonUtil;

import java.io.Serializable;

/**
 * One page: entity of table "db_file_item_table". resultPath is the page's folder name.
 */
public class FileItemTableModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private String originalPath;
    private String resultPath;
    /** JSON of the ExtensionFieldBean. */
    private String ext;

    // Not stored in the table.
    private String folderName;
    /**
     * New pages start checked.
     */
    private boolean checked = true;
    private boolean edit;
    private ExtensionFieldBean extensionFieldBean;

    public FileItemTableModel() {
    }

    public FileItemTableModel(Long itemId, String originalPath, String resultPath, String ext) {
        this.itemId = itemId;
        this.originalPath = originalPath;
        this.resultPath = resultPath;
        this.ext = ext;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getExt() {
        return ext;
    }

    /** An ext other than the bean's own JSON replaces the bean. */
    public void setExt(String ext) {
        // Comparing with the bean's current JSON keeps edits made through the bean when ext is set
        // from that same bean, as saving does.
        if (extensionFieldBean != null && !JsonUtil.toJson(extensionFieldBean).equals(ext)) {
            extensionFieldBean = null;
        }
        this.ext = ext;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /** Read from ext on first use; an empty bean when ext holds none. */
    public ExtensionFieldBean getExtensionFieldBean() {
        if (extensionFieldBean == null) {
            if (!TextUtils.isEmpty(ext)) {
                extensionFieldBean = JsonUtil.parseJsonToBean(ext, ExtensionFieldBean.class);
            }
            // An empty bean replaces an empty ext or a parse that gave null, so callers can read
            // fields without a null check.
            if (extensionFieldBean == null) {
                extensionFieldBean = new ExtensionFieldBean();
            }
        }
        return extensionFieldBean;
    }

    public void setExtensionFieldBean(ExtensionFieldBean extensionFieldBean) {
        // Setting the bean does not change ext; its JSON reaches ext when FileOperationController
        // saves or updates the page.
        this.extensionFieldBean = extensionFieldBean;
    }
}
