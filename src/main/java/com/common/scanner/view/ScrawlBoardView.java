/*
 * Paints finger strokes onto a screen-sized, transparent overlay bitmap that is drawn on top of
 * the image shown by the parent view. Each gesture builds a Path, which is drawn live while the
 * finger moves and once more on release, and is then recorded in drawPathList. Undo moves the last
 * record to removePathList and redo moves it back; both wipe the overlay and replay every
 * remaining record in order. The overlay and its canvas are created on the first onDraw, so touch
 * handling, undo, redo, clearing and export all need the view to have drawn once.
 */
package com.common.scanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.bralero.common.scan.utils.DisplayUtil;
import com.common.scanner.R;
import com.common.scanner.bean.DrawPathEntry;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * description 画板
 */


public class ScrawlBoardView extends SketchImageView {

    /**
     * Finished strokes in drawing order; replaying them rebuilds the overlay after undo or redo.
     */
    private List<DrawPathEntry> drawPathList = new ArrayList<>();
    /**
     * Strokes taken off by undo, newest last, so redo restores them in reverse order of removal.
     * Only clearScrawlBoard empties it; finishing a new stroke does not.
     */
    private List<DrawPathEntry> removePathList = new ArrayList<>();

    public List<DrawPathEntry> getDrawPathList() {
        return drawPathList;
    }

    /**
     * Chooses eraserPaint over backPaint when a stroke is drawn and recorded; setPaintColor,
     * setPaintNormalColor and setPaintWidth all turn it off.
     */
    private boolean isEraser;//是否开启橡皮擦功能
    RectF old = null;
    public ScrawlBoardView(Context context) {
        super(context);
    }
    /**
     * Colour resource id for the live preview while the finger moves; selectColor is used for the
     * final draw on release.
     */
    private int normalColor;
    private Path path;//路径
    private Canvas paintCanvas;
    private float startX, startY, endX, endY;// 触点x , y轴坐标
    private Paint backPaint;//画笔
    private Context context;
    /**
     * Overlay sized to the screen, not the view, and allocated once on first draw; strokes reach
     * it through paintCanvas.
     */
    private Bitmap bitmap = null;
    private int selectColor;//选中的颜色
    private Paint eraserPaint;//橡皮擦

    /**
     * Sets up a 30-pixel pen and a 100-pixel eraser. The eraser uses CLEAR mode, so wherever it
     * passes, overlay pixels become fully transparent and the image underneath shows again.
     */
    public ScrawlBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);// 设置非填充
        backPaint.setAntiAlias(true);// 设置画笔抗锯齿
        backPaint.setDither(true);// 设置到笔的边缘光滑，去掉锯齿
        backPaint.setFilterBitmap(true);
        backPaint.setColor(ContextCompat.getColor(context, R.color.main_white));// 设置默认画笔色
        backPaint.setStrokeWidth(30);// 设置画笔宽度
        // Holds a colour resource id, not a colour value; it is resolved through getResources on
        // each release.
        selectColor = R.color.main_white;
        // setRound runs after the colour is set and replaces it with transparent, so the pen
        // colour actually comes from the resource ids on move and release.
        setRound(true);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(100);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.context = context;
    }
    public List<DrawPathEntry> getRemovePathList() {
        return removePathList;
    }

    public ScrawlBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws the image first; the overlay is then drawn at the view origin with no
        // paint, so strokes sit on top of it.
        super.onDraw(canvas);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(DisplayUtil.getScreenWidth(context),
                    DisplayUtil.getScreenHeight(context), Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(bitmap);
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public void drawRect() {

    }

    private OnScrawlBoardListener listener;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the masked action, a second finger going down or up falls to default; moves still
        // report the first pointer's coordinates.
        final int actionMasked = MotionEventCompat.getActionMasked(event);
        backPaint.setStyle(Paint.Style.STROKE);
        switch (actionMasked) {
            /**触屏开始*/
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // Each gesture gets a new Path, so entries already in drawPathList keep their own
                // path objects.
                path = new Path();
                path.moveTo(startX, startY);
                break;

            /**触屏拖动中*/
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                backPaint.setColor(getResources().getColor(normalColor));
                // The previous sample is the control point and the new one the end. Example: down
                // at (10,10), then a move to (20,15) adds a curve ending at (20,15), and the next
                // segment starts there.
                path.quadTo(startX, startY, endX, endY);//用于拖动后和起点接轨
                // The whole path so far is drawn again on every move onto the persistent overlay,
                // so earlier segments are painted over each time.
                paintCanvas.drawPath(path,isEraser ? eraserPaint : backPaint);//画曲线
                startX = endX;
                startY = endY;
                postInvalidate();
                break;

            /**触屏结束*/
            case MotionEvent.ACTION_UP:
                //让画笔粗一个像素,防止线在封闭时首位对接不上
                float strokeWidth = backPaint.getStrokeWidth();
                backPaint.setStrokeWidth(strokeWidth + 1);
                // The final draw uses selectColor, so the colour recorded below is this release
                // colour, not the preview colour.
                backPaint.setColor(getResources().getColor(selectColor));
                paintCanvas.drawPath(path, isEraser ? eraserPaint : backPaint);
                // Restoring the width keeps the extra pixel to this one final draw.
                backPaint.setStrokeWidth(strokeWidth);
                postInvalidate();
                // Eraser strokes are recorded with the eraser's transparent colour and the eraser
                // flag; replay uses the flag to pick eraserPaint again.
                drawPathList.add(new DrawPathEntry(path, false, isEraser ? eraserPaint.getColor() : backPaint.getColor(), isEraser));
                // The listener hears only of finished pen strokes, never of eraser strokes.
                if (!isEraser && listener != null) {
                    listener.onTouch();
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }


    /**
     * 计算多手指的距离
     *
     * @return 两根手指间的距离
     */
    protected float calculateDistance(MotionEvent event) {
        // No event, or fewer than two pointers, yields 0 rather than a distance.
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }

        return calculateDistance(event.getX(0), event.getY(0), event.getX(1),
                event.getY(1));
    }

    /**
     * 计算两点间的距离
     *
     * @return 两个点的距离
     */
    protected float calculateDistance(float x0, float y0, float x1, float y1) {
        final float x = x0 - x1;
        final float y = y0 - y1;

        // Widening to double before squaring keeps precision. Example: points (0,0) and (3,4) give
        // sqrt(9 + 16) = 5.
        return (float) Math.sqrt((double) x * x + (double) y * y);
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int color) {
        // Choosing a colour leaves eraser mode. The id is kept for release and also resolved now
        // for the paint.
        isEraser = false;
        selectColor = color;
        backPaint.setColor(ContextCompat.getColor(context, color));
    }

    /**
     * 设置自带的颜色集合中的颜色
     */
    public void setPaintNormalColor(int color) {
        isEraser = false;
        normalColor = color;
    }

    /**
     * 设置画笔宽度
     */
    public void setPaintWidth(int width) {
        isEraser = false;
        // The width applies to later strokes and, because replay draws with backPaint as it is, to
        // every stroke redrawn by undo or redo.
        backPaint.setStrokeWidth(width);
    }

    /**
     * 撤销
     */
    public void cancelPath() {
        // With nothing drawn this returns before touching paintCanvas.
        if (drawPathList != null && drawPathList.size() <= 0) {
            return;
        }
        // The newest stroke moves to removePathList so that recoverPath can bring it back.
        removePathList.add(drawPathList.get(drawPathList.size() - 1));
        drawPathList.remove(drawPathList.size() - 1);
        //先清空画布
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        //然后遍历路径画出路径

        for (DrawPathEntry dpe : drawPathList) {
            // Only the colour comes from the entry; width, cap and blend mode are backPaint's
            // current ones. backPaint keeps the last replayed colour until the next move replaces
            // it.
            backPaint.setColor(dpe.getPaintColor());
            if (dpe.getPath() != null) {
                // Order matters: an eraser entry clears pen strokes drawn before it, and a later
                // pen stroke paints over the erased area.
                paintCanvas.drawPath(dpe.getPath(), dpe.isEraser() ? eraserPaint : backPaint);
            }
        }

        postInvalidate();
    }

    /**
     * 恢复
     */
    public void recoverPath() {
        if (removePathList != null && removePathList.size() <= 0) {
            return;
        }
        // Takes the most recent undo, so redo runs in reverse order of undo.
        drawPathList.add(removePathList.get(removePathList.size() - 1));
        removePathList.remove(removePathList.size() - 1);
        //先清空画布
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        //然后遍历路径画出路径

        for (DrawPathEntry dpe : drawPathList) {
            backPaint.setColor(dpe.getPaintColor());
            if (dpe.getPath() != null) {
                paintCanvas.drawPath(dpe.getPath(), dpe.isEraser() ? eraserPaint : backPaint);
            }
        }

        postInvalidate();
    }

    //清空画板
    public void clearScrawlBoard() {
        // Wipes the overlay and both histories, so neither undo nor redo can bring strokes back
        // afterwards.
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawPathList.clear();
        removePathList.clear();
        postInvalidate();
    }

    /**
     * 设置画笔为面画笔
     *
     * @param bool true:圆形画笔
     */
    public void setRound(boolean bool) {
        // SRC mode makes pen pixels replace what the overlay holds instead of blending, so a
        // translucent colour is stored as is. Round joins and caps give strokes rounded corners
        // and ends.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        backPaint.setStrokeJoin(Paint.Join.ROUND);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(Color.TRANSPARENT);
        backPaint.setXfermode(mode);

    }

    /**
     * 获取绘制图像
     */
    public Bitmap getSaveBoardBitmap() {
        // The result has the view's drawing size. The screen-sized overlay is copied from its
        // top-left, so anything beyond that size is cut off. Only strokes are included, not the
        // image drawn by the parent.
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        Bitmap scrawlBoard = Bitmap.createBitmap(
                rect.right - rect.left,
                rect.bottom - rect.top,
                Bitmap.Config.ARGB_8888);
        Canvas mCanvasChart = new Canvas(scrawlBoard);
        mCanvasChart.drawBitmap(bitmap, 0, 0, null); //bitmap绘制了涂鸦板的内容
        mCanvasChart.save();
        return scrawlBoard;
    }

    /**
     * 设置是否为橡皮擦功能
     */
    public void setEraser(boolean isEraser) {
        // Unlike the setters above, this changes only the mode and leaves colour and width alone.
        this.isEraser = isEraser;
    }

    /**
     * Called after each finished pen stroke.
     */
    public interface OnScrawlBoardListener {
        void onTouch();
    }

    public void setListener(OnScrawlBoardListener listener) {
        this.listener = listener;
    }
}
