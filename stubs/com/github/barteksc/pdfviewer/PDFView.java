// Stand-in for the PDF viewer library's PDFView (AndroidPdfViewer, com.github.barteksc.pdfviewer).
// The library renders pages through pdfium's native code, which cannot load on this host. This
// view opens the file with PDFBox for its page count and page sizes (pages fitted to the view's
// width, stacked vertically), reports them as loaded, scrolls vertically by drag and calls the
// draw listener; it paints the pages as plain white sheets.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SizeF;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {

    private final List<float[]> pageSizes = new ArrayList<>();
    private final Paint pagePaint = new Paint();
    private Configurator pending;
    private OnDrawListener onDrawListener;
    private boolean loaded;
    private float currentXOffset, currentYOffset, lastY, maxZoom = 3f;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageSizes.size();
    }

    /** Size of a page as shown: fitted to the view's width. */
    public SizeF getPageSize(int index) {
        if (index < 0 || index >= pageSizes.size()) return new SizeF(0, 0);
        float[] s = pageSizes.get(index);
        float w = getWidth() > 0 ? getWidth() : s[0];
        return new SizeF(w, s[1] * w / s[0]);
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    private float documentHeight() {
        float sum = 0;
        for (int i = 0; i < pageSizes.size(); i++) sum += getPageSize(i).getHeight();
        return sum;
    }

    private void open(Configurator c) {
        pageSizes.clear();
        try (PDDocument doc = Loader.loadPDF(c.file)) {
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                PDRectangle box = doc.getPage(i).getCropBox();
                pageSizes.add(new float[]{box.getWidth(), box.getHeight()});
            }
        } catch (Exception e) {
            Log.e("PDFView", "load failed", e);
            if (c.onPageError != null) c.onPageError.onPageError(0, e);
            return;
        }
        onDrawListener = c.onDraw;
        loaded = true;
        if (c.onLoad != null) c.onLoad.loadComplete(pageSizes.size());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending != null && w > 0) {
            Configurator c = pending;
            pending = null;
            post(() -> open(c));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded) return;
        float top = currentYOffset;
        int current = 0;
        for (int i = 0; i < pageSizes.size(); i++) {
            SizeF size = getPageSize(i);
            // Pages are painted only as blank white sheets with a 4-pixel gap below each, while
            // the library renders each page's content through pdfium.
            canvas.drawRect(0, top, size.getWidth(), top + size.getHeight() - 4, pagePaint);
            if (top <= 0) current = i;
            top += size.getHeight();
        }
        if (onDrawListener != null) {
            SizeF size = getPageSize(current);
            onDrawListener.onLayerDrawn(canvas, size.getWidth(), size.getHeight(), current);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!loaded) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float min = Math.min(0, getHeight() - documentHeight());
            currentYOffset = Math.max(min, Math.min(0, currentYOffset + event.getY() - lastY));
            invalidate();
        }
        lastY = event.getY();
        return true;
    }

    /** Collects the load settings; {@link #load()} opens the file. */
    public class Configurator {
        private final File file;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * The page argument is ignored and the view always starts at the first page, unlike the
         * library, which opens at the given page.
         */
        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * Ignored here: pages are always stacked vertically, while the library lays them out side
         * by side when this is true.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /**
         * Ignored: this stub always scrolls by vertical drag once loaded, even when swiping is
         * turned off.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /** Opens the file once the view has a width (page sizes are fitted to it). */
        public void load() {
            if (getWidth() > 0) {
                post(() -> open(this));
            } else {
                pending = this;
            }
        }
    }
}
