package com.bralero.camera.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.scanner.bean.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of image stickers (signatures, stamps) over a page: a sticker is dragged by its body,
 * scaled and turned by its rotate button and removed by its delete button. The layer may be
 * scrolled over a long document; {@link #currentYOffset} is that scroll.
 */
public class StickerView extends View {

    /** Told when a sticker is put down (committed), its image is replaced, or it is removed. */
    public interface OnCancelSelectListener {
        void add(StickerItem stickerItem);

        void exchange(String path);

        void remove(StickerItem stickerItem);
    }

    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_ROTATE = 2;

    /** Vertical scroll of the layer in pixels: new stickers appear in the part scrolled into view. */
    public int currentYOffset = 0;

    private final List<StickerItem> items = new ArrayList<>();
    private StickerItem current;
    private OnCancelSelectListener listener;
    private int scaleMaxWidth;
    private int mode = MODE_NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCancelSelectListener(OnCancelSelectListener listener) {
        this.listener = listener;
    }


    /** Widest a sticker may be scaled to, in pixels. */
    public void setScaleMaxWidth(int maxWidth) {
        scaleMaxWidth = maxWidth;
    }

    /** Adds a sticker from an image file, centred in the part of the layer in view. */
    public void addImagePath(String path) {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        int h = parent != null && parent.getHeight() > 0 ? parent.getHeight() : getHeight();
        add(path, currentYOffset, h, getWidth());
    }

    /** Adds a sticker from an image file, centred in a view of the given size. */
    public void addImagePath(String path, int viewHeight, int viewWidth) {
        add(path, 0, viewHeight, viewWidth);
    }

    private void add(String path, int toTop, int viewHeight, int viewWidth) {
        if (path == null || android.graphics.BitmapFactory.decodeFile(path) == null) return;
        StickerItem item = new StickerItem(getContext(), null,
                scaleMaxWidth > 0 ? scaleMaxWidth : Math.max(1, viewWidth));
        item.init(path, this, toTop, 1f, "", viewHeight, viewWidth);
        for (StickerItem other : items) other.isDrawHelpTool = false;
        items.add(item);
        current = item;
        invalidate();
    }

    /** Puts the selected sticker down: its frame is hidden and the listener is told of it. */
    public void finish() {
        if (current != null) {
            current.isDrawHelpTool = false;
            if (listener != null) listener.add(current);
            current = null;
        }
        invalidate();
    }

    /** Hides every sticker's frame and buttons, e.g. before the layer is captured as a picture. */
    public void CancelDrawHelp() {
        for (StickerItem item : items) item.isDrawHelpTool = false;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : items) item.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() + getScrollX(), y = event.getY() + getScrollY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                for (int i = items.size() - 1; i >= 0; i--) {
                    StickerItem item = items.get(i);
                    if (item == current && item.detectDeleteRect.contains(x, y)) {
                        items.remove(i);
                        current = null;
                        if (listener != null) listener.remove(item);
                        invalidate();
                        return true;
                    }
                    if (item == current && item.detectRotateRect.contains(x, y)) {
                        mode = MODE_ROTATE;
                        break;
                    }
                    if (item.dstRect.contains(x, y)) {
                        if (item != current) {
                            finish();
                            current = item;
                            item.isDrawHelpTool = true;
                        }
                        mode = MODE_MOVE;
                        break;
                    }
                }
                if (mode == MODE_NONE) {
                    finish();
                    return false;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                if (mode == MODE_MOVE) {
                    current.updatePos(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE) {
                    current.updateRotateAndScale(lastX, lastY, x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
