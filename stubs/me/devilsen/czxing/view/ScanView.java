package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for czxing's camera scan view (a native QR scanner library, not served here). It is a
 * device view: there is no camera behind it, so scanning starts and stops but never reports a code;
 * the app's manual code entry is the way in.
 */
public class ScanView extends FrameLayout {
    private final ScanBoxView scanBox;
    private ScanListener scanListener;
    private boolean scanning;
    private boolean flashlightOn;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBox = new ScanBoxView(context);
        addView(scanBox);
    }

    public ScanBoxView getScanBox() { return scanBox; }

    public void setScanListener(ScanListener listener) { this.scanListener = listener; }

    public void startScan() { scanning = true; }

    public void stopScan() { scanning = false; }

    public void closeCamera() { scanning = false; }

    public void openFlashlight() { flashlightOn = true; }

    public void closeFlashlight() { flashlightOn = false; }

    public void onDestroy() {
        scanning = false;
        scanListener = null;
    }
}
