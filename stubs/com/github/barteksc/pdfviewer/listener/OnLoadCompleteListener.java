// Stand-in for the PDF viewer library's listener of the same name (AndroidPdfViewer); see PDFView.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
