package me.devilsen.czxing.view;

import android.content.Context;
import android.view.View;
import java.util.List;

/**
 * Stand-in for czxing's scan frame overlay (the library is not served here). It keeps the frame
 * settings the app makes and draws nothing.
 */
public class ScanBoxView extends View {
    private int boxTopOffset;
    private int borderWidth;
    private int borderHeight;
    private int maskColor;
    private int cornerColor;
    private List<Integer> scanLineColors;
    private String scanNoticeText;
    private boolean flashLightIconVisible = true;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setBoxTopOffset(int offset) { this.boxTopOffset = offset; }

    public void setBorderSize(int width, int height) {
        this.borderWidth = width;
        this.borderHeight = height;
    }

    public void setMaskColor(int color) { this.maskColor = color; }

    public void setScanLineColor(List<Integer> colors) { this.scanLineColors = colors; }

    public void setCornerColor(int color) { this.cornerColor = color; }

    public void setScanNoticeText(String text) { this.scanNoticeText = text; }

    public void invisibleFlashLightIcon() { this.flashLightIconVisible = false; }
}
