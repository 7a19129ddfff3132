package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

/** Stand-in for czxing's scan callback (the library is not served here). */
public interface ScanListener {
    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();
}
