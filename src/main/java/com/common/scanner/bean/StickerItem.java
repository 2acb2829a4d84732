/*
 * Holds one image sticker laid over a view: a bitmap drawn through a Matrix, its unrotated bounds
 * in dstRect, a padded frame in helpBox, and delete and rotate handles. init must run before any
 * other method that touches the matrix or the rectangles, because it decodes the image, sizes it
 * and builds all of them. updatePos, updateRotateAndScale and setDelpBox then change the matrix
 * and the rectangles together. draw paints the image and, while isDrawHelpTool is set, the frame
 * and handles.
 */
package com.common.scanner.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.bralero.camera.pdf.RectUtil;
import com.common.scanner.R;

public class StickerItem {
    public Bitmap bitmap;
    /**
     * Largest width, in pixels, that dstRect may reach through updateRotateAndScale; a gesture
     * that would exceed it is ignored whole.
     */
    private int maxWidth = 0;
    public Matrix matrix;
    public RectF dstRect;//贴图显示的区域
    public float roatetAngle = 0;//贴图的旋转角度
    public RectF helpBox;//帮助框
    /**
     * Half the side of each handle square, so every handle is 60 by 60 and centred on one corner
     * of helpBox.
     */
    public static final int BUTTON_WIDTH = 30;
    public RectF deleteRect;
    public RectF rotateRect;
    /**
     * Copies of the handle rects that are passed to RectUtil.rotateRect with the total angle, so
     * they track the handles as drawn on the rotated canvas and serve for touch tests.
     */
    public RectF detectRotateRect;
    public RectF detectDeleteRect;
    public boolean isDrawHelpTool = true;
    /**
     * Smallest allowed ratio of dstRect width to initWidth; a gesture that would shrink the
     * sticker below it is ignored.
     */
    private static final float MIN_SCALE = 0.15f;
    private Paint dstPaint = new Paint();
    private Paint helpBoxPaint = new Paint();
    private Paint debugPaint = new Paint();
    private static final int HELP_BOX_PAD = 25;
    private float initWidth;
    private String id = "";
    private String parentId = "";
    public Context context;
    public String imagePath;
    public int pageNum = 0;
    private float[] mMatrixValue = new float[9];

    public StickerItem(Context ctx, RectF dstRect, int maxWidth) {
        // The id is the creation time in milliseconds, so two stickers built in the same
        // millisecond share an id.
        this.id = System.currentTimeMillis() + "";
        this.maxWidth = maxWidth;
        this.context = ctx;
        helpBoxPaint.setColor(Color.BLACK);
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setAntiAlias(true);
        helpBoxPaint.setStrokeWidth(4);
        dstPaint = new Paint();
        dstPaint.setColor(Color.RED);
        dstPaint.setAlpha(120);

        debugPaint = new Paint();
        debugPaint.setColor(Color.GREEN);
        debugPaint.setAlpha(120);

        // The handle icons are static, so the first sticker created decodes them and every later
        // sticker reuses them.
        if (deleteBit == null)
            deleteBit = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.sticker_delete);

        if (rotateBit == null)
            rotateBit = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.sticker_rotate);
        this.dstRect = dstRect;
    }

    public void setDstRect(RectF rectF) {
        this.dstRect = rectF;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void init(String path, View v, int toTop, float scaleFactor, String parentId, int viewHeight, int viewWidth) {
        // BitmapFactory.decodeFile returns null when it cannot decode the file, and the width
        // reads below would then throw, so path must name a readable image.
        Bitmap bit = BitmapFactory.decodeFile(path);
        imagePath = path;
        this.parentId = parentId;
        this.bitmap = bit;
        // The width is the bitmap width capped at half the view width, the height keeps the aspect
        // ratio, and the box is centred with its top shifted by toTop. Example: a 1000 by 4000
        // bitmap in an 800 by 1200 view gives 400 by 1600. That is taller than the view, so it is
        // scaled by 1200*0.7/1600 = 0.525 to 210 by 840, with left 295 and top 180 + toTop.
        float dstWidth = Math.min(bit.getWidth(), viewWidth / 2);
        float dstHeight = bit.getHeight() * dstWidth / bit.getWidth();
        int left = viewWidth / 2 - (int) dstWidth / 2;
        int top = viewHeight / 2 - (int) dstHeight / 2 + toTop;
        if (viewHeight < dstHeight) {
            float scale = viewHeight * 0.7f / dstHeight;
            dstHeight *= scale;
            dstWidth *= scale;
            left = viewWidth / 2 - (int) dstWidth / 2;
            top = viewHeight / 2 - (int) dstHeight / 2 + toTop;
        }
        // A dstRect already given through the constructor or setDstRect is kept. In that case the
        // computed size only feeds the matrix scale below.
        if (dstRect == null) {
            dstRect = new RectF(left, top, left + dstWidth, top + dstHeight);
        }
        matrix = new Matrix();
        // Translating first and then scaling about dstRect's top-left corner keeps that corner
        // fixed, so the bitmap's origin lands exactly there.
        matrix.postTranslate(dstRect.left, dstRect.top);
        // When roatetAngle is already non-zero, the scaleFactor argument is applied as a uniform scale
        // factor.
        if (roatetAngle != 0) {
            matrix.postScale(scaleFactor, scaleFactor, dstRect.left, dstRect.top);
        } else {
            matrix.postScale(dstWidth / bit.getWidth(), dstHeight / bit.getHeight(), dstRect.left, dstRect.top);
        }
        initWidth = dstRect.width();
        isDrawHelpTool = true;
        //处理点击框
        helpBox = new RectF(dstRect);
        updateHelpBoxRect();
        // The source rect takes its size from the delete icon, and draw uses it for both icons.
        helpToolsRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
        deleteRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        rotateRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);
        detectRotateRect = new RectF(rotateRect);
        detectDeleteRect = new RectF(deleteRect);
    }

    public RectF getMatrixRect() {
        // mapRect gives the axis-aligned bounding box of the transformed bitmap, so once the
        // sticker is rotated the result is larger than the sticker itself.
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rectF);
        return rectF;
    }

    /**
     * 获取贴图的缩放根据
     */
    public float getScale() {
        matrix.getValues(mMatrixValue);
        // This is the length of the transformed x axis, which equals the uniform scale whatever
        // the rotation. Example: scale 2 rotated 90 degrees gives values 0 and 2, and sqrt(0 + 4)
        // = 2.
        float scalex = (float) Math.sqrt(Math.pow(mMatrixValue[0], 2) + Math.pow(mMatrixValue[3], 2));
        return scalex;
    }

    public float getAngle() {
        return roatetAngle;
    }

    private Rect helpToolsRect;
    private static Bitmap deleteBit;
    private static Bitmap rotateBit;

    public RectF getDstRect() {
        return dstRect;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setDstRect(float top, float bottom) {
        dstRect = new RectF(dstRect.left, top, dstRect.right, bottom);
    }

    private void updateHelpBoxRect() {
        // Grows the box by 25 on every side, so it ends up 50 wider and 50 taller than the rect it
        // was set from.
        helpBox.left -= HELP_BOX_PAD;
        helpBox.right += HELP_BOX_PAD;
        helpBox.top -= HELP_BOX_PAD;
        helpBox.bottom += HELP_BOX_PAD;
    }

    /**
     * 更新贴图的位置
     */
    public void updatePos(float dx, float dy) {
        // Every rect moves with the matrix; leaving any one behind would separate the handles or
        // the touch areas from the drawn image.
        matrix.postTranslate(dx, dy);
        dstRect.offset(dx, dy);
        helpBox.offset(dx, dy);
        deleteRect.offset(dx, dy);
        rotateRect.offset(dx, dy);
        detectRotateRect.offset(dx, dy);
        detectDeleteRect.offset(dx, dy);
    }

    /**
     * 更新缩放和旋转度
     */
    public void updateRotateAndScale(float x1, float y1, float x2, float y2) {
        float cx = dstRect.centerX();
        float cy = dstRect.centerY();

        float ox = detectRotateRect.centerX();
        float oy = detectRotateRect.centerY();

        // x2 and y2 are taken as the shift of the rotate handle. (xa, ya) is the vector from the
        // sticker centre to the handle before the move, (x, y) is the vector after it, and the
        // ratio of their lengths is the scale. Example: a handle at (100, 0) from the centre,
        // moved by (100, 0), gives scale 2.
        float x = x2 + ox - cx;
        float y = y2 + oy - cy;

        float xa = ox - cx;
        float ya = oy - cy;
        float srcLen = (float) Math.sqrt(xa * xa + ya * ya);
        float curLen = (float) Math.sqrt(x * x + y * y);
        // 缩放比例 小于1 图片会变小
        float scale = curLen / srcLen;
        // 缩放后的宽度
        float newWidth = dstRect.width() * scale;
        // 计算实际 缩小比例
        float r = newWidth / initWidth;
        if (r < MIN_SCALE) {
            return;
        }
        if (newWidth > maxWidth) {
            return;
        }
        // 根据 图片中心 缩放比例
        matrix.postScale(scale, scale, dstRect.centerX(), dstRect.centerY());
        // 更新 原始区域的边界
        RectUtil.scaleRect(dstRect, scale);
        // 更新 辅助区域
        helpBox.set(dstRect);
        updateHelpBoxRect();

        // The handles and touch areas are placed again from the new helpBox corners rather than
        // offset, which keeps them on those corners after scaling.
        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);

        // 更新检测区域
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);

        // 获取对角线二维向量的夹角
        // 除完之后出现大于1的情况 导致acos值为非数字
        double cos = (x * xa + y * ya) / (curLen * srcLen);
        // 检查是否计算错误 纠正
        if (cos > 1 || cos < -1) return;
        // The sign comes from the cross product of the two vectors. Example: going from (100, 0)
        // to (0, 100) gives cosine 0 and a positive cross product of 10000, so the angle is +90,
        // the same direction postRotate uses.
        float angle = (xa * y - x * ya > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cos));
        // 总转动角度
        roatetAngle += angle;
        // 按本次转动角度旋转
        matrix.postRotate(angle, dstRect.centerX(), dstRect.centerY());
        // 更新辅助区域角度到现在旋转的点
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
    }

    /**
     * 按纵向偏移更新帮助框和按钮区域，并按当前角度重新旋转
     */
    public void setDelpBox(float offsetY) {
        helpBox.offset(0, offsetY);
        deleteRect.offset(0, offsetY);
        rotateRect.offset(0, offsetY);
        // 更新检测区域
        detectRotateRect.offset(0, offsetY);
        detectDeleteRect.offset(0, offsetY);
        // helpBox, the handles and their touch areas are rebuilt from the current dstRect, so
        // their final positions follow dstRect.
        helpBox.set(dstRect);
        updateHelpBoxRect();
        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);

        // 更新检测区域
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        // Rotates the matrix by the whole total angle about the dstRect centre, on top of any
        // rotation the matrix already holds.
        matrix.postRotate(roatetAngle, dstRect.centerX(), dstRect.centerY());
        // 更新辅助区域角度到现在旋转的点
        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
    }

    public void draw(Canvas canvas) {
        // The image carries its own rotation in the matrix. The frame and handles stay unrotated
        // and are drawn on a canvas turned about helpBox's centre, which is also dstRect's centre
        // because the padding is equal on every side.
        canvas.drawBitmap(bitmap, matrix, null);
        if (isDrawHelpTool) {
            canvas.save();
            canvas.rotate(roatetAngle, helpBox.centerX(), helpBox.centerY());
            // 画帮助框
            canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
            // 画删除按钮
            canvas.drawBitmap(deleteBit, helpToolsRect, deleteRect, null);
            // 画旋转按钮
            canvas.drawBitmap(rotateBit, helpToolsRect, rotateRect, null);
            canvas.restore();
        }
    }
}
