package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's CameraView sample library (never published). It is a device view with no
 * camera behind it: start and stop switch its state, and takePicture delivers no picture.
 */
public class CameraView extends FrameLayout {
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    /** What a CameraView reports; the app overrides the callbacks it needs. */
    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int flash = FLASH_OFF;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public int getFlash() { return flash; }

    public void setFlash(int flash) { this.flash = flash; }

    public void start() { started = true; }

    public void stop() { started = false; }

    public boolean isCameraOpened() { return started; }

    /** No camera: no picture is taken and no callback fires. */
    public void takePicture() {
    }
}
