package com.bralero.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bralero.camera.device.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview: opens the back camera while the CAMERA permission is granted, takes JPEG
 * pictures for its callbacks (the preview stays frozen until {@link #startRepeating()}), sets the
 * flash and reports taps (the focus point).
 */
public class CameraView extends FrameLayout {

    /** Camera events; every method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        /** A picture was taken; {@code data} is a JPEG. Called on a camera thread. */
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    /** Told where the preview was tapped to focus, in view pixels. */
    public interface ClickPointListener {
        void getPoint(float x, float y);
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClickPointListener clickPointListener;
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private CameraDevice device;
    private int flash;
    private boolean previewRunning;
    private float downX, downY;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setActivity(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void addCallback(Callback callback) {
        if (callback != null) callbacks.add(callback);
    }

    public void setClickPointListener(ClickPointListener listener) {
        clickPointListener = listener;
    }

    /** Opens the camera and starts the preview; nothing happens without the CAMERA permission. */
    public void start() {
        if (device != null) {
            previewRunning = true;
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        device = CameraDevice.open();
        if (device == null) {
            Log.w("CameraView", "no camera available");
            return;
        }
        device.setFlash(flash);
        previewRunning = true;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraOpened(this);
    }

    /** Stops the preview and releases the camera. */
    public void stop() {
        if (device == null) return;
        device.close();
        device = null;
        previewRunning = false;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onCameraClosed(this);
    }

    /** Releases the camera for good; callbacks are dropped. */
    public void destroy() {
        stop();
        callbacks.clear();
        clickPointListener = null;
        activity = null;
        lifecycleOwner = null;
    }

    public boolean isCameraOpened() {
        return device != null;
    }

    /**
     * Takes a picture and hands its JPEG bytes to every callback on a camera thread. The preview
     * stays still until {@link #startRepeating()}; a shot while it is still is ignored.
     */
    public void takePicture() {
        final CameraDevice camera = device;
        if (camera == null || !previewRunning) return;
        previewRunning = false;
        new Thread(() -> {
            try {
                byte[] jpeg = camera.capture();
                for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, jpeg);
            } catch (Exception e) {
                Log.e("CameraView", "picture failed", e);
                mainHandler.post(this::startRepeating);
            }
        }, "CameraView-capture").start();
    }

    /** Restarts the preview after a picture. */
    public void startRepeating() {
        if (device != null) previewRunning = true;
    }

    /** Flash mode: 0 off, 1 on, 2 torch, 3 auto, 4 red-eye. */
    public void setFlash(int flash) {
        this.flash = flash;
        if (device != null) device.setFlash(flash);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && clickPointListener != null && isCameraOpened()) {
                    clickPointListener.getPoint(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
