/*
 * Shows an image on a zoomable view, composed onto a screen-wide bitmap with a band below it that
 * holds a time, an app name, a message, a company and a wrapped description, and draws numbered
 * circles over it with everything outside a rectangle shaded. setImageBitmap runs toConformBitmap,
 * which sets bitmapScale, bitmapLeft and bottomBitmapHeight. onDraw and the tap hit tests then use
 * these values. Each onDraw reads the image matrix into mScaleX/mScaleY and mTransX/mTransY, and
 * onTouchEvent inverts that mapping to turn a tap into composed-bitmap pixels. A tap inside the
 * rectangle removes the circle it hits, or else adds a new one to mPoints2. getCurCancas renders
 * the view and crops it to the composed height.
 */
package com.common.scanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.bralero.common.scan.R;
import com.bralero.common.scan.bean.SteelTubeBean;
import com.bralero.common.scan.doodle.uitl.DrawUtil;
import com.bralero.common.scan.view.MyZoomScales;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * 自定义 圆形透明裁剪框
 */
public class CoverImageView extends SketchImageView {
    /**
     * mBitmap is the source image, kept so setOtherText can compose it again; addBitmap is the
     * composed bitmap actually shown.
     */
    private Bitmap mBitmap, addBitmap;
    private Paint strockpaint;
    /**
     * dip10 holds 20 only until init replaces it with 10dp in pixels; bitmapScale maps
     * source-image pixels to composed-bitmap pixels.
     */
    private float dip10 = 20.0F, bitmapScale = 1.0F;
    private int bottomBitmapHeight,//底部额外bitmap的高度
            mActWidth, mActHeight,//加入底部额外bitmap后过的bitmap 真实宽高
            mActLeft, mActTop,//bitmap放入view时的 left和top位置
            bitmapLeft,//bitmap处理后 左侧边距
            viewHeight;//需要控制加入底部bitmap 图时的高度
    // 矩形的座标
    private int mX1, mY1, mX2, mY2;
    // 画笔颜色
    private Paint translucentPaint = null;//透明背景
    /**
     * Refreshed from the image matrix on every onDraw.
     */
    private float[] mMatrixValue = new float[9];
    /**
     * 手指是否移动过
     */
    private int moveNum = 0;
    /**
     * Touch position at ACTION_DOWN in view pixels, the origin for the touch-slop check.
     */
    private float downX, downY;
    private Paint pointWPaint, pointNPaint, nameBgPaint;
    private TextPaint textPaint2;
    private Paint textPaint;
    /**
     * Tap position at ACTION_DOWN, already converted into composed-bitmap pixels.
     */
    private int clickX, clickY;
    /**
     * Composed height, image plus band; getBitmap crops the captured view to exactly this many
     * rows.
     */
    private int mBitmapHeight;
    private OnPointClickListener mOnPointClickListener;
    /**
     * mOldPoints keeps the caller's order and is read only by getOldPoint; mPoints is the same
     * data sorted by Y and numbered from 1 in that order; mPoints2 holds circles added by taps,
     * numbered after mPoints.
     */
    private List<SteelTubeBean> mOldPoints = new ArrayList<>();
    private List<SteelTubeBean> mPoints = new ArrayList<>();
    private List<SteelTubeBean> mPoints2 = new ArrayList<>();
    private Path path = new Path();
    private float mTransX, mTransY;
    /**
     * Starting radius, replaced by the average that setRadius() computes and used as the size of
     * tap-added circles.
     */
    private int mRadius = 18;//裁剪的圆半径
    private String time = "2022年08月22日 15:22",
            appName = "风云扫描";

    private String message = "", company = "", des = "";
    /** The description's icon and its wrapped text, made when the band is measured and drawn in it. */
    private Bitmap contentBitmap;
    private StaticLayout desLayout;
    /**
     * Band style from 1 to 4, set by setOtherText and turned into a band height by
     * toConformBitmap.
     */
    private int bottomBitmapBgType = 1;

    public CoverImageView(Context context) {
        super(context);
        init();
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setZoomEnabled(true);
        getZoomer().setZoomScales(new MyZoomScales());
        getZoomer().setIsDoubleTap(false);
        translucentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        translucentPaint.setColor(Color.BLACK); // 透明背景
        translucentPaint.setAlpha(100);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setColor(Color.parseColor("#ECECEC"));

        pointWPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointWPaint.setColor(Color.YELLOW);
        pointWPaint.setStyle(Paint.Style.STROKE);

        pointNPaint = new Paint();
        pointNPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setTextSize(150);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        textPaint2 = new TextPaint();
        textPaint2.setColor(Color.parseColor("#666666"));
        textPaint2.setTextSize(dip2px(12));

        nameBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nameBgPaint.setStyle(Paint.Style.FILL);
        nameBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        strockpaint = new Paint();
        strockpaint.setAntiAlias(true);
        strockpaint.setStyle(Paint.Style.STROKE);
        strockpaint.setColor(Color.parseColor("#A6A7B1"));
        strockpaint.setStrokeWidth(2);
        // 设置虚线的间隔和点的长度
        PathEffect effects = new DashPathEffect(new float[]{20, 10, 20, 10}, 1);
        strockpaint.setPathEffect(effects);
        // Set last so every later layout value in dip10 units uses the real density.
        dip10 = dip2px(10);
    }

    private Paint bottomPaint;

    /**
     * Composes first, because toConformBitmap sets bitmapScale, bitmapLeft and the band height
     * that drawing and hit tests depend on; viewHeight is only used for images more than twice as
     * tall as wide.
     */
    public void setImageBitmap(Bitmap bitmap, int viewHeight) {
        this.viewHeight = viewHeight;
        this.mBitmap = bitmap;
        addBitmap = toConformBitmap(bitmap);
        setImageBitmap(addBitmap);
        // Returns the zoom to scale 1 for the newly shown bitmap.
        getZoomer().zoom(1);
        invalidate();
    }

    /**
     * Corners are in source-image pixels; they are multiplied by bitmapScale when drawn and
     * hit-tested, and x also gets bitmapLeft added.
     */
    public void setRect(int x1, int y1, int x2, int y2) {
        this.mX1 = x1;
        this.mY1 = y1;
        this.mX2 = x2;
        this.mY2 = y2;
        invalidate();
    }

    /**
     * 设置裁剪点数据位置
     *
     * @param oritionPoints       原始点数据 所有点
     * @param addOrDelClickPoints 点击新添加的点
     */
    public void setPoints(List<SteelTubeBean> oritionPoints, List<SteelTubeBean> addOrDelClickPoints) {
        // All three lists are cleared first, so each call replaces the previous points and
        // tap-added circles.
        mOldPoints.clear();
        mPoints.clear();
        mPoints2.clear();
        mOldPoints.addAll(oritionPoints);
        mPoints.addAll(oritionPoints);
        // Ascending by Y, so circles are numbered from top to bottom; Collections.sort is stable,
        // so points with equal Y keep their given order.
        Collections.sort(mPoints, (item1, item2) -> {
            if (item1.getY() > item2.getY()) {
                return 1;
            } else if (item1.getY() == item2.getY()) {
                return 0;
            } else {
                return -1;
            }
        });
        if (addOrDelClickPoints != null) mPoints2.addAll(addOrDelClickPoints);
        setRadius();
        invalidate();
    }

    /**
     * 重置下半径
     */
    private void setRadius() {
        // Integer average of half the smaller side; for example 40x50 and 30x30 give (20 + 15) / 2
        // = 17. If the sum is 0, which includes an empty list, mRadius is left as it was, and this
        // also avoids dividing by zero.
        int r = 0;
        for (SteelTubeBean m : mPoints) {
            r += Math.min(m.getW(), m.getH()) / 2;
        }
        if (r != 0) {
            mRadius = r / mPoints.size();
        }
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
    }

    public int getRadius() {
        return mRadius;
    }

    public int getPointsSize() {
        return mPoints.size() + mPoints2.size();
    }

    public List<SteelTubeBean> getPoints() {
        return mPoints;
    }

    public List<SteelTubeBean> getPoints2() {
        return mPoints2;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        mOnPointClickListener = listener;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        invalidate();
    }

    public void setTime(String time) {
        this.time = time;
        invalidate();
    }

    /**
     * Unlike setOtherText, this only redraws and does not recompute the band height.
     */
    public void setMessage(String message) {
        this.message = message;
        invalidate();
    }

    /**
     * The checks run in order and each later match overrides an earlier one. No text gives 1. A
     * single field gives 2. Message with company or des gives 3, and so does company with des. All
     * three give 4. TextUtils.isEmpty treats null as empty, so the raw parameters agree with the
     * stored "" values.
     */
    public void setOtherText(String message, String company, String des) {
        this.message = message == null ? "" : message;
        this.company = company == null ? "" : company;
        this.des = des == null ? "" : des;
        //底部bitmap 样式由内容多少而定
        bottomBitmapBgType = 1;
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(company) && !TextUtils.isEmpty(des)) {
            bottomBitmapBgType = 2;
        }
        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(company) && TextUtils.isEmpty(des)) {
            bottomBitmapBgType = 2;
        }
        if (!TextUtils.isEmpty(message) && TextUtils.isEmpty(company) && TextUtils.isEmpty(des)) {
            bottomBitmapBgType = 2;
        }
        if (!TextUtils.isEmpty(message) && (!TextUtils.isEmpty(company) || !TextUtils.isEmpty(des))) {
            bottomBitmapBgType = 3;
        }
        if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(des)) {
            bottomBitmapBgType = 3;
        }
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(company) && !TextUtils.isEmpty(des)) {
            bottomBitmapBgType = 4;
        }
        // Composes the image again, since the band height and description layout depend on the new
        // text.
        if (mBitmap != null) setImageBitmap(mBitmap, viewHeight);
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                float y = ev.getY();
                // Inverts the image matrix. For example, x = 300 with mTransX = 60 and mScaleX =
                // 0.8 gives clickX = 300.
                clickX = (int) ((x - mTransX) / mScaleX);
                clickY = (int) ((y - mTransY) / mScaleY);
                downX = x;
                downY = y;
                moveNum = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A jitter within the touch slop still counts as a tap; a drag or a pinch does not.
                if (ev.getPointerCount() > 1 || Math.hypot(ev.getX() - downX, ev.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moveNum++;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A moved gesture skips getInsideView entirely, so a drag neither removes nor
                // adds. Otherwise the hit test may itself remove the circle that was hit.
                boolean isDel = moveNum > 0 || getInsideView(clickX, clickY);//话的圈中地方是否在剪切点范围内
                if (!isDel) {//未命中已有圈时添加新圈
                    // Stores the corner at 2r before the tap with size 2r, and drawing puts the
                    // centre at X + W. For example, mRadius 18 and a tap at (200, 300) give X =
                    // 164, W = 36 and centre (200, 300).
                    int rr = mRadius * 2;
                    SteelTubeBean sp = new SteelTubeBean();
                    sp.setX(clickX - rr);
                    sp.setY(clickY - rr);
                    sp.setW(rr);
                    sp.setH(rr);
                    mPoints2.add(sp);
                }
                // Fires on every ACTION_UP, whether a circle was added, removed or nothing
                // changed.
                if (mOnPointClickListener != null) {
                    mOnPointClickListener.onClick();
                }
                invalidate();
                break;
        }
        // Every event still reaches the base view, so its own touch handling keeps working.
        return super.onTouchEvent(ev);
    }

    private float mScaleX;
    private float mScaleY;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDrawablePosition();
        onDrawCropPoint(canvas);
    }

    /**
     * 获取图片的位置信息
     */
    private void getDrawablePosition() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        getImageMatrix().getValues(mMatrixValue);
        // 图片的缩放倍数
        mScaleX = mMatrixValue[Matrix.MSCALE_X]; //缩放x
        mScaleY = mMatrixValue[Matrix.MSCALE_Y]; //缩放y

        mTransX = mMatrixValue[Matrix.MTRANS_X]; //偏移x
        mTransY = mMatrixValue[Matrix.MTRANS_Y]; //偏移y
        // The intrinsic size is that of the composed bitmap, so mActHeight includes the band.
        int actW = d.getIntrinsicWidth();
        int actH = d.getIntrinsicHeight();

        mActWidth = actW;
        mActHeight = actH;

        int scaledW = Math.round(actW * mScaleX);
        int scaledH = Math.round(actH * mScaleY);

        // Where the scaled image would sit if centred; getBitmap uses mActTop as the first row to
        // keep.
        mActLeft = (getWidth() - scaledW) / 2;
        mActTop = (getHeight() - scaledH) / 2;
    }


    /**
     * 绘制裁切点
     *
     * @param canvas
     */
    protected void onDrawCropPoint(Canvas canvas) {
        // After this, drawing uses composed-bitmap pixels, the same space as clickX and clickY.
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScaleX, mScaleY);
        Rect rect = new Rect();
        textPaint.setColor(Color.WHITE);
        if (mPoints.size() > 0) {
            pointNPaint.setColor(Color.BLACK);
            pointNPaint.setAlpha(100);
        }
        for (int i = 0; i < mPoints.size(); i++) {
            SteelTubeBean mark = mPoints.get(i);
            float mw = mark.getW() * bitmapScale;
            float mh = mark.getH() * bitmapScale;

            float mx = mark.getX() * bitmapScale;
            float my = mark.getY() * bitmapScale;
            float r = Math.min(mw, mh) / 2f;
            // Ring width is an eighth of the radius, truncated to int.
            int width = (int) (r / 8.0f);

            pointWPaint.setStrokeWidth(width);
            // Rectangle origin plus point offset, both scaled, plus the horizontal margin and r.
            // For example, mX1 = 100, x = 50, w = h = 40, scale 0.5 and bitmapLeft 0 give 50 + 25
            // + 0 + 10 = 85.
            float centerX = mX1 * bitmapScale + mx + bitmapLeft + r;
            float centerY = mY1 * bitmapScale + my + r;
            DrawUtil.drawCircle(canvas, centerX, centerY, r, pointWPaint);
            DrawUtil.drawCircle(canvas, centerX, centerY, r - width / 2, pointNPaint);
            textPaint.setTextSize(dip2px(r / 4));
            int nu = i + 1;
            String str = nu + "";
            textPaint.getTextBounds(str, 0, str.length(), rect);
            canvas.drawText(str, centerX, centerY + rect.height() / 2, textPaint);
        }
        if (mPoints2.size() > 0) {
            pointNPaint.setColor(Color.RED);
            pointNPaint.setAlpha(200);
        }
        for (int i = 0; i < mPoints2.size(); i++) {
            SteelTubeBean mark = mPoints2.get(i);
            // Tap-added circles were stored in composed pixels already, so only their radius is
            // scaled.
            float mw = mark.getW();
            float mh = mark.getH();
            float r = Math.min(mw, mh) / 2f * bitmapScale;
            float centerX = mark.getX() + mw;
            float centerY = mark.getY() + mh;
            DrawUtil.drawCircle(canvas, centerX, centerY, r, pointWPaint);
            DrawUtil.drawCircle(canvas, centerX, centerY, r - 2, pointNPaint);
            int nu = mPoints.size();
            String str = (nu + i + 1) + "";
            textPaint.getTextBounds(str, 0, str.length(), rect);
            canvas.drawText(str, centerX, centerY + rect.height() / 2, textPaint);
        }

        //画框外阴影
        float top;
        // Four shading rectangles cover the image around the crop rectangle and stop at the top of
        // the band.
        DrawUtil.drawRect(canvas, bitmapLeft, 0, mActWidth - bitmapLeft, mY1 * bitmapScale, translucentPaint);
        DrawUtil.drawRect(canvas, bitmapLeft, mY1 * bitmapScale, mX1 * bitmapScale + bitmapLeft, mActHeight - bottomBitmapHeight, translucentPaint);
        DrawUtil.drawRect(canvas, mX1 * bitmapScale + bitmapLeft, mY2 * bitmapScale, mActWidth - bitmapLeft, mActHeight - bottomBitmapHeight, translucentPaint);
        DrawUtil.drawRect(canvas, mX2 * bitmapScale + bitmapLeft, mY1 * bitmapScale, mActWidth - bitmapLeft, mY2 * bitmapScale, translucentPaint);

        //画底部信息
        top = mActHeight - bottomBitmapHeight;
        if (!time.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dip2px(12));
            textPaint.getTextBounds(time, 0, time.length(), rect);
            // textPaint is centre-aligned, so this x is the middle of the time text, about two
            // dip10 from the right edge.
            canvas.drawText(time, (mActWidth - rect.width() / 2) - 2 * dip10, top + dip10 * 5.5f, textPaint);
        }
        textPaint.setTextSize(dip2px(12));
        textPaint.getTextBounds(appName, 0, appName.length(), rect);
        // Accent-coloured pill behind the app name, near the right edge and 1.5 dip10 below the
        // band's top.
        RectF rectF = new RectF((mActWidth - rect.width()) - dip10 * 4, top + dip10 * 1.5f, (mActWidth) - dip10 * 2, top + dip10 * 2.5f + rect.height());
        canvas.drawRoundRect(rectF, 10f, 10f, nameBgPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dip2px(12));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top2 = fontMetrics.top;//基线到字体上边框的距离
        float bottom2 = fontMetrics.bottom;//基线到字体下边框的距离

        // baseline = centerY - (top + bottom) / 2 puts the glyph box's midpoint on the pill's
        // centre.
        int baseLineY = (int) (rectF.centerY() - top2 / 2 - bottom2 / 2);//基线中间点的y轴计算公式
        canvas.drawText(appName, rectF.centerX(), baseLineY, textPaint);

        // Below the time, the message and company take a line each, 2 * dip10 apart, and the
        // description, as toConformBitmap wrapped it, goes beside its icon.
        float lineY = top + dip10 * 8.5f;
        for (String line : new String[]{message, company}) {
            if (!line.isEmpty()) {
                canvas.drawText(line, dip10, lineY, textPaint2);
                lineY += dip10 * 2;
            }
        }
        // desLayout and the icon exist only once toConformBitmap has seen a description. The
        // icon's top lines up with the first text line's ascent.
        if (!des.isEmpty() && desLayout != null) {
            canvas.drawBitmap(contentBitmap, dip10, lineY + textPaint2.ascent(), null);
            canvas.save();
            canvas.translate(2 * dip10 + contentBitmap.getWidth(), lineY + textPaint2.ascent());
            desLayout.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * The same circle test as getInsideView, but over mOldPoints and without bitmapLeft. Returns
     * the first circle whose centre is at most r away, with the distance truncated to int, or
     * null.
     */
    private SteelTubeBean getOldPoint(int xx, int yy) {
        for (int i = 0; i < mOldPoints.size(); i++) {
            SteelTubeBean mark = mOldPoints.get(i);
            float mx = mark.getX() * bitmapScale;
            float my = mark.getY() * bitmapScale;

            float r = Math.min(mark.getW() * bitmapScale, mark.getH() * bitmapScale) / 2f;
            float cy = mY1 * bitmapScale + my + r;
            float cx = mX1 * bitmapScale + mx + r;
            int yyy = (int) cy;
            int xxx = (int) cx;

            // 勾股定理 a的平方+b的平方=c的平方
            double c = Math.pow(Math.abs((xx - xxx)), 2) + Math.pow(Math.abs(yy - yyy), 2);
            int distance = (int) Math.sqrt(c);
            if (distance <= r) {
                return mark;
            }
        }
        return null;
    }

    /**
     * 点击位置在框外，或命中已有的圈（并删除该圈）时返回 true
     *
     * @param xx
     * @param yy
     * @return
     */
    private boolean getInsideView(int xx, int yy) {
        // Returns true for a tap outside the rectangle, so nothing is added. Otherwise it removes
        // the first hit in mPoints, then in mPoints2. Removing from mPoints renumbers the later
        // circles, and mOldPoints is left unchanged.
        if (xx < (mX1 * bitmapScale + bitmapLeft) || yy < mY1 * bitmapScale || xx > (mX2 * bitmapScale + bitmapLeft) || yy > mY2 * bitmapScale) {
            return true;
        }
        for (int i = 0; i < mPoints.size(); i++) {
            float mx = mPoints.get(i).getX() * bitmapScale;
            float my = mPoints.get(i).getY() * bitmapScale;
            float r = Math.min(mPoints.get(i).getW() * bitmapScale, mPoints.get(i).getH() * bitmapScale) / 2f;

            float cy = mY1 * bitmapScale + my + r;
            float cx = mX1 * bitmapScale + mx + bitmapLeft + r;
            int yyy = (int) cy;
            int xxx = (int) cx;

            // 勾股定理 a的平方+b的平方=c的平方
            double c = Math.pow(Math.abs((xx - xxx)), 2) + Math.pow(Math.abs(yy - yyy), 2);
            int distance = (int) Math.sqrt(c);
            if (distance <= r) {
                mPoints.remove(i);
                return true;
            }
        }

        for (int i = 0; i < mPoints2.size(); i++) {

            float mw = mPoints2.get(i).getW();
            float mh = mPoints2.get(i).getH();
            float cx2 = mPoints2.get(i).getX() + mw;
            float cy2 = mPoints2.get(i).getY() + mh;
            float r = Math.min(mw, mh) / 2f * bitmapScale;
            // 勾股定理 a的平方+b的平方=c的平方
            double c = Math.pow(Math.abs((cx2 - xx)), 2) + Math.pow(Math.abs(cy2 - yy), 2);
            int distance = (int) Math.sqrt(c);
            if (distance <= r) {
                mPoints2.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 图像适配，将小于 横屏的小图适配到横屏
     *
     * @param mBitmap
     * @return
     */
    private Bitmap toConformBitmap(Bitmap mBitmap) {
        int screen_W = ScreenUtils.getScreenWidth();
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        int newW;
        int newH;

        // Band height is 7, 11, 13 or 15 dip10 for styles 1 to 4. A description wrapped to n > 1
        // lines adds n dip10. For example, dip10 = 30, style 3 and 3 lines give 390 + 90 = 480.
        bottomBitmapHeight = (int) (dip10 * 7);
        if (bottomBitmapBgType == 2) {
            bottomBitmapHeight = (int) (dip10 * 11);
        } else if (bottomBitmapBgType == 3) {
            bottomBitmapHeight = (int) (dip10 * 13);
        } else if (bottomBitmapBgType == 4) {
            bottomBitmapHeight = (int) (dip10 * 15);
        }

        if (!des.isEmpty()) {
            //计算 内容高度
            contentBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_count_content);
            // The wrap width comes from the composed width, which is the screen width.
            desLayout = new StaticLayout(des, textPaint2, screen_W - (int) (3 * dip10) - contentBitmap.getWidth()
                    , Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            int linCount = desLayout.getLineCount();
            if (linCount > 1) {
                bottomBitmapHeight += (int) (dip10 * linCount);
            }
        }
        // A wide image is scaled down to the screen width. An image more than twice as tall as
        // wide is fitted to viewHeight minus the band and centred. Anything else is scaled up to
        // the screen width. For example, 540x1620 on a 1080 screen with viewHeight 2000 and a 210
        // band gives newH 1790, newW 596 and bitmapLeft 242.
        if (bitmapWidth > screen_W) {//大于横屏的图片 适配边界 x
            bitmapScale = (float) screen_W / bitmapWidth;
            newW = screen_W;
            newH = (int) (bitmapScale * bitmapHeight);
        } else if (((float) bitmapHeight / bitmapWidth) > 2f) {//图片异常处理
            newH = viewHeight - bottomBitmapHeight;
            newW = bitmapWidth * newH / bitmapHeight;
            bitmapScale = (float) newH / bitmapHeight;
        } else {//小于横屏的图片 适配边界 y
            bitmapScale = (float) screen_W / bitmapWidth;
            newW = screen_W;
            newH = (int) (bitmapScale * bitmapHeight);
        }

        bitmapLeft = screen_W / 2 - newW / 2;

        mBitmapHeight = newH + bottomBitmapHeight;

        // The composed bitmap is always screen-wide; the image is drawn into its centred slot and
        // the band is filled below it.
        Bitmap bitm = Bitmap.createBitmap(screen_W, newH + bottomBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitm);
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Rect mid = new Rect(bitmapLeft, 0, screen_W / 2 + newW / 2, newH);
        canvas.drawBitmap(mBitmap, src, mid, null);
        canvas.drawRect(0, newH, screen_W, newH + bottomBitmapHeight, bottomPaint);

        canvas.save();
        canvas.restore();

        return bitm;
    }

    /**
     * 获取当前裁剪框的四个点(x1,y1)--(x2,y2)
     */
    public String getRect() {
        // Source-image corners formatted as "x1_y1_x2_y2".
        StringBuilder sb = new StringBuilder();
        sb.append(mX1).append("_").append(mY1).append("_").append(mX2).append("_").append(mY2);
        return sb.toString();
    }

    public int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds half up; for example 12dp at density 3 gives 36.5, which becomes 36.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取当前Canvas
     */
    public Bitmap getCurCancas() {
        // Resets zoom so the captured view matches the matrix that the next draw reads, paints
        // white behind it, then crops to the composed image.
        getZoomer().zoom(1);
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        this.draw(canvas);
        canvas.save();
        return getBitmap(bitmap);
    }

    /**
     * 返回真实的图
     */
    private Bitmap getBitmap(Bitmap cBitmap) {
        // Copies full-width rows mActTop to mActTop + mBitmapHeight of the capture, using mActTop
        // from the latest onDraw.
        Bitmap bitm = Bitmap.createBitmap(cBitmap.getWidth(), mBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitm);
        Rect src = new Rect(0, mActTop, cBitmap.getWidth(), mActTop + mBitmapHeight);
        Rect mid = new Rect(0, 0, cBitmap.getWidth(), mBitmapHeight);
        canvas.drawBitmap(cBitmap, src, mid, null);
        canvas.save();
        canvas.restore();
        return bitm;
    }

    /**
     * Called on every finger lift that reaches ACTION_UP.
     */
    public interface OnPointClickListener {
        void onClick();
    }
}
