package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ViewfinderView library (com.github.jenly1314:viewfinderview, not served here): the
 * scan frame overlay drawn over the camera preview. It keeps the frame settings the app sets; it
 * draws no frame or laser.
 */
public class ViewfinderView extends View {
    private int frameWidth;
    private int frameHeight;
    private float framePaddingBottom;
    private int laserMovementSpeed;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFrameWidth() { return frameWidth; }

    public void setFrameWidth(int frameWidth) { this.frameWidth = frameWidth; }

    public int getFrameHeight() { return frameHeight; }

    public void setFrameHeight(int frameHeight) { this.frameHeight = frameHeight; }

    public float getFramePaddingBottom() { return framePaddingBottom; }

    public void setFramePaddingBottom(float framePaddingBottom) { this.framePaddingBottom = framePaddingBottom; }

    public int getLaserMovementSpeed() { return laserMovementSpeed; }

    public void setLaserMovementSpeed(int laserMovementSpeed) { this.laserMovementSpeed = laserMovementSpeed; }

    public void showScanner() {
        setVisibility(VISIBLE);
        invalidate();
    }
}
