package me.devilsen.czxing.code;

/** Stand-in for czxing (a native QR scanner library, not served here): the formats a scan reports. */
public enum BarcodeFormat {
    QR_CODE
}
