package com.bralero.common.scan.http.bean;

/**
 * Answer of the table-to-Excel call: links to the HTML preview and to the .xls file. The caller
 * replaces both with local paths once they are downloaded.
 */
public class FileOCRExcelResultBean {
    private String html;
    private String filepath;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
