// Stand-in for the PDF viewer library's listener of the same name (AndroidPdfViewer); see PDFView.
package com.github.barteksc.pdfviewer.listener;
import android.graphics.Canvas;
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
